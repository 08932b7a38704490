/*
 * Builds the level-4 texture atlas: load creates a new atlas, makes the frog sprite, background,
 * net and ball textures from image files, inserts each and completes the atlas last. Each call
 * replaces all static fields, so they are valid only after load.
 */
package apps.powdercode.frogvolley;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

public class TexturesLevel4 {


public static Texture frogVS;
public static Texture net_picture;
public static Texture background;
public static Texture ball;
//Atlas holding every texture of this level.
public static TextureAtlas atlas;

	public static void load() {
		
		
		atlas = new TextureAtlas();
		
		 frogVS = new Texture("frogvs4.png", 5, 4);
		 atlas.insert(frogVS);
		 
		 background = new Texture( "back.png");
		 atlas.insert(background);
		 
		 net_picture = new Texture( "net_picture.png");
		 atlas.insert(net_picture);

		 ball = new Texture("ball.png");
		 atlas.insert(ball);
		
		 //Complete the atlas, one and only once
		 
		 
				atlas.complete();
	}
}
