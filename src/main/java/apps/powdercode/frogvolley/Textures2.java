/*
 * Builds a second static atlas holding the background, ball and net textures; each field is
 * assigned inside its insert call and is null until load() runs.
 */
package apps.powdercode.frogvolley;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

public class Textures2 {

	public static TextureAtlas atlas;
	public static Texture background;
	public static Texture ball;
	public static Texture net;
	
	public static void load() {

		atlas = new TextureAtlas();

		atlas.insert(background = new Texture("back.png"));
		atlas.insert(ball = new Texture("ball.png"));
		atlas.insert(net = new Texture("net.png"));

		atlas.complete();

	}

}
