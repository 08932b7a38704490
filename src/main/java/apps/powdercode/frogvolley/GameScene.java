/*
 * Runs a two-frog volleyball match. The constructor lays sprites out on three layers, and
 * onGameLoop then advances the game at most once per hundredth of a second: player input, opponent
 * AI, gravity, ball physics, ground and wall bounces, and collisions. After that it drives a small
 * timed state machine: play, then the point banner, then the end banner, then the final end. Touch
 * handlers only record the finger position and a jump flag, which moureFrog reads on the next
 * tick. Points flow from fisicaTerra or copDePilota into nouPunt and then setNextState. pausar
 * saves the ball's position and speed and the frogs' vertical speeds through congelar and restores
 * them on resume. ferFin freezes and clears everything and sets FIN, so the next loop hands
 * control back to the activity.
 */
package apps.powdercode.frogvolley;

import android.os.SystemClock;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.stickycoding.rokon.MathHelper;
import com.stickycoding.rokon.PhysicalSprite;
import com.stickycoding.rokon.Polygon;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Window;
import com.stickycoding.rokon.audio.RokonAudio;
import com.stickycoding.rokon.audio.RokonMusic;
import com.stickycoding.rokon.audio.SoundFile;

public class GameScene extends Scene{

	protected static Runnable[] uiRunnable = new Runnable[10];

	static float FINESTRA_X = 480F;
	static float FINESTRA_Y = 320F;
	/**
	 * GROUND is the baseline the frogs stand on; BALL_GROUND is the lower floor the ball's bottom
	 * edge is held to and scores at.
	 */
	static float GROUND = 335F;
	static float BALL_GROUND = 300F;
	static float BALL_GRAVITY = 100F;
	/**
	 * Grows by 2.5 on each accepted hit and is reset to 0 by nouPunt; being static, it is shared
	 * by every instance of the scene.
	 */
	static float BALL_EXTRA_SPEED = 0F;

	/**
	 * The audio atlas and sound files are created once, when the class is initialised, and reused
	 * by every match.
	 */
	public static RokonAudio AudioAtlas = new RokonAudio();
	public static SoundFile sonidoSalt = AudioAtlas.createSoundFile("Music/boing.mp3");
	public static SoundFile sonidoToc = AudioAtlas.createSoundFile("Music/hit.mp3");
	public static SoundFile sonidoNet = AudioAtlas.createSoundFile("Music/net.mp3");
	public static SoundFile sonidoPunt = AudioAtlas.createSoundFile("Music/yeah.mp3");	
	public static SoundFile sonidoDolent = AudioAtlas.createSoundFile("Music/buzzer.mp3");
	public int MIN_FINAL, SEG_FINAL;
	/**
	 * Holds the start time in hundredths of a second, the same unit CENTESIMES is measured in.
	 */
	private long ini_time = 0;
	private int CENTESIMES = 0;

	//Posicions del dit a pantalla
	private float MOV_FROG_X = -1F, MOV_FROG_Y = -1F;
	/**
	 * Set when a touch lands right of the steering zone, so the frog jumps without changing its
	 * target X; cleared on touch up.
	 */
	private boolean MOV_FORCE_JUMP = false;


	//Permet tocar la pantalla un cop mostrat el joc
	public boolean START = false;

	//Fi del joc
	public boolean FIN = false;


	//Estat guardat de la pilota i les granotes durant la pausa
	public float[] vel_bola = {0f,0f};
	/**
	 * Filled by congelar only after play has begun, so the first resume uses the initial values
	 * from the field declarations and the constructor.
	 */
	public float vel_frog1 = 0f, vel_frog2 = 0f;
	public float frog1_y_offset = 0F, frog2_y_offset = 0F;
	private float[] pos_bola = {FINESTRA_X/2f, 50f}; 
	
	
	//Comptador de puntuacions	
	public int PUNTS_1 = 0, PUNTS_2 = 0, MAX_PUNTS = 5, LAST_POINT = 0;
	//Flag que diu si ha començat el joc o no
	public boolean ha_comensat = false;

	//Toca pilota
	public int TOC_TIME = 0, MAX_TOCS = 3, ULTIM_TOC = 0;
	/**
	 * Degrees added to the ball's rotation each tick; fisicaBola clamps it to the range -8 to 8.
	 */
	public float FACTOR_ROTACIO = 0;
	
	//Estat del joc
	public boolean PAUSE = false;
	public int STATE_POINT = 1, STATE_PAUSE = 2, STATE_PLAY = 3, STATE_END = 4, STATE_TRUE_END = 5;	
	public int game_state = STATE_PLAY, next_state = STATE_PLAY;
	/**
	 * Zero means no timer is pending; otherwise this is the uptime, in ms, at which the current
	 * state moves on.
	 */
	public long next_state_time = 0;

	public GameScene() {
		//Escena de 3 capes amb una cua de 50 events
		super(3,50);
		
		//Posem el contador a 0 / Inici del temps
		ini_time = SystemClock.uptimeMillis()/10;


		//Creem el mon
		setWorld(new World(new Vector2(0,0),true));

		//Creem la finestra visible
		window = new Window(0,0,FINESTRA_X,FINESTRA_Y);
		window.setX(0);
		window.setY(0);

		//Frog1

		frog1 = new Frog(
				120, 
				GROUND - TexturesFrog1.frog.getHeight()/4,
				TexturesFrog1.frog.getWidth()/5, 
				TexturesFrog1.frog.getHeight()/4
				);

		// The frog is one fifth of its texture wide and one quarter tall, placed so its bottom
		// edge rests on GROUND.
		frog1.setTexture(TexturesFrog1.frog);
		frog1.setTouchable(); //Posem el frog que es mogui
		frog1.numFrog(1);


		//Pilota
		ball = new PhysicalSprite(
				FINESTRA_X/2f - Textures2.ball.getWidth()/2, 
				50, 
				Textures2.ball.getWidth(), 
				Textures2.ball.getHeight()
				);
		ball.setTexture(Textures2.ball);

		//Polígon de la pilota per fer-la rodona
		Polygon polygonBola = new Polygon(
				new float[] {
						.15f, .15f,
						0f, .5f,
						.15f, .85f,
						.5f, 1f,
						.85f, .85f,
						1f, .5f,
						.85f, .15f,
						.5f, 0f
				}
				);
		// The eight points in unit coordinates form an octagon, so collisions treat the ball as
		// roughly round rather than square.
		ball.setPolygon(polygonBola); //Assignar el polígon a la pilota

		//Xarxa
		net = new PhysicalSprite(
				240f, 
				FINESTRA_Y - Textures2.net.getHeight() - 20f, 
				Textures2.net.getWidth(),
				Textures2.net.getHeight()
				);
		net.setTexture(Textures2.net);
		// The net body is fully transparent and only serves for collisions; net_picture, on layer
		// 2, is what the player sees.
		net.setRGBA(1,1,1,0);
		//Polígon de la net
		Polygon polygonXarxa = new Polygon(
				new float[] {
						0f, 0f,
						0f,1f,
						1f,1f,
						1f,0f
				}
				);
		net.setPolygon(polygonXarxa);

		
		//Menú d'informació de pausa
		menu_info = new Sprite(10,10, Textures.menu_info.getWidth()*2/3, Textures.menu_info.getHeight()*2/3);
		menu_info.setTexture(Textures.menu_info);
		menu_info.setRGBA(1, 1, 1, 0.7f);
		
		
		pause_menu = new Sprite(0,0, Textures.pause_menu.getWidth(), Textures.pause_menu.getHeight());
		pause_menu.setTexture(Textures.pause_menu);
		pause_menu.setRGBA(1, 1, 1, 0.95f);

		
		//Tronc
		tronc = new Sprite(FINESTRA_X/2f - Textures.tronc.getWidth()/3 - 5f, -1, Textures.tronc.getHeight()*2/3+10, Textures.tronc.getHeight()*2/3 + 5);
		tronc.setTexture(Textures.tronc);
		tronc.setRGBA(1, 1, 1, .85f);
		
		//Cartell de punt!!!
		cartell = new Sprite(240 - Textures.point.getWidth()/4, 80, Textures.point.getWidth()/2, Textures.point.getHeight()/2);
		cartell.setTexture(Textures.point);
		cartell.hide();
		
		//Cartell de Final
		cartell_end = new Sprite(240 - Textures.end.getWidth()/4, 80, Textures.end.getWidth()/2, Textures.end.getHeight()/2);
		cartell_end.setTexture(Textures.end);
		cartell_end.hide();
		
		
		//Xifres del marcador
		numero11 = new Sprite(20, 20, Textures.numero.getWidth()/5, Textures.numero.getHeight()/2);
		numero11.setTexture(Textures.numero);
		
		numero12 = new Sprite(50, 20, Textures.numero.getWidth()/5, Textures.numero.getHeight()/2);
		numero12.setTexture(Textures.numero);
		
		numero21 = new Sprite(370, 20, Textures.numero.getWidth()/5, Textures.numero.getHeight()/2);
		numero21.setTexture(Textures.numero);
		
		numero22 = new Sprite(400, 20, Textures.numero.getWidth()/5, Textures.numero.getHeight()/2);
		numero22.setTexture(Textures.numero);

		// Adds the background on layer 0 and creates the opponent frog 10 units lower, with
		// abilities taken from the level. It also creates a net picture at half texture size,
		// centred horizontally on the net body.
		if (MainActivity.LEVEL <=3){
			Sprite aTile = new Sprite(0,0,TexturesLevel1.background.getWidth(),TexturesLevel1.background.getHeight());
			aTile.setTexture(TexturesLevel1.background);
			add(0, aTile);

			frog2_y_offset = 10F;

			frog2 = new Frog(
					360, 
					GROUND - TexturesLevel1.frogVS.getHeight()/4 + frog2_y_offset,
					TexturesLevel1.frogVS.getWidth()/5, 
					TexturesLevel1.frogVS.getHeight()/4
					);

			frog2.setTexture(TexturesLevel1.frogVS);
			frog2.numFrog(2);
			frog2.setHabilities(MainActivity.LEVEL);

			net_picture = new PhysicalSprite(
					net.getX() + (net.getWidth()/2F) - TexturesLevel1.net_picture.getWidth()/4, 
					FINESTRA_Y - TexturesLevel1.net_picture.getHeight()/2 - 30F, 
					TexturesLevel1.net_picture.getWidth()/2, 
					TexturesLevel1.net_picture.getHeight()/2 + 10);
													
			net_picture.setTexture(TexturesLevel1.net_picture);
		}

		/*
		 * Els sprites s'assignen a les capes (en un ordre o altre)
		 * 
		 */

		//Capa 1: granotes, pilota i xarxa
		add(1, frog1);
		add(1, frog2);

		add(1, ball);
		add(1, net);
		
		//Capa 2: dibuix de la xarxa, menús, tronc i marcadors
		add(2,net_picture);
		add(2, menu_info);
		add(2, tronc);
		add(2, numero11);
		add(2, numero12);
		add(2, numero21);
		add(2, numero22);
		add(2, cartell);
		add(2, cartell_end);
		add(2, pause_menu);

		next_state_time = 0;

		//Direcció inicial de la pilota a l'atzar
		int rand;
		if(Math.random() >= 0.5){ 
			rand = 1;
		}else{
			rand = -1;
		}
		// The serve goes left or right at 60 with no vertical speed. These values are not applied
		// here: onReady pauses the scene, and the first resume copies them, with pos_bola, onto
		// the ball.
		vel_bola[0] = rand * 60;
		vel_bola[1] = 0;

	}

	@Override
	public void onGameLoop() {

		if(!FIN){
			if(!PAUSE){
				// CENTESIMES counts hundredths of a second since start, so physics steps at most once
				// per 10 ms, whatever the frame rate. With ini_time 10000 and uptime 100035 ms,
				// CENTESIMES is 3.
				if (CENTESIMES != (int)(SystemClock.uptimeMillis()/10 - ini_time)){
					CENTESIMES = (int)(SystemClock.uptimeMillis()/10 - ini_time);

					//Actualitza el temps a la interfície
					actualitzaEntrades();

					//Físiques de les criatures i de la bola amb l'entorn

					moureFrog();
					// The AI receives the ball's bottom-centre point. Movement runs before
					// gravity, and the ball is placed before collisions are checked.
					frog2.inteligenciaFrog(ball.getX() + ball.getWidth()/2F, ball.getY() + ball.getHeight()); //IA
					fisicaFrog();
					fisicaBola();
					fisicaTerra();

					//Mira si hi ha colisions entre els objectes
					controlaColisions();


				}

				//Gestiona l'estat del joc (normal, final de punt, final de partida)
				//Si el joc s'esta jugant
				if (game_state == STATE_PLAY){
					// Marks that play has really started, which is what lets congelar save state,
					// shows ads on pause, and repositions the ball after a point.
					ha_comensat = true;
					//Si s'esta mostrant el cartell de punt							
				}else if (game_state == STATE_POINT){
					// After the 2 s point banner expires, play resumes with the ball re-served.
					if (next_state_time < SystemClock.uptimeMillis() && next_state_time != 0){
						setNextState(STATE_PLAY);
					}		

					//Si s'esta mostrant el cartell de victòria/derrota
				}else if (game_state == STATE_END){
					if (next_state_time < SystemClock.uptimeMillis() && next_state_time != 0){

						// After the 3 s end banner, the loading screen is shown on the UI thread,
						// and STATE_TRUE_END calls ferFin 500 ms later.
						queueUI(new Runnable(){
							@Override
							public void run(){
								MainActivity.mostraLoading();
							}
						});


						setNextState(STATE_TRUE_END);
					}		
				}else if(game_state == STATE_TRUE_END){				
					if (next_state_time < SystemClock.uptimeMillis() && next_state_time != 0){
						ferFin();
					}
				}
			}else{
				//Pausa
				ball.setSpeed(0, 0);
				ball.accelerate( 0, 0);
			}
			
		}else{
			//Fi FROG VOLLEY	
			
			((MainActivity) activity).end();
			
		}
	}

	@Override
	public void onPause() {
		// Leaving the activity ends the match outright instead of pausing it.
		ferFin();
		
	}
	

	@Override
	public void onResume() {
	}

	/* A partir d'aquesta funció
	 * 
	 * es crida el primer frame i es disposen
	 * 
	 * múltiples operacions
	 * 
	 */
	@Override
	public void onReady() {

		// The scene starts paused. Two seconds later the UI runnable hides the loading view, shows
		// the ad and sets START, which enables touch; play only begins once the player resumes
		// from the pause menu.
		pausar(true);

		//Mostra el joc despres d'un temps
		queueUI(2000L,new Runnable(){
			@Override
			public void run() {
				
				MainActivity.amagaLoading();

				MainActivity.ensenyaAd();

				START = true;

			}
		});

	}

	@Override
	public void onKeyDown(int keyCode) {

	}

	@Override
	public void onKeyUp(int keyCode) {

	}

	//Cuan es toca la pantalla
	@Override
	public void onTouchDown(float x, float y, int action, int pointer,int id) {

		if(START){
			super.onTouch(x, y, action, pointer, id); //activa onTouch del frog
			if(!FIN){

				// A touch in the 40 by 40 top-left corner pauses the game; any other touch steers
				// frog1.
				if(x < 40 && y < 40){
					pausar(true);
				}else{
					canviMoureFrog(x,y);
				}
			}
		}
	}


	@Override
	public void onTouchMove(float x, float y, int action, int pointer,int id) {
		if(START){
			super.onTouch(x, y, action, pointer, id); //activa onTouch del frog
			if(!FIN){
				canviMoureFrog(x,y);
			}
		}

	}

	@Override
	public void onTouchUp(float x, float y, int action, int pointer, int id) {

		if(START){
			super.onTouchUp(x, y, action, pointer, id); //activa onTouch del frog
			if(!FIN){


				// While paused, releasing inside the menu's width in its upper two thirds resumes,
				// and releasing in the lower third ends the match.
				if( PAUSE && x < pause_menu.getX() + pause_menu.getWidth() && x > pause_menu.getX() && y < pause_menu.getY() + 2F*pause_menu.getHeight()/3F){
					pausar(false);
				}else if( PAUSE && x < pause_menu.getX() + pause_menu.getWidth() && x > pause_menu.getX() && y > pause_menu.getY() + 2F*pause_menu.getHeight()/3F){
					ferFin();
				}

				// Passing -1 sets both targets to -1, because -1 is left of the split, so
				// moureFrog stops running and jumping.
				canviMoureFrog(-1,-1);
				MOV_FORCE_JUMP = false;
			}
		}

	}

	/**
	 * Switches state and arms the timer that onGameLoop checks for leaving it.
	 */
	void setNextState(int next_state){
		game_state = next_state;
		if (next_state == STATE_PLAY){

			cartell.hide();

			// After a point, the ball is re-served above the scorer's half: LAST_POINT 1 puts it
			// at x 120 and LAST_POINT 2 at x 360, with speed and spin cleared.
			if (ha_comensat){
				if(LAST_POINT < 2){					
					ball.setX(FINESTRA_X/4f);
				}else{
					ball.setX(3*FINESTRA_X/4f);
				}
				ball.setY(50);
				ball.setSpeedX(0f);
				ball.setSpeedY(0f);
				FACTOR_ROTACIO = 0f;
				ball.rotateTo(0f, 0, 1, 0);
			}
			next_state_time = 0;
		}else if (next_state == STATE_POINT){			

			cartell.show();

			next_state_time = 2000+SystemClock.uptimeMillis();
		}else if (next_state == STATE_END){
			
			cartell_end.show();
			
			next_state_time = 3000+SystemClock.uptimeMillis();
		}else if (next_state == STATE_TRUE_END){
			next_state_time = 500+SystemClock.uptimeMillis();
		}
	}



	/**
	 * Y is always stored. X is stored only for touches at or left of 255 (half of 480 plus 15);
	 * touches further right set the jump flag and keep the last X.
	 */
	public void canviMoureFrog(float x, float y){
		MOV_FROG_Y = y;
		if(x <= FINESTRA_X/2+15){
			MOV_FROG_X = x;
		}else{
			MOV_FORCE_JUMP = true;
		}
	}

	/**
	 * Runs frog1 toward the finger at half speed while airborne, with a 2-unit dead zone around
	 * its centre. It then clamps the frog between x 0 and the net's left edge.
	 */
	public void moureFrog(){


		float x = MOV_FROG_X;

		if(!PAUSE && !FIN){
			// ---------------------- Moviemnt de la primera granota
			if(x >= 0){

				float speed;
				if(frog1.isJumping()){
					speed = frog1.X_SPEED/2F;
				}else{
					speed = frog1.X_SPEED;
				}

					if(x > frog1.getX() + frog1.getWidth()/2 + 2){
						if( frog1.getX() + frog1.getWidth()  <  net.getX()  ){
							frog1.runRight(speed);
						}

					}else if(x < frog1.getX() + frog1.getWidth()/2 - 2 && frog1.getX() > 0){		
						frog1.runLeft(speed);
					}

					if(frog1.getX() < 0) frog1.setX(0);
					if(frog1.getX()+frog1.getWidth() > net.getX()) frog1.setX(net.getX()-frog1.getWidth());			
			}

			// Jumps while the finger is above 192 (three fifths of 320) or the jump flag is set.
			if((MOV_FROG_Y <  FINESTRA_Y*3f/5.0f && MOV_FROG_Y >= 0) || MOV_FORCE_JUMP){
				frog1.jump();
			}

		}

	}


	public void nouPunt(int guanyador){
		// Scores only during play, so ground contacts while a banner shows are ignored. Any winner
		// other than 1 counts for player 2.
		if (game_state == STATE_PLAY){
			
		frog1.borrarToc();
		frog2.borrarToc();
		BALL_EXTRA_SPEED = 0f;
		if(guanyador == 1){
			PUNTS_1++;
			LAST_POINT = 1;
			if(MainActivity.SOUND){
				sonidoPunt.play();
			}
		}else{
			PUNTS_2++;
			LAST_POINT = 2;
			if(MainActivity.SOUND){
				sonidoDolent.play();
			}
		}
		
		actualitzaNumeros();

		// Reaching MAX_PUNTS (5) moves to the end banner; any other point shows the point banner.
		if (PUNTS_1 >= MAX_PUNTS){
			setNextState(STATE_END);
		}else if(PUNTS_2 >= MAX_PUNTS){
			setNextState(STATE_END);
		}else{
			setNextState(STATE_POINT);
		}
		}
	}
	
	/**
	 * The tens sprite uses tile 0 or 1 of the top row. For the units, 0 to 4 use that column of
	 * row 0 and 5 to 9 use column minus 5 of row 1; for example 3 maps to (3,0) and 7 to (2,1).
	 */
	public void actualitzaNumeros(){
		//Punts granota 1
		if(PUNTS_1 < 10){
			numero11.setTextureTile(0,0);
		}else{
			numero11.setTextureTile(1,0);
		}
		if(PUNTS_1 % 10 < 5){
			numero12.setTextureTile(PUNTS_1, 0);
		}else{
			numero12.setTextureTile(PUNTS_1%10 - 5, 1);
		}
		//Punts granota 2
		if(PUNTS_2 < 10){
			numero21.setTextureTile(0,0);
		}else{
			numero21.setTextureTile(1,0);
		}
		if(PUNTS_2 % 10 < 5){
			numero22.setTextureTile(PUNTS_2, 0);
		}else{
			numero22.setTextureTile(PUNTS_2%10 - 5, 1);
		}

	}

	/**
	 * The three checks are independent, so a single tick can apply both a frog hit and a net
	 * bounce.
	 */
	public void controlaColisions(){

		//Comprova si el frog1 toca a la bola		
		if(MathHelper.intersects(frog1, ball)){
			copDePilota(frog1);
		}

		//Comprova si el frog2 toca a la bola			
		if(MathHelper.intersects(frog2, ball)){
			copDePilota(frog2);
		}

		//Comprova si la pilota esta tocant la xarxa			
		if(MathHelper.intersects(net, ball)){
			copDeRed();
		}

	}

	void fisicaBola(){

		//Limites amb l'entorn
		if( ball.getY() >= BALL_GROUND - ball.getHeight()){
			ball.setY(BALL_GROUND - ball.getHeight());
		}

		//Direccio de la pilota
		double direccioX = ball.getSpeedX() / Math.abs(ball.getSpeedX() + 0.000001F);
		ball.accelerateX((float) (( -6 ) * direccioX));
		
		if(FACTOR_ROTACIO > 8f){
			FACTOR_ROTACIO = 8f;
		}
		if(FACTOR_ROTACIO < -8f){
			FACTOR_ROTACIO = -8f;
		}

		ball.rotate(FACTOR_ROTACIO);



	}

	void fisicaFrog(){
		frog1.gravity();
		frog2.gravity();
	}

	/**
	 * Y grows downward, so the floor is at y 300 and the ceiling at 0.
	 */
	void fisicaTerra(){
		//Rebots amb minim i max
		
		if(ball.getY() + ball.getHeight() >= BALL_GROUND){
			if (ball.getSpeedY() > 0){
				ball.setSpeedY(ball.getSpeedY()*-.6F);
			}
			if(ball.getX()+ ball.getWidth()/2F <= FINESTRA_X/2f){
				nouPunt(2);
			}else{
				nouPunt(1);
			}
		}else if( ball.getY() <= 0){
			if(ball.getSpeedY() < 0){
				ball.setSpeedY(ball.getSpeedY() * -.6F);
			}
		}
		
		// Walls reflect only speed that is heading into them, so a ball already moving away is not
		// flipped back.
		if( ball.getX() >= FINESTRA_X - ball.getWidth()){
			if(ball.getSpeedX() > 0) 
				ball.setSpeedX(ball.getSpeedX() * -.6F);
		}else if( ball.getX() <= 0){
			if(ball.getSpeedX() < 0)
				ball.setSpeedX(ball.getSpeedX() * -.6F);
		}

	}


	public void copDePilota(Frog frog){

		// Hits closer than 250 ms apart do not replay the sound, count a touch or add extra speed,
		// because overlap lasts several ticks.
		if (TOC_TIME <= (int)SystemClock.uptimeMillis()-250){
			if (game_state == STATE_PLAY)
			frog.nouToc();

			if(MainActivity.SOUND){
				sonidoToc.play();
			}
			TOC_TIME = (int)SystemClock.uptimeMillis();
			BALL_EXTRA_SPEED += 2.5f;
		}

		// More than MAX_TOCS touches gives the point to the other frog; 3 minus the frog number
		// maps 1 to 2 and 2 to 1.
		if(frog.quantsTocs() > MAX_TOCS){
			
			//PUNTUACIO MAXIM TOCS
			nouPunt(3 - frog.numFrog());
		}else{
			// When a different frog touches the ball, both counts are reset and this touch starts
			// the new count.
			if (frog.numFrog() != ULTIM_TOC){
				frog1.borrarToc();
				frog2.borrarToc();
				ULTIM_TOC = frog.numFrog();
				frog.nouToc();
			}
			
			//posicons del frog i la pilota
			float frog_x = frog.getX()+(frog.getWidth()/2f);
			float frog_y = frog.getY();
			float ball_x = ball.getX()+(ball.getWidth()/2f);
			float ball_y = ball.getY()+ball.getHeight();

			//canvi de velocitat de la pilota segons el punt d'impacte i la velocitat del frog



			float new_x = 3*(ball_x - frog_x);
			float signe = Math.signum(new_x);		
			
			
			ball.setSpeedX( ball.getSpeedX() + new_x + BALL_EXTRA_SPEED*signe);

			
			// The ratio is 1 when the ball's bottom sits exactly on the frog's top, and it shrinks
			// as the ball sinks deeper into the frog.
			float new_y =  1.0f-(ball_y-frog_y)/ball.getHeight();

			// Example: a ratio of 1, ball vertical speed 80, a still frog and extra 5 give -(1.1 ×
			// 80) - 100 = -188, which becomes -188 × 0.65 - 5 = -127.2, an upward speed.
			new_y = -1.0f*(new_y+0.1f)*Math.abs(ball.getSpeedY()) + frog.getSpeedY() - 100.f; 

			ball.setSpeedY((new_y*.65f)-BALL_EXTRA_SPEED);
			
			FACTOR_ROTACIO += new_x / 7f;

		}

	}
	
	/**
	 * Restarts the 250 ms hit window used by copDePilota.
	 */
	public void canvi_toc_time(){
		TOC_TIME = (int)SystemClock.uptimeMillis();
	}


	void copDeRed(){

		
		
		if(MainActivity.SOUND){
			// The net sound plays only when the ball is falling onto it.
			if (ball.getSpeedY() > 0)
			sonidoNet.play();
		}		

		float bola = ball.getX() + ball.getWidth()/2;		

		float new_y = ball.getSpeedY();
		float new_x = ball.getSpeedX();
		float min_speed = 40f;

		// CAIXA
		if (bola < net.getX()){
			//toca per l'esquerra  bola C xarxa
			if (net.getX() < ball.getX() + ball.getWidth()){
				new_y = -.75f * Math.abs(ball.getSpeedY()) - 10f ;			
			}
			new_x = Math.min(-min_speed, -.35f * Math.abs(ball.getSpeedX()) -20.0f   );
			FACTOR_ROTACIO -= 3f;
			
		}else if (bola > net.getX() + net.getWidth()){
			//toca per la dreta bola C xarxa
			if (net.getX() + net.getWidth() > ball.getX()){
				new_y = -.75f * Math.abs(ball.getSpeedY()) - 10f ;

			}
			new_x = Math.max(min_speed, .35f * Math.abs(ball.getSpeedX()) + 20.0f);
			FACTOR_ROTACIO += 3f;
			
		}else{
			//BASE
			new_y = -.6f*Math.abs(ball.getSpeedY()) - 10f;		
			
			
			new_x = ball.getSpeedX();
			FACTOR_ROTACIO /= 2f;
		}

		//Anti-lag
		if (Math.abs(new_x) < 2){
			new_x = 10f;

		}

		ball.setSpeedY(new_y);
		ball.setSpeedX(new_x);


	}

	public void actualitzaEntrades() {
		// Asks the activity to redraw the elapsed time on the UI thread, once per physics tick.
		queueUI(new Runnable(){
			@Override
			public void run(){
				MainActivity.escriuTemps();
			}
		});
	}

	public int Points1(){
		// Scores are reported only once one side has reached MAX_PUNTS; before that both methods
		// return 0.
		return (esFin())? PUNTS_1 : 0;
	}
	public int Points2(){
		return (esFin())? PUNTS_2 : 0;
	}

	private boolean esFin() {
		return (PUNTS_1 >= MAX_PUNTS) || (PUNTS_2 >= MAX_PUNTS);
	}
	public void congelar() {
		
		// State is saved only once play has started, so the values from the constructor survive
		// the pause that onReady makes.
		if(ha_comensat){
			pos_bola[0] = ball.getX();
			pos_bola[1] = ball.getY();
			vel_bola[0] = ball.getSpeedX();
			vel_bola[1] = ball.getSpeedY();

			vel_frog1 = frog1.getSpeedY();
			vel_frog2 = frog2.getSpeedY();
		}

		// Clears vertical acceleration for the ball and frogs, and vertical speed for the frogs,
		// so nothing falls while the game is frozen.
		ball.accelerateY(0);
		frog1.accelerateY(0);
		frog2.accelerateY(0);

		frog1.setSpeedY(0);
		frog2.setSpeedY(0);

	}

	public void pausar(boolean turn) {
		// Asking for the state the game is already in does nothing, so repeated pause taps are
		// harmless.
		if( turn != PAUSE){
			if (turn){
				PAUSE = true;
				
				// Centres the pause menu horizontally at y 80; the hit zones in onTouchUp are
				// measured from this position.
				pause_menu.x = FINESTRA_X/2f - pause_menu.getWidth()/2f;
				pause_menu.y = 80;
				pause_menu.show();
				
				((MainActivity) activity).setPauseMilis();
				RokonMusic.pause();

				congelar();

				//Mostra la publicitat
				if(ha_comensat){
					queueUI(new Runnable(){
						@Override
						public void run(){
							MainActivity.ensenyaAd();			
						}
					});	
				}

			}else{
				pause_menu.hide();
				((MainActivity) activity).restorePauseMilis();
				// Restores the saved ball position and speed, then the frogs' vertical speeds, and
				// puts the ball's gravity of 100 back. PAUSE is cleared last, after music has
				// restarted.
				ball.setX(pos_bola[0]);
				ball.setY(pos_bola[1]);
				ball.setSpeedX(vel_bola[0]);
				ball.setSpeedY(vel_bola[1]);


				frog1.setSpeedY(vel_frog1);
				frog2.setSpeedY(vel_frog2);

				ball.accelerateY(BALL_GRAVITY);

				queueUI(new Runnable(){
					@Override
					public void run(){

						MainActivity.amagaAd();
					}
				});	

				if(MainActivity.MUSIC){
					RokonMusic.play("Music/back_music.mp3", true);
					RokonMusic.getMediaPlayer().setLooping(true);
				}
				PAUSE = false;
				
			}
		}

	}
	
	/**
	 * Freezes the game, resets the touch and start bookkeeping, removes the ball and clears the
	 * scene. It then sets FIN so that the next onGameLoop calls the activity's end.
	 */
	public void ferFin(){
		congelar();
		
		pos_bola = null;
		vel_bola = null;
		vel_frog1 = 0;
		vel_frog2 = 0f;

		LAST_POINT = 0;
		ha_comensat = false;
		TOC_TIME = 0;
		ULTIM_TOC = 0;
		
		ball.remove();


		RokonMusic.pause();
		
		FIN = true;
		clear();
		
		
	}



	private Frog frog1;
	private PhysicalSprite ball;
	private PhysicalSprite net;
	private Sprite menu_info;
	private Sprite pause_menu;
	private Sprite tronc;
	private Sprite cartell;
	private Sprite cartell_end;
	private Sprite numero11;
	private Sprite numero12;
	private Sprite numero21;
	private Sprite numero22;
	private Frog frog2;
	private Sprite net_picture;

}
