/*
 * Stand-in for the Rokon engine's Window (com.stickycoding.rokon): the part of the game that the
 * screen shows.
 */
package com.stickycoding.rokon;

public class Window {

	private float x, y;
	private final float width, height;

	public Window(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
