/*
 * Shows the sobre layout in a full-screen window. Pressing back starts MenuPrincipal as a new
 * screen and closes this one, so back always leads to the menu rather than to the screen that
 * opened this one.
 */
package apps.powdercode.frogvolley;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Static screen about the game and its makers.
 */
public class About_us extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 Window win= getWindow();
		 win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		 setContentView(R.layout.sobre);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    	{	
    		Intent i= new Intent(this, MenuPrincipal.class);
			startActivity(i); 
			// Finishing removes this screen from the back stack, so pressing back on the menu does
			// not return here. Every key, back included, still goes on to the default handling
			// below.
			finish();
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
