/*
 * Hosts one match on the Rokon engine. onCreate reads the level from the launching intent and sets
 * up the 480x320 landscape engine, the timer overlay, the ad banner and the sound settings;
 * onLoadComplete then loads textures and installs the GameScene. The clock is a static start
 * timestamp: escriuTemps formats it, setPauseMilis and restorePauseMilis shift it past pauses, and
 * tempsFinal freezes it into the scene. end() hands the level, both scores and the final time to
 * Veure_fin. The static views are only valid after onCreate has run.
 */
package apps.powdercode.frogvolley;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.audio.RokonMusic;

public class MainActivity extends RokonActivity {
	public static final float GAME_HEIGHT = 320;
	public static final float GAME_WIDTH = 480;
	
	/**
	 * Public and static, and overwritten on each onCreate. onLoadComplete uses it to decide
	 * whether TexturesLevel1 is loaded.
	 */
	public static int LEVEL;
	
	private long pauseTime;
	
	protected static Object runnableLock = new Object();
	
	private View mToastLayout;
	public static TextView TextTime;
	private static long startTime;
	
	public static AdView ad;
	public static LinearLayout load_lay;

	private Context mContext;
		
		private GameScene scene;

		/**
		 * Once the scene is loaded, Back pauses when scene.ha_comensat is set and Menu always pauses;
		 * Home ends the game. Every key then also goes to the default handler.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Pausa
			if (keyCode==KeyEvent.KEYCODE_BACK && scene!=null && scene.ha_comensat) { 
	    		scene.pausar(true); 
	    	}
			if (keyCode==KeyEvent.KEYCODE_MENU && scene!=null)	    	
				scene.pausar(true);
			if (keyCode==KeyEvent.KEYCODE_HOME)	
				end();
			return super.onKeyDown(keyCode, event);
		}
		
		/**
		 * Runs normal dispatch and then blocks the calling thread for 50 ms on every touch event.
		 * Returning false reports the event as not consumed.
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			super.dispatchTouchEvent(ev);		
		    
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
			
			return false;
	    } 
				
		@Override
		public void onCreate() {
			// The intent must carry a "level" extra; GoGame supplies values 1 to 3.
			LEVEL=getIntent().getExtras().getInt("level"); 		
		
			mContext=this;
			
			forceFullscreen();
			forceLandscape();
			
			setGameSize(GAME_WIDTH, GAME_HEIGHT);
			setDrawPriority(1);
			setGraphicsPath("Textures/");
			
			createEngine(true);
			
			LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     		// Inflates the timer overlay into the engine's interface layout. TextTime must be set
     		// here before escriuTemps is ever called, or it throws.
     		mToastLayout=inflater.inflate(R.layout.top_game_layer, getInterface());
     		TextTime = (TextView) mToastLayout.findViewById(R.id.time); 	
     	
     		// Uptime in ms. escriuTemps, tempsFinal and restorePauseMilis all measure from this value.
     		startTime = SystemClock.uptimeMillis();
			
     		request = new AdRequest();
        	pal=new PersonalAdHelper();
        	request.setKeywords(pal.keys);
        	ad = new AdView(this, AdSize.BANNER, pal.MY_AD_UNIT_ID);
            LinearLayout layout = (LinearLayout)findViewById(R.id.AdLayout);
            layout.addView(ad);
    		
    		ad.loadAd(request);
    		
    		// ad and load_lay are static so that the static show and hide helpers below can toggle
    		// them without an instance.
    		load_lay=((LinearLayout)findViewById(R.id.loadingLayout));
    		
    		// A fade from transparent to opaque over 400 ms that holds its end state.
    		animation = new AlphaAnimation(0, 1);
    	    animation.setDuration(400);
    	    animation.setFillAfter(true);
    	    animation.setInterpolator(new AccelerateInterpolator());
    	    
    	    // Sound and music both default to on when they have never been set.
    	    SharedPreferences pref=getSharedPreferences("settings", MODE_PRIVATE);
    	    SOUND=pref.getBoolean("sound", true);
    	    MUSIC=pref.getBoolean("music", true);
	} 
		
		public void onLoad() {
		}
		@Override
		public void onLoadComplete() {
			Textures.load();		
			Textures2.load();
			TexturesFrog1.load();
			// Level-specific textures are loaded only for levels 3 and below.
			if (LEVEL<=3)
				TexturesLevel1.load();
			
			// scene stays null until this point, which is why onKeyDown checks it before pausing.
			scene = new GameScene();
			setScene(scene);
		}
		
		/**
		 * Formats the elapsed time as MM:SS, zero-padding both parts. Example: 125000 ms gives 125
		 * s, so minutes = 2 and seconds = 5, shown as "02:05". Past 99 minutes, the minutes part
		 * grows to three digits.
		 */
		public static void escriuTemps() {
			long milis  = SystemClock.uptimeMillis() - startTime;
			int seconds = (int)(milis/1000);
			int minutes = seconds/60;
			seconds%=60;
			String Tseconds=Integer.toString(seconds);
			if (seconds<10)
				Tseconds="0".concat(Tseconds);
			String Tminutes=Integer.toString(minutes);
			if (minutes<10)
				Tminutes="0".concat(Tminutes);
			TextTime.setText(Tminutes.concat(":").concat(Tseconds));
		}
		
		public void setPauseMilis() {
			pauseTime = SystemClock.uptimeMillis();
		}
		
		/**
		 * Moves startTime forward by the length of the pause so that the clock skips it;
		 * setPauseMilis must have run first. Example: paused at 10000 and resumed at 13000 moves
		 * startTime up by 3000.
		 */
		public void restorePauseMilis() {
			startTime+=SystemClock.uptimeMillis() - pauseTime;
		}
		
		/**
		 * Uses the same minute and second split as escriuTemps, but stores the result on the scene
		 * instead of displaying it. The current scene must be a GameScene.
		 */
		public void tempsFinal() {
			long milis  = SystemClock.uptimeMillis() - startTime;
			int seconds = (int)(milis/1000);
			int minutes = seconds/60;
			seconds%=60;
			((GameScene)this.getScene()).MIN_FINAL=minutes;
			((GameScene)this.getScene()).SEG_FINAL=seconds;
		}
		
		public static  void ensenyaAd() {
			ad.setVisibility(View.VISIBLE);
		}
		
		public static void amagaAd() {
			ad.setVisibility(View.GONE);
		}
		
		public static void amagaLoading() {
			load_lay.setVisibility(View.GONE);
		}
		public static void mostraLoading() {
			load_lay.setVisibility(View.VISIBLE);
		}
		
		private PersonalAdHelper pal;
		private AdRequest request;
		
		static AlphaAnimation animation;
	
		/**
		 * Order matters: tempsFinal fills MIN_FINAL and SEG_FINAL before they are copied, and both
		 * scores are read before removeWorld and dispose tear the scene down.
		 */
		public void end() {
			RokonMusic.pause();
			tempsFinal();
			
			Bundle bundle = new Bundle();
			Intent i= new Intent(getApplicationContext(), Veure_fin.class);
			bundle.putInt("level", LEVEL);
			bundle.putInt("punts_1", ((GameScene)this.getScene()).Points1());
			bundle.putInt("punts_2", ((GameScene)this.getScene()).Points2());
			bundle.putInt("minuts", ((GameScene)this.getScene()).MIN_FINAL);
			bundle.putInt("segons", ((GameScene)this.getScene()).SEG_FINAL);
			i.putExtras(bundle);
			
			this.getScene().removeWorld();
			this.dispose();
			startActivity(i);
			finish();
		}
		
		public static TextView TextPoints;
		public static TextView TextWindSpeed;
		public static TextView TextWindCourse;
		public static TextView TextSpeed;

		public static boolean MUSIC;
		public static boolean SOUND;
}
