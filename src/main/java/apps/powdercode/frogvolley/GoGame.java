/*
 * Shows the level picker: a gallery fed by ImageAdapter, with an ad banner below it. Tapping item
 * 0 opens the how-to pages at page 1, item 1 always starts level 1, and a later item starts its
 * level only when the saved result of the previous level has punts1 above punts2. Every route
 * starts the next activity and finishes this one, and Back returns to the main menu.
 */
package apps.powdercode.frogvolley;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class GoGame extends Activity {
	GoogleAnalyticsTracker tracker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 Window win= getWindow();
		 win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		 // Google Analytics tracker
		 tracker = GoogleAnalyticsTracker.getInstance();    
	     tracker.start("UA-0000000-0", 30, this);
		 
		 setContentView(R.layout.go_game);
		 
	     AnimatedSizingGallery g = (AnimatedSizingGallery) findViewById(R.id.gallery);
	     ImageAdapter ia=new ImageAdapter(this);
	     g.setAdapter(ia);
	     // The gallery opens on the position selectionActive returns, which is 0 when frog1.mlp
	     // fails levelOK and otherwise the last item whose preceding level file passes.
	     g.setSelection(ia.selectionActive());
	     
	     g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	 	    	 
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    	     
	    	      if (position==0) {
	    				Bundle bundle = new Bundle();
	    				Intent i= new Intent(GoGame.this, Howto.class);
	    				bundle.putInt("pagina", 1);
	    				i.putExtras(bundle);
	    				startActivity(i); 
						finish();
	    	      } else
	    	      if (position==1) {
	    	    	  tracker.trackPageView("/Game1");
	    	    	  tracker.dispatch();
	    	    	  Bundle bundle = new Bundle();
		    	      Intent i= new Intent(GoGame.this, MainActivity.class);
			    	  // MainActivity.onCreate reads this "level" extra and fails if the intent has
			    	  // no extras.
			    	  bundle.putInt("level", 1);
			    	  i.putExtras(bundle);
					  startActivity(i);	    	    
			          finish();
	    	      } else {
	    	    	  // Item n is gated by the file frog(n-1).mlp. For example, position 3 reads
	    	    	  // frog2.mlp and starts level 3 only if punts1 > punts2 there; otherwise the
	    	    	  // tap does nothing and the picker stays open.
	    	    	  FileFrog FF=new FileFrog(getFilesDir(), "frog"+(position-1)+".mlp");

	    	    	  FF.llegeixNota(GoGame.this);
	    	    	  if (FF.punts1>FF.punts2) {
	    	    		  tracker.trackPageView("/Game"+position);
	    	    		  tracker.dispatch();
	    	    		  Bundle bundle = new Bundle();
			    	      Intent i= new Intent(GoGame.this, MainActivity.class);
				    	  bundle.putInt("level", position);
				    	  i.putExtras(bundle);
						  startActivity(i);	    	    
				          finish();		    	    	  
	    	    	  }
	    	      }
	    	}
		});	    
	     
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
    	// Back starts a fresh main menu and finishes this screen, and the key is still passed to
    	// the default handler afterwards.
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    	{	
    		Intent i= new Intent(this, MenuPrincipal.class);
			startActivity(i); 
			finish();
    	}
    	return super.onKeyDown(keyCode, event);
    }

}
