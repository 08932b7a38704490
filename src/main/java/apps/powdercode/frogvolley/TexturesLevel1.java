/*
 * Builds a separate static atlas for a level: the back.png background, the frogvs.png sheet split
 * into a 5 by 4 grid, and the net picture.
 */
package apps.powdercode.frogvolley;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

public class TexturesLevel1 {

	public static TextureAtlas atlas;
	public static Texture background;
	public static Texture frogVS;
	public static Texture net_picture;
	public static Texture ground;
	
	public static void load() {

		atlas = new TextureAtlas();

		atlas.insert(background = new Texture("back.png"));
		atlas.insert(frogVS = new Texture("frogvs.png", 5, 4));
		atlas.insert(net_picture = new Texture("net_picture.png"));
		
		atlas.complete();

	}

}
