/*
 * Stand-in for the Rokon engine's PhysicalSprite (com.stickycoding.rokon): the game moves its
 * physical sprites itself, so here it is a plain Sprite.
 */
package com.stickycoding.rokon;

public class PhysicalSprite extends Sprite {

	public PhysicalSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
