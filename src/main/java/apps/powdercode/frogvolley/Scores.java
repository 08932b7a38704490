/*
 * Full-screen screen that shows one score card per level in an AnimatedSizingGallery, fed by
 * ScoresAdapter, with a banner ad below it. setContentView must run before the findViewById calls,
 * because the gallery and the ad container both come from the scores layout. Pressing back opens
 * MenuPrincipal and closes this activity.
 */
package apps.powdercode.frogvolley;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Scores extends Activity{
	
	public int LEVELS=3;
	
	public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	Window win = getWindow();
    	win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.scores);
    	
    	// The cast assumes the view with the gallery id in the scores layout is an
    	// AnimatedSizingGallery.
    	AnimatedSizingGallery g = (AnimatedSizingGallery) findViewById(R.id.gallery);
    	ScoresAdapter sa = new ScoresAdapter(this);
    	g.setAdapter(sa);
    	
    	//Application Ad
		AdRequest request = new AdRequest();
    	PersonalAdHelper pal = new PersonalAdHelper();
    	request.setKeywords(pal.keys);
    	// The keywords from PersonalAdHelper go on the request, and the banner is attached to
    	// AdLayout before loadAd is called.
    	AdView ad = new AdView(this, AdSize.BANNER, pal.MY_AD_UNIT_ID);
    	LinearLayout layout = (LinearLayout)findViewById(R.id.AdLayout);
    	layout.addView(ad);
    	ad.loadAd(request);
		
    }
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 * Pasa al menu principal al apretar la tecla "back"
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
        case KeyEvent.KEYCODE_BACK:
              Intent i = new Intent(this, MenuPrincipal.class);
              startActivity(i);
              finish();
              break;
        }
        return super.onKeyDown(keyCode, event);
	}
}
