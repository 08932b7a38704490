/*
 * Main menu with five buttons. Each one logs a page view to Google Analytics, sends it at once
 * with dispatch, starts its target screen and finishes the menu; the targets are the level picker,
 * how-to page 1, about, settings and scores. An ad banner is requested with the shared keyword
 * set, and Back closes the menu.
 */
package apps.powdercode.frogvolley;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class MenuPrincipal extends Activity {
	GoogleAnalyticsTracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		 Window win= getWindow();
		 win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		 
		 // The layout must be set before the findViewById lookups below, or they return null.
		 setContentView(R.layout.menu);
		 
		// Google Analytics tracker
		tracker = GoogleAnalyticsTracker.getInstance();    
	    tracker.start("UA-0000000-0", 30, this);
		tracker.trackPageView("/MenuPrincipal");
		tracker.dispatch();
		 
		 Button button = (Button) findViewById(R.id.play);
		 button.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	tracker.trackPageView("/TriarJoc");
	    			tracker.dispatch();
	            	Intent i= new Intent(MenuPrincipal.this, GoGame.class);
	 				startActivity(i); 
	 				// Finishing here means the menu is rebuilt when coming back; GoGame, Howto and
	 				// MoreLevels each return by starting a new MenuPrincipal.
	 				finish();
	            }
	        });
		 
		 Button howto = (Button) findViewById(R.id.howto);
		 howto.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	tracker.trackPageView("/HowToPlay");
	    			tracker.dispatch();
	            	Bundle bundle= new Bundle();
	    			Intent i = new Intent(MenuPrincipal.this, Howto.class);
	    			// Enters the how-to sequence at page 1, the same page the level picker uses,
	    			// so page 0 is not reached from here.
	    			bundle.putInt("pagina", 1);
	    			i.putExtras(bundle);
	    			startActivity(i); 
	    			finish();
	            }
		 });
		 
		 Button about = (Button) findViewById(R.id.about);
		 about.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	tracker.trackPageView("/AboutUs");
	    			tracker.dispatch();
	            	Intent i= new Intent(MenuPrincipal.this, About_us.class);
	 				startActivity(i); 
	 				finish();
	            }
		 });
		 
		 Button sets = (Button)findViewById(R.id.settings);
		 sets.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	tracker.trackPageView("/Settings");
	    			tracker.dispatch();
		        	Intent i= new Intent(MenuPrincipal.this, SettingsActivity.class);
		        	startActivity(i);
		        	finish();
		        }
		    });
		 
		 Button scores = (Button)findViewById(R.id.scores);
		 scores.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	tracker.trackPageView("/Scores");
	    			tracker.dispatch();
		        	Intent i= new Intent(MenuPrincipal.this, Scores.class);
		        	startActivity(i);
		        	finish();
		        }
		    });
		 
		 // The AdView is built in code, added to AdLayout and then loaded with the keywords from a
		 // new PersonalAdHelper.
		 AdRequest request = new AdRequest();
		 PersonalAdHelper pal=new PersonalAdHelper();
		 request.setKeywords(pal.keys);
		 AdView ad = new AdView(this, AdSize.BANNER, pal.MY_AD_UNIT_ID);
         LinearLayout layout = (LinearLayout)findViewById(R.id.AdLayout);
         layout.addView(ad);
		 ad.loadAd(request);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back only finishes the menu and opens nothing else; the key still reaches the default
    	// handler.
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    		finish();
    	return super.onKeyDown(keyCode, event);
    }

}
