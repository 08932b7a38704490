package apps.powdercode.frogvolley;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

/**
 * Splash screen shown for _splashTime ms (2000) before the main menu opens.
 */
public class PantallaLoading extends Activity {

	protected boolean _active = true;
	protected int _splashTime = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		 Window win= getWindow();
		 win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	    setContentView(R.layout.loading_start);
	  
	    // The Handler is created on the main thread, so the delayed start runs there, unless Back
	    // has already finished the splash. Finishing keeps the splash off the back stack.
	    new Handler().postDelayed(new Runnable(){ 
	        /**
	         * Opens the main menu once the splash delay has passed.
	         */
	        public void run() {	        	  
	    		if (isFinishing()) return;
	    		Intent i= new Intent(PantallaLoading.this, MenuPrincipal.class);
				startActivity(i); 
				finish();             
	        }
	    }, _splashTime); 
	}
}
