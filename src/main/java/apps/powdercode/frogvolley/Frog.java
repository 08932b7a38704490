/*
 * Physical sprite for a player or rival frog that handles jumping, falling, run animations and a
 * simple opponent AI. The ground line is fixed at construction, and gravity() must keep being
 * called to pull the frog down, snap it to that line and clear the jump and fall flags.
 * numFrog(int) picks the collision outline and also the half of the screen that runRight and
 * runLeft allow. setHabilities sets speed, jump strength and the AI offset.
 */
package apps.powdercode.frogvolley;

import com.stickycoding.rokon.PhysicalSprite;
import com.stickycoding.rokon.Polygon;

public class Frog extends PhysicalSprite 
{
	public int LEVEL;
	public int X_OFFSET;
	private float touch_x=0;
	private int TOCS=0,frog_num=0;
	private boolean jumping=false,falling=false, animation_faling=false, run_left=false, run_right=false;
	private float ground=0;
	
	//POLÍGONS DE COLÍSIONS
	private Polygon 
		
		//FEM UN POLÍGON AMB LA SILUETA DEL JUGADOR
	
		polygonPlayer1=new Polygon( new float[] { 
				  							0.25f, 0, 	// cap
				  							0, 0.6f,	// ull esq
				  							0, 0.7f,	// ull esq
				  							0.4f, 0.8f,	// boca
				  							0.8f,0.7f,	// ull dret
				  							1,   0.5f,	// ull dret
				  							0.75f,   0.0f }),// cap
		
		//FEM UN POLÍGON AMB LA SILUETA DEL RIVAL
		
		polygonRival1=new Polygon( new float[] { 
				  							0.4f, 0.1f, 
				  							0.1f, 0.45f,
				  							0.25f, 0.6f,
				  							0.65f,   0.7f,
				  							0.8f,0.6f,
				  							0.9f,   0.45f,
				  							0.6f,   0.1f });
	
	//CONSTRUCTOR BÀSIC
	
	public Frog (float x, float y, float width, float height) {
		super(x,y,width,height);
		// Y grows downward, since jumps use a negative Y speed, so ground is the sprite's bottom
		// edge.
		ground=y+height;
	}
	
	//CANVI DE FROG
	
	public void numFrog (int num){
		this.frog_num=num;
		if (frog_num<=1) setPolygon(polygonPlayer1);
		if (frog_num==2) setPolygon(polygonRival1);
	}
	
	//SET LES HABILITATS DIFERENTS PER A L'ESTIL ARCADE
	
	public void setHabilities(int b){
		// For example, b=2 gives JUMP_SPEED 125, X_SPEED 2 and X_OFFSET 21. Values below 1 act as
		// 1 and values above 3 act as 3.
		if (b<=1){
			this.JUMP_SPEED=90;this.X_SPEED=1.5f;this.X_OFFSET=16;
		}else if(b==2){
			this.JUMP_SPEED=125;this.X_SPEED=2;this.X_OFFSET=21;
		}else if(b>=3){
			this.JUMP_SPEED=160;this.X_SPEED=4;this.X_OFFSET=25;
		}
		this.LEVEL=b;
	}
	
	//CONTROL D'ACCELERACIÓ DE LA LLIGADA CAP AVALL
	
	public float FROG_GRAVITY = 200;
	public int JUMP_SPEED=125;
	public float X_SPEED=3;
	
	//GRAVETAT PER A LES RANES
	
	public boolean gravity()
	{
		if (this.getY()+this.getHeight()>=this.ground)
		{
			setY(this.ground-this.getHeight());
			accelerateY(0);
			setSpeedY(0);
			endJumping();
			this.falling=false;
			this.animation_faling=false;
		}
		else 
			{
				accelerateY(FROG_GRAVITY);
				// The landing animation plays once per fall, only after the frog moves downward to
				// within 35 units of the ground.
				if(this.falling)
				 	if (this.animation_faling==false)
				 		if(this.getY()+this.getHeight()>=this.ground-35){
				 			animate(15,19, 100,1,false);
				 			this.animation_faling=true;
				 		}
			}
		if (this.getSpeedY()>0 && falling==false) this.falling=true;
		
		// Once a one-shot animation ends and the frog is not jumping, it returns to tile 0. The
		// run flags are cleared so the next run restarts its animation.
		if (this.animated == false)
			if (!isJumping()){
				this.setTextureTile(0);
				run_left=false;
				run_right=false;
			}
		
		return isJumping();
	}
	
	//SALT DE LES RANES
	
	public void jump()
	{	
		if (this.getSpeedY()==0)
			if (MainActivity.SOUND) 	GameScene.sonidoSalt.play();
		if(!isJumping())
		{
			// Starting one unit above ground stops gravity() from treating the frog as landed and
			// ending the jump at once.
			setY(this.ground-this.getHeight()-1);
			setSpeedY(-JUMP_SPEED);
			startJumping();
			animate(10,14, 70,1,false);
		}
	}
	
	//MOVIMENTS DE LES RANES A LA DRETA
	
	public void runRight(float speeding)
	{
		// Frog 1 is kept left of the middle with a 5-unit gap, and frog 2 up to the window's right
		// edge. Any other number never moves.
		if((this.numFrog()==1&& getX()+ getWidth() < GameScene.FINESTRA_X/2-5)||
		   (this.numFrog()==2&& getX()+ getWidth() < GameScene.FINESTRA_X)){
			// The run animation starts only on a change of direction while grounded, but the
			// position still moves in the air.
			if(!isJumping())
				if (!run_right){
					run_right=true;
					run_left=false;
					animate(1,4, 60,1,true);
				}
			setX(getX()+speeding);
		}
	}
	
	//MOVIMENTS DE LE RANES A L'ESQUERRA
	
	public void runLeft(float speeding)
	{
		if((this.numFrog()==1&& this.getX() > 0)||
		   (this.numFrog()==2&& this.getX() > GameScene.FINESTRA_X/2+5)){
			if(!isJumping())
				if(!run_left){
					run_left=true;
					run_right=false;
					animate(5,9, 60,1,true);
				}
			setX(getX()-speeding);
		}
	}
	
	//LÒGICA ARTIFICIAL PER AL RIVAL DE LES RANES
	
	public int inteligenciaFrog(float ballx, float bally)
	{
		float used_speed=X_SPEED;
		// In the air the speed is halved, so X_SPEED 4 moves 2 per call.
		if (isJumping()&&X_SPEED>1) used_speed=X_SPEED/2;		
			// With the ball on its half, the rival chases it so that the ball sits about X_OFFSET
			// left of its centre, and it backs off near the right wall. Otherwise it returns to
			// three quarters of the width, holding still within X_SPEED of that point.
			if(ballx>=GameScene.FINESTRA_X/2){
				if (ballx>getX()+ getWidth()/2-X_OFFSET){
					if (ballx<GameScene.FINESTRA_X-X_OFFSET*1.8f)    
						runRight(used_speed);
					else        	
						if (this.getX()+this.getWidth()>GameScene.FINESTRA_X-X_OFFSET+X_SPEED+1)
							runLeft(used_speed);
						else if (this.getX()+this.getWidth()<GameScene.FINESTRA_X-X_OFFSET) 
							runRight(used_speed);
				}else 
        	 	  	if (ballx<getX()+ getWidth()/2-(X_OFFSET+X_SPEED+1))      
        	 	  		runLeft(used_speed);
				if (getX()+ getWidth() > GameScene.FINESTRA_X) 
					setX(GameScene.FINESTRA_X-getWidth());
				if (getX()<GameScene.FINESTRA_X/2)
					setX(GameScene.FINESTRA_X/2+2);
        	// The rival jumps only when the ball is 20 to 25 units above a grounded frog's top.
        	if((bally<=ground-this.getHeight()-20)&&(bally>=ground-this.getHeight()-25))
        	      jump();
        	 }else
        		  if (getX()+getWidth()/2<GameScene.FINESTRA_X*3/4-this.X_SPEED)
        			  this.runRight(used_speed);
        		  else 
      	 	  		if (getX()+ getWidth()/2>GameScene.FINESTRA_X*3/4+this.X_SPEED)
       	 	  			runLeft(used_speed);

		return 1;
	}
	
	//INFORMACIÓ DE LA FROG PER A LA IMPLEMENTACIÓ DE COMANDS
	
	public boolean esta_apretat(){if (touch_x!=0) return true;
	 			   else 			   return false;
	}
	public void apretar(){touch_x=1;}
	public void soltar(){touch_x=0;}
	public void nouToc(){TOCS+=1;	}
	public void borrarToc(){TOCS=0;	}
	public int quantsTocs(){return this.TOCS;	}
	public int numFrog(){return this.frog_num;	}
	public void endJumping(){this.jumping=false;}
	public void startJumping(){this.jumping=true;}
	public boolean isJumping() {return jumping;}
}
