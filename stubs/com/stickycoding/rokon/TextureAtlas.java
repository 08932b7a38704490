/*
 * Stand-in for the Rokon engine's TextureAtlas (com.stickycoding.rokon). The engine packs the
 * textures into one image for the renderer; with no renderer here it only keeps them.
 */
package com.stickycoding.rokon;

import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {

	private final List<Texture> textures = new ArrayList<Texture>();

	public void insert(Texture texture) {
		textures.add(texture);
	}

	/** Nothing is left to pack without a renderer. */
	public void complete() {
	}
}
