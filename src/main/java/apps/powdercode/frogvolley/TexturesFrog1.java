/*
 * Loads frog.png, split into a 5 by 4 tile grid, into its own static atlas when load() is called.
 */
package apps.powdercode.frogvolley;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

public class TexturesFrog1 {

	public static TextureAtlas atlas;
	public static Texture frog;
	
	public static void load() {

		atlas = new TextureAtlas();

		atlas.insert(frog = new Texture("frog.png", 5, 4));

		atlas.complete();

	}

}
