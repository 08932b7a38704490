/*
 * A screen that only leads back: both its inici button and the Back key start a new main menu and
 * finish this activity.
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

public class MoreLevels extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 Window win= getWindow();
		 win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		 setContentView(R.layout.more_levels);
		 
		 Button backbut = (Button)findViewById(R.id.inici);
		 backbut.setOnClickListener(new View.OnClickListener() {
	            	 public void onClick(View v) {
	            		 Intent i= new Intent(MoreLevels.this, MenuPrincipal.class);
	    				 startActivity(i); 
	    				 finish();
	     			}
	     		});	
	
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    	{	
    		Intent i= new Intent(this, MenuPrincipal.class);
			startActivity(i); 
			finish();
    	}
    	// Every key, Back included, still goes to the default handler after this.
    	return super.onKeyDown(keyCode, event);
    }
}
