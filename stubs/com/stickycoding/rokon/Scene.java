/*
 * Stand-in for the Rokon engine's Scene (com.stickycoding.rokon): layers of sprites that the
 * engine moves each frame, the Box2D world the game sets, and a queue onto the UI thread.
 */
package com.stickycoding.rokon;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

public abstract class Scene {

	public Window window;
	public RokonActivity activity;

	private final List<List<Sprite>> layers = new ArrayList<List<Sprite>>();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private World world;
	private boolean ready;

	public Scene(int layerCount, int layerSize) {
		for (int i = 0; i < layerCount; i++)
			layers.add(new ArrayList<Sprite>(layerSize));
	}

	public void add(int layer, Sprite sprite) {
		layers.get(layer).add(sprite);
	}

	public void clear() {
		for (List<Sprite> layer : layers)
			layer.clear();
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public void removeWorld() {
		if (world != null)
			world.dispose();
		world = null;
	}

	public void queueUI(Runnable runnable) {
		uiHandler.post(runnable);
	}

	public void queueUI(long delayMillis, Runnable runnable) {
		uiHandler.postDelayed(runnable, delayMillis);
	}

	/** One frame: moves every sprite by the time since the last frame, then runs the game loop. */
	void frame(float seconds) {
		if (!ready) {
			ready = true;
			onReady();
		}
		for (List<Sprite> layer : layers) {
			for (int i = layer.size() - 1; i >= 0; i--)
				if (layer.get(i).removed)
					layer.remove(i);
			for (Sprite sprite : layer)
				sprite.update(seconds);
		}
		onGameLoop();
	}

	/** Passes a touch to the touchable sprites under it. */
	public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
		for (Sprite sprite : touchedSprites(x, y))
			sprite.onTouch(x, y, action, pointerCount, pointerId);
	}

	public void onTouchUp(float x, float y, int action, int pointerCount, int pointerId) {
		for (Sprite sprite : touchedSprites(x, y))
			sprite.onTouchUp(x, y, action, pointerCount, pointerId);
	}

	private List<Sprite> touchedSprites(float x, float y) {
		List<Sprite> touched = new ArrayList<Sprite>();
		for (List<Sprite> layer : layers)
			for (Sprite sprite : layer)
				if (sprite.touchable && x >= sprite.x && x <= sprite.x + sprite.width && y >= sprite.y
						&& y <= sprite.y + sprite.height)
					touched.add(sprite);
		return touched;
	}

	public void onTouchDown(float x, float y, int action, int pointerCount, int pointerId) {
	}

	public void onTouchMove(float x, float y, int action, int pointerCount, int pointerId) {
	}

	public void onKeyDown(int keyCode) {
	}

	public void onKeyUp(int keyCode) {
	}

	public abstract void onGameLoop();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onReady();
}
