/*
 * Builds the level-6 texture atlas: load creates a new atlas, inserts the background, frog sprite
 * and net images for this level plus the ball image also used by level 4, and completes the atlas
 * last. Each call replaces all static fields.
 */
package apps.powdercode.frogvolley;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

public class TexturesLevel6 {


public static Texture frogVS;
public static Texture net_picture;
public static Texture background;
public static Texture ball;
//Atlas holding every texture of this level.
public static TextureAtlas atlas;

	public static void load() {
		
		
		atlas = new TextureAtlas();
		
		 background = new Texture( "back_militar.png");
		 atlas.insert(background);
		 
		 frogVS = new Texture("frogvs6.png", 5, 4);
		 atlas.insert(frogVS);
		 
		 net_picture = new Texture( "net_picture_militar.png");
		 atlas.insert(net_picture);

		 ball = new Texture("ball.png");
		 atlas.insert(ball);
		
		 //Complete the atlas, one and only once
		 
		         
		 
		         atlas.complete();
	}
}
