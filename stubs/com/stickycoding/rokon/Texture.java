/*
 * Stand-in for the Rokon engine's Texture (com.stickycoding.rokon): a PNG under the assets'
 * graphics path, cut into columns and rows of tiles. Its width and height are the PNG's, read from
 * its header; no image is decoded.
 */
package com.stickycoding.rokon;

import java.io.DataInputStream;
import java.io.IOException;

public class Texture {

	final int columns, rows;
	private final int width, height;

	public Texture(String file) {
		this(file, 1, 1);
	}

	public Texture(String file, int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
		try (DataInputStream in = new DataInputStream(
				RokonActivity.currentAssets().open(RokonActivity.current.graphicsPath + file))) {
			in.skipBytes(16); // signature, then the IHDR chunk's length and type
			width = in.readInt();
			height = in.readInt();
		} catch (IOException e) {
			throw new IllegalStateException("No texture " + file, e);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
