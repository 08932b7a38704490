/*
 * Maps a level number to its string-resource name. Index 0 is the how-to entry and 1 to 3 are the
 * games, which NUM_LEVELS counts.
 */
package apps.powdercode.frogvolley;

import android.content.Context;

public class FrogLevel {
	
	private int NUM_LEVELS=3 , numero;
		
	private Integer[] LevelNames ={ 	R.string.how_to,
										R.string.game_1,
										R.string.game_2,
										R.string.game_3
							};
	
	public FrogLevel (int b){	getVals(b);	}
	
	private void getVals(int b){
		this.numero=b;
	}
	
	public String nom(Context c){
		return c.getString(LevelNames[numero]);
	}
	
	public int numero(){return this.numero;}
	
	public int numLevels(){ return NUM_LEVELS;}
}
