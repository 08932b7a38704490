/*
 * Stand-in for the Rokon engine's Sprite (com.stickycoding.rokon): a rectangle with a texture tile,
 * speed and acceleration in pixels per second, tile animation and a collision polygon. Nothing is
 * drawn: colour, visibility and rotation are only kept.
 */
package com.stickycoding.rokon;

public class Sprite {

	public float x, y;
	public boolean animated;

	float width, height;
	boolean touchable, removed;
	Polygon polygon = Polygon.RECTANGLE;

	private float speedX, speedY, accelerationX, accelerationY;
	private float rotation;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true;
	private Texture texture;
	private int tile;
	private int firstTile, lastTile, loops;
	private long tileMillis;
	private boolean returnToStart;
	private float animationMillis;

	public Sprite(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Moves the sprite and steps its animation by the given time. */
	void update(float seconds) {
		speedX += accelerationX * seconds;
		speedY += accelerationY * seconds;
		x += speedX * seconds;
		y += speedY * seconds;
		if (animated) {
			animationMillis += seconds * 1000;
			int frames = lastTile - firstTile + 1;
			int step = (int) (animationMillis / tileMillis);
			if (loops > 0 && step >= frames * loops) {
				animated = false;
				tile = returnToStart ? firstTile : lastTile;
			} else {
				tile = firstTile + step % frames;
			}
		}
	}

	public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
	}

	public void onTouchUp(float x, float y, int action, int pointerCount, int pointerId) {
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getSpeedX() {
		return speedX;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeed(float speedX, float speedY) {
		this.speedX = speedX;
		this.speedY = speedY;
	}

	public void setSpeedX(float speedX) {
		this.speedX = speedX;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public void accelerate(float accelerationX, float accelerationY) {
		this.accelerationX = accelerationX;
		this.accelerationY = accelerationY;
	}

	public void accelerateX(float accelerationX) {
		this.accelerationX = accelerationX;
	}

	public void accelerateY(float accelerationY) {
		this.accelerationY = accelerationY;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
		tile = 0;
	}

	public void setTextureTile(int index) {
		tile = index;
	}

	public void setTextureTile(int column, int row) {
		tile = row * texture.columns + column;
	}

	/** Shows the tiles from firstTile to lastTile, each for tileMillis, loops times (0: for ever). */
	public void animate(int firstTile, int lastTile, long tileMillis, int loops, boolean returnToStart) {
		this.firstTile = firstTile;
		this.lastTile = lastTile;
		this.tileMillis = tileMillis;
		this.loops = loops;
		this.returnToStart = returnToStart;
		animationMillis = 0;
		tile = firstTile;
		animated = true;
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	/** Turns to the angle; with no renderer the turn is immediate, whatever its time and type. */
	public void rotateTo(float angle, int direction, long time, int type) {
		rotation = angle;
	}

	public void setRGBA(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public void hide() {
		visible = false;
	}

	public void show() {
		visible = true;
	}

	public void setTouchable() {
		touchable = true;
	}

	public void setPolygon(Polygon polygon) {
		this.polygon = polygon;
	}

	/** Takes the sprite off its scene before the next frame. */
	public void remove() {
		removed = true;
	}
}
