/*
 * Shows one step of the how-to-play sequence, chosen by the "pagina" extra. Pages 1 and 2 each
 * have a seguent button that relaunches this activity with the next page number and finishes the
 * current instance. Page 3 leads either to the menu or straight to the level picker. Page 0 shows
 * the movement layout with an inici button back to the menu, and any other value sets no layout at
 * all.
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

public class Howto extends Activity {
	int pagina=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 Window win= getWindow();
		 win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		 
		 // The launching intent must carry extras, because getExtras() returns null otherwise and
		 // this line throws. An extras bundle without "pagina" reads as 0.
		 pagina=getIntent().getExtras().getInt("pagina"); 
		 
		 if (pagina==0)  {
			 setContentView(R.layout.how_moure);
			 
			 Button gobut = (Button)findViewById(R.id.inici);
			 
			 gobut.setOnClickListener(new View.OnClickListener() {
	            	 public void onClick(View v) {
	            		 Intent i= new Intent(Howto.this, MenuPrincipal.class);
	    				 startActivity(i); 
	    				 finish();
	     			}
	     		});	
		 } else 
		 if (pagina==1)  {
			 // Uses the same layout as page 0, but wired through the seguent button instead of
			 // inici.
			 setContentView(R.layout.how_moure);
			 Button gobut = (Button)findViewById(R.id.seguent);
			 gobut.setOnClickListener(new View.OnClickListener() {
	            	 public void onClick(View v) {
	            		 Bundle bundle = new Bundle();
		 				 Intent i= new Intent(Howto.this, Howto.class);
		 				 bundle.putInt("pagina", 2);
		 				 i.putExtras(bundle);
		 				 startActivity(i); 
		 				 finish();
	     			}
	     		});	
		 } else 
		 if (pagina==2) {
			 setContentView(R.layout.how_saltar);
			 
			 Button gobut = (Button)findViewById(R.id.seguent);
			 gobut.setOnClickListener(new View.OnClickListener() {
	            	 public void onClick(View v) {
	            		 Bundle bundle = new Bundle();
	 					 Intent i= new Intent(Howto.this, Howto.class);
	 					 bundle.putInt("pagina", 3);
	 					 i.putExtras(bundle);
	 					 startActivity(i); 
	 					 finish();
	     			}
	     		});				 
		 } else 
		 if (pagina==3) {
			 setContentView(R.layout.how_regles);
			 
			 // On the last page, seguent leaves the sequence for the main menu, while play opens
			 // the level picker.
			 Button gobut = (Button)findViewById(R.id.seguent);
			 gobut.setOnClickListener(new View.OnClickListener() {
	            	 public void onClick(View v) {
	            		 Intent i= new Intent(Howto.this, MenuPrincipal.class);
	    				 startActivity(i); 
	    				 finish();
	     			}
	     		});	
			 
			 Button button = (Button) findViewById(R.id.play);
			 button.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		            	Intent i= new Intent(Howto.this, GoGame.class);
		 				startActivity(i);
		 				finish();
		            }
			});
		 }		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back from any page goes to the main menu rather than the previous page, because each
    	// page finished itself when moving on.
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    	{	
    		Intent i= new Intent(this, MenuPrincipal.class);
			startActivity(i); 
			finish();
    	}
    	return super.onKeyDown(keyCode, event);
    }	
}
