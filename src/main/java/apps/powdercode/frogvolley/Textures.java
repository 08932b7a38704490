/*
 * Loads the shared game textures into one Rokon TextureAtlas held in static fields; the fields
 * stay null until load() is called.
 */
package apps.powdercode.frogvolley;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

public class Textures {

	public static TextureAtlas atlas;
	public static Texture numero;
	public static Texture menu_info;
	public static Texture pause_menu;
	public static Texture tronc;
	public static Texture point;
	public static Texture end;
	
	public static void load() {

		atlas = new TextureAtlas();
		
		// numeros.png is split into a 5 by 2 grid of tiles, while the other textures are single
		// images.
		atlas.insert(numero = new Texture("numeros.png", 5,2));
		atlas.insert(menu_info = new Texture("menu_info.png"));
		atlas.insert(pause_menu = new Texture("pause_menu.png")); 
		atlas.insert(tronc = new Texture("tronc.png"));
		atlas.insert(point = new Texture("point.png"));
		atlas.insert(end = new Texture("end.png"));

		atlas.complete();

	}

}
