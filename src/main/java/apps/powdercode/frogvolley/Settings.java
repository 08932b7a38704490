/*
 * Full-screen settings screen with two toggles that store the sound and music choices as booleans
 * in the private "settings" preferences. It also has a button that returns to MenuPrincipal and a
 * banner ad. Each toggle starts from the stored value, which is true when the key is absent, and
 * writes its new state on every click. The back key also opens MenuPrincipal and finishes this
 * activity.
 */
package apps.powdercode.frogvolley;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Settings extends Activity{

	
	public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	Window win = getWindow();
    	win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.settings);
    	
    	// Declared final so the click listeners below can use it; both toggles share this one
    	// preferences file.
    	final SharedPreferences pref = getSharedPreferences( "settings", MODE_PRIVATE);
    	
    	Button gobut = (Button)findViewById(R.id.inici);
    	gobut.setOnClickListener(new Button.OnClickListener(){
    		public void onClick(View v){
    			Intent i = new Intent( Settings.this, MenuPrincipal.class);
    			startActivity(i);
    			finish();
			}
    	});
    	
    	final ToggleButton togglebutton = (ToggleButton)findViewById(R.id.togglebutton);
    	// With no stored "sound" key, the toggle starts checked.
    	togglebutton.setChecked(pref.getBoolean("sound", true));
    	
        togglebutton.setOnClickListener(new View.OnClickListener()
        {
           public void onClick(View v)
           {
        	   SharedPreferences.Editor pref_edit = pref.edit();
        	   
        	   // By the time onClick runs, the toggle has already flipped, so isChecked gives the
        	   // new state to save.
        	   if (togglebutton.isChecked()){
        		   pref_edit.putBoolean("sound", true);
        	   }
        	   else {
        		   pref_edit.putBoolean("sound", false);

        	   }
        	   // commit writes the change to storage before it returns, so the value holds even if
        	   // the screen is left right away.
        	   pref_edit.commit();

           }
        });

        final ToggleButton togglebutton2 = (ToggleButton)findViewById(R.id.togglebutton2);
        // Same pattern as the sound toggle, under the "music" key.
        togglebutton2.setChecked(pref.getBoolean("music", true));
    	
        togglebutton2.setOnClickListener(new View.OnClickListener()
        {
           public void onClick(View v)
           {
        	   SharedPreferences.Editor pref_edit = pref.edit();
        	   
        	   if (togglebutton2.isChecked()){
        		   pref_edit.putBoolean("music", true);
        	   }
        	   else {
        		   pref_edit.putBoolean("music", false);

        	   }
        	   pref_edit.commit();

           }
        });

        //Application Ad
    	AdRequest request = new AdRequest();
    	PersonalAdHelper pal = new PersonalAdHelper();
    	request.setKeywords(pal.keys);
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
        // Keys other than back fall through to the default handling.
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
