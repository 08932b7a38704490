/*
 * Stand-in for the Rokon engine's activity (com.stickycoding.rokon), which no registry serves. It
 * draws nothing: its content view is a plain surface that takes touches, with the interface layer
 * over it. Frames run on the main looper, about 60 a second: each moves the scene's sprites and
 * calls the scene's onReady (on the first frame) and onGameLoop.
 */
package com.stickycoding.rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class RokonActivity extends Activity {

	private static final long FRAME_MILLIS = 16;

	/** The running activity, which textures and sounds load their assets through. */
	static RokonActivity current;

	String graphicsPath = "";
	private float gameWidth, gameHeight;
	private FrameLayout interfaceLayer;
	private Scene scene;
	private boolean running;
	private long lastFrame;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (scene != null)
				scene.frame((now - lastFrame) / 1000f);
			lastFrame = now;
			if (running)
				handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		onCreate();
	}

	public void onCreate() {
	}

	/** The running activity's assets, for the textures and sounds. */
	public static AssetManager currentAssets() {
		return current.getAssets();
	}

	public void onLoadComplete() {
	}

	public void forceFullscreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void forceLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void setGameSize(float width, float height) {
		gameWidth = width;
		gameHeight = height;
	}

	/** Nothing is drawn here, so the draw priority has no effect. */
	public void setDrawPriority(int drawPriority) {
	}

	public void setGraphicsPath(String path) {
		graphicsPath = path;
	}

	public void createEngine(boolean debug) {
		FrameLayout root = new FrameLayout(this);
		final View surface = new View(this);
		surface.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (scene == null)
					return false;
				float x = event.getX() * gameWidth / v.getWidth();
				float y = event.getY() * gameHeight / v.getHeight();
				int pointerCount = event.getPointerCount();
				int pointerId = event.getPointerId(0);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					scene.onTouchDown(x, y, event.getAction(), pointerCount, pointerId);
					break;
				case MotionEvent.ACTION_MOVE:
					scene.onTouchMove(x, y, event.getAction(), pointerCount, pointerId);
					break;
				case MotionEvent.ACTION_UP:
					scene.onTouchUp(x, y, event.getAction(), pointerCount, pointerId);
					break;
				}
				return true;
			}
		});
		interfaceLayer = new FrameLayout(this);
		root.addView(surface);
		root.addView(interfaceLayer);
		setContentView(root);
		running = true;
		onLoadComplete();
	}

	public ViewGroup getInterface() {
		return interfaceLayer;
	}

	public void setScene(Scene scene) {
		scene.activity = this;
		this.scene = scene;
	}

	public Scene getScene() {
		return scene;
	}

	/** Ends the frame loop. */
	public void dispose() {
		running = false;
		handler.removeCallbacks(frame);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (scene != null)
			scene.onResume();
		if (running) {
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
		if (scene != null)
			scene.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (scene != null)
			scene.onKeyDown(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (scene != null)
			scene.onKeyUp(keyCode);
		return super.onKeyUp(keyCode, event);
	}
}
