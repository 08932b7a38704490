/*
 * Stand-in for the Rokon engine's Polygon (com.stickycoding.rokon): points x0, y0, x1, y1, ... in
 * units of the sprite's width and height.
 */
package com.stickycoding.rokon;

public class Polygon {

	static final Polygon RECTANGLE = new Polygon(new float[] { 0, 0, 1, 0, 1, 1, 0, 1 });

	final float[] points;

	public Polygon(float[] points) {
		this.points = points;
	}
}
