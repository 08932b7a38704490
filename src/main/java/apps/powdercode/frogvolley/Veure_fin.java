/*
 * Shows the end-of-game screen for one level, using the score, time and level passed in the
 * starting intent's extras, and updates a per-level record. It reads the stored best result for
 * the level, replaces it when this game is better, counts the game and any win, saves, and then
 * shows the stored best. The button listeners read the shared level field and tracker to restart
 * the level, move on to the next, open more levels or go back to the menu. The next and more
 * buttons appear or hide based on the stored best and whether this is the last level.
 */
package apps.powdercode.frogvolley;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Veure_fin extends Activity {

	/**
	 * Set from the extras in onCreate; the listeners read it later to pick this level or level+1.
	 */
	int level;
	GoogleAnalyticsTracker tracker;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as a field so that the click listeners can report page views after onCreate
        // returns.
        tracker = GoogleAnalyticsTracker.getInstance();

        // Avviso que es volen resultats! (30 segons)
        tracker.start("UA-0000000-0", 30, this);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.fin_game); 
        
        Bundle bundle = this.getIntent().getExtras();
        int punts1 = bundle.getInt("punts_1");
        int punts2 = bundle.getInt("punts_2");
        int minuts = bundle.getInt("minuts");
        int segons = bundle.getInt("segons");
        level = bundle.getInt("level");
        
        TextView tv1 = (TextView)findViewById(R.id.punts);
        tv1.setText(Integer.toString(punts1).concat(" - ").concat(Integer.toString(punts2)));
        String Tminuts = Integer.toString(minuts);
        String Tsegons = Integer.toString(segons);
        // Zero-pads the time, so 5 minutes 7 seconds shows as "05:07". The same padding is applied
        // again for the stored record further down.
        if(segons<10)
        	Tsegons = "0".concat(Tsegons);
        if(minuts<10)
        	Tminuts = "0".concat(Tminuts);
        TextView tv3 = (TextView)findViewById(R.id.temps);
        tv3.setText(Tminuts.concat(":").concat(Tsegons));
        
        boolean canviarFitxer=false;
        // Ara continua amb la comparació amb el fitxer desat:
        FileFrog FS = new FileFrog(getFilesDir(), "frog1.mlp");
    	FS = FS.FitxerLLegit(this,level);
    	
    	// A stored 0-0 counts as having no record yet. Otherwise a game replaces the record only
    	// if its goal difference is strictly larger and at least one point was scored. For
    	// example, 7-3 (difference 4) beats a stored 7-5 (difference 2). An equal difference with
    	// a different score, such as 8-4 against 7-3, keeps the old record.
    	if( (punts1-punts2>FS.punts1-FS.punts2 && punts1+punts2>0) ||
    			( FS.punts1 == 0 && FS.punts2 == 0 ) )
    		canviarFitxer = true;
    	else
    	if( punts1==FS.punts1 && punts2==FS.punts2 ){
    		// For the exact same score, the shorter time wins, with minutes compared first and
    		// then seconds.
    		if(FS.minuts>minuts)
    			canviarFitxer = true;
    		else
    		if(FS.minuts==minuts)
    			if(FS.segons>segons)
        			canviarFitxer = true;
    	}
    	
    	if(canviarFitxer){
    		FS.punts1 = punts1; 
    		FS.punts2 = punts2;
    		FS.minuts = minuts;
    		FS.segons = segons;
    	}
    	
    	// Every game is counted, but only a strict win by side one adds to the wins, so draws
    	// count as played and not won.
    	FS.totals++;
    	if(punts1 > punts2)
    		FS.guanyats++;
    	
    	FS.guardaFitxer(this);
    	
        TextView tv4 = (TextView)findViewById(R.id.Rpunts);
        tv4.setText(Integer.toString(FS.punts1).concat(" - ").concat(Integer.toString(FS.punts2)));
        Tminuts = Integer.toString(FS.minuts);
        Tsegons = Integer.toString(FS.segons);
        if(FS.segons<10)
        	Tsegons = "0".concat(Tsegons);
        if(FS.minuts<10)
        	Tminuts = "0".concat(Tminuts);
        TextView tv6 = (TextView)findViewById(R.id.Rtemps);
        tv6.setText(Tminuts.concat(":").concat(Tsegons));
		// With level 3 and a 7-5 score, the page path becomes "/Game3(7-5)".
		tracker.trackPageView("/Game" + level + "(" + punts1 + "-" + punts2 + ")");
		tracker.dispatch();

        Button backbut = (Button) findViewById(R.id.inici);
        backbut.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
        		Intent i = new Intent(Veure_fin.this, MenuPrincipal.class);
        		startActivity(i);
        		finish();
            }
        });
        
        Button nextbuton = (Button) findViewById(R.id.seguent);
        nextbuton.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				tracker.trackPageView("/Game".concat(Integer.toString(level+1)));
				tracker.dispatch();

				Bundle bundle = new Bundle();
                Intent i = new Intent(Veure_fin.this, MainActivity.class);
                bundle.putInt("level",level+1);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            }
        });
        Button moreButton = (Button) findViewById(R.id.more);
        moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
            	tracker.trackPageView("/moreLevels");
        		Intent i = new Intent(Veure_fin.this, MoreLevels.class);
        		startActivity(i);
        		finish();
            }
        });
        
        
        FrogLevel FL = new FrogLevel(level);
        // This checks the stored best rather than this game's score, so a past win keeps the next
        // button visible even after a loss now.
        if(level == FL.numLevels() || FS.punts1 <= FS.punts2)
        	nextbuton.setVisibility(View.GONE);
        // The more button is shown only when the last level has a winning record.
        if(level == FL.numLevels() && FS.punts1 > FS.punts2)
        	moreButton.setVisibility(View.VISIBLE);

        
        Button againbuton = (Button) findViewById(R.id.reiniciar);
        againbuton.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent i = new Intent(Veure_fin.this, MainActivity.class);
                bundle.putInt("level",level);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            }
        });
        
        // CREA EL ANUNCIO
        AdRequest request = new AdRequest();
        PersonalAdHelper pal = new PersonalAdHelper();
        request.setKeywords(pal.keys);
		AdView ad = new AdView(this, AdSize.BANNER, pal.MY_AD_UNIT_ID);
		((LinearLayout) findViewById(R.id.AdLayout)).addView(ad);
		ad.loadAd(request);
				
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
    	// Back opens the main menu and closes this screen, but the key is still passed to the
    	// superclass.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    	   	Intent i = new Intent(this, MenuPrincipal.class);
		 	startActivity(i);
		 	finish();
    	   	
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
}
