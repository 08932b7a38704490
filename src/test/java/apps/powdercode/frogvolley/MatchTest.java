/*
 * Plays level 1 in Robolectric. match() goes from the picker into MainActivity, waits out the
 * loading cover and unpauses with a tap. The tests then drive the game with touches scaled to the
 * game's size, reflection on GameScene's private sprites and direct copDePilota calls. Time moves
 * only through AppHost.idle and ShadowSystemClock, so play advances step by step.
 */
package apps.powdercode.frogvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stickycoding.rokon.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	/**
	 * Robolectric's ShadowMediaPlayer needs media info for a data source before it will play it;
	 * here every source gets 60000 ms of length and no preparing delay.
	 */
	@Before
	public void mediaPlays() {
		// The host's media service: every track plays, for a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/** Starts level 1 from the level picker, lets the 2 s loading cover pass and taps "play". */
	static MainActivity match() {
		Activity picker = AppHost.click(AppHost.launch(), R.id.play);
		AnimatedSizingGallery gallery = (AnimatedSizingGallery) picker.findViewById(R.id.gallery);
		gallery.performItemClick(gallery.getAdapter().getView(1, null, gallery), 1, 1);
		MainActivity game = (MainActivity) AppHost.next(picker);
		// 2100 ms clears the 2 s cover; the scene stays paused until the tap at (240, 100).
		AppHost.idle(Duration.ofMillis(2100));
		assertEquals(View.GONE, game.findViewById(R.id.loadingLayout).getVisibility());
		assertTrue(scene(game).PAUSE);
		tap(game, 240, 100, 20);
		assertFalse(scene(game).PAUSE);
		return game;
	}

	static GameScene scene(MainActivity game) {
		return (GameScene) game.getScene();
	}

	static Sprite sprite(MainActivity game, String name) throws Exception {
		Field field = GameScene.class.getDeclaredField(name);
		field.setAccessible(true);
		return (Sprite) field.get(game.getScene());
	}

	/** A touch at a point of the 480 x 320 game, held for the given time. */
	static void tap(MainActivity game, float x, float y, long holdMillis) {
		View surface = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Scales game units to pixels: on a 960 x 640 surface, the point (240, 100) of the 480 x
		// 320 game becomes (480, 200).
		float px = x * surface.getWidth() / MainActivity.GAME_WIDTH, py = y * surface.getHeight() / MainActivity.GAME_HEIGHT;
		// Down and up share the down time, so they form one gesture held for holdMillis.
		long down = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, px, py, 0));
		AppHost.idle(Duration.ofMillis(holdMillis));
		game.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, px, py, 0));
		AppHost.idle(Duration.ofMillis(20));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aMatchFromTheLevelPickerIsPlayedToFiveAndEndsOnTheResultScreen() throws Exception {
		MainActivity game = match();
		Sprite frog = sprite(game, "frog1");
		float x = frog.getX(), y = frog.getY();
		// Holding the lower left for 500 ms should move the frog more than 20 units left. A tap
		// high above the frog makes it jump, and its y falls as it rises.
		tap(game, 10, 250, 500);
		assertTrue("steered left", frog.getX() < x - 20);
		tap(game, frog.getX(), 50, 100);
		assertTrue("jumped", frog.getY() < y - 5);

		// Idles a second at a time, up to 600 s, until the game starts another activity at the end
		// of the match.
		for (int second = 0; second < 600 && shadowOf(game).peekNextStartedActivity() == null; second++)
			AppHost.idle(Duration.ofSeconds(1));
		GameScene scene = scene(game);
		assertTrue(Math.max(scene.PUNTS_1, scene.PUNTS_2) == 5 && Math.min(scene.PUNTS_1, scene.PUNTS_2) < 5);
		assertTrue(text(game, R.id.time).matches("\\d\\d:\\d\\d"));
		assertTrue(game.isFinishing());

		Activity fin = AppHost.next(game);
		assertTrue(fin instanceof Veure_fin);
		// Zero-padded, e.g. 1 min 7 s gives 01:07.
		String time = String.format("%02d:%02d", scene.MIN_FINAL, scene.SEG_FINAL);
		assertEquals(scene.PUNTS_1 + " - " + scene.PUNTS_2, text(fin, R.id.punts));
		assertEquals(time, text(fin, R.id.temps));
		try (FileInputStream in = fin.openFileInput("frog1.mlp")) {
			// The saved record holds the score, minutes, seconds, played 1, and won 1 only when
			// frog 1 scored more.
			assertEquals(";" + scene.PUNTS_1 + ";" + scene.PUNTS_2 + ";" + scene.MIN_FINAL + ";" + scene.SEG_FINAL + ";1;"
					+ (scene.PUNTS_1 > scene.PUNTS_2 ? 1 : 0) + ";", new String(in.readAllBytes()));
		}
	}

	/** Lets the ball fall to the ground at x, clear of both frogs. */
	private static void drop(Sprite ball, float x) {
		ball.setX(x);
		// y grows downward, so a positive y speed makes the ball fall.
		ball.setY(250);
		ball.setSpeed(0, 50);
		AppHost.idle(Duration.ofMillis(500));
	}

	@Test
	public void theBallLandingOnASideGivesThePointToTheOtherFrog() throws Exception {
		MainActivity game = match();
		Sprite ball = sprite(game, "ball");
		drop(ball, 30);
		assertEquals(0, scene(game).PUNTS_1);
		assertEquals(1, scene(game).PUNTS_2);

		// Frog 2 took the point from the drop at x 30, so after 2 s the ball is expected in play
		// at x 360 on frog 2's side. The drop at x 450 then gives frog 1 a point.
		AppHost.idle(Duration.ofMillis(2000));
		assertEquals("served over the side that won", 360, ball.getX(), 0.1);
		drop(ball, 450);
		assertEquals(1, scene(game).PUNTS_1);
		assertEquals(1, scene(game).PUNTS_2);
	}

	@Test
	public void moreThanThreeTouchesByOneFrogGiveThePointToTheOther() throws Exception {
		// Saved before match() so the game reads them when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putBoolean("sound", false).putBoolean("music", false).commit();
		MainActivity game = match();
		assertFalse("the game reads the settings", MainActivity.SOUND || MainActivity.MUSIC);
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		GameScene scene = scene(game);
		assertTrue("Menu pauses", scene.PAUSE);
		Frog frog1 = (Frog) sprite(game, "frog1"), frog2 = (Frog) sprite(game, "frog2");
		// No frog touches more than three times in a row here, because frog 2's touch breaks frog
		// 1's run, so no point is scored. The clock moves 300 ms between touches.
		Frog[] touches = { frog1, frog1, frog1, frog2, frog1, frog1, frog1 };
		for (Frog frog : touches) {
			scene.copDePilota(frog);
			ShadowSystemClock.advanceBy(Duration.ofMillis(300));
		}
		assertEquals("the other frog's touch starts the count again", 0, scene.PUNTS_1 + scene.PUNTS_2);
		// A fourth touch in a row by frog 1 hands the point to frog 2.
		scene.copDePilota(frog1);
		assertEquals(0, scene.PUNTS_1);
		assertEquals(1, scene.PUNTS_2);
	}

	@Test
	public void aBallCentredOnTheFrogGoesStraightUp() throws Exception {
		MainActivity game = match();
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Frog frog1 = (Frog) sprite(game, "frog1");
		Sprite ball = sprite(game, "ball");
		// Centres the ball: x = frogX + (frogWidth - ballWidth) / 2. For example, a 40-wide frog
		// and a 20-wide ball put the ball 10 units in, resting on the frog's top.
		ball.setX(frog1.getX() + (frog1.getWidth() - ball.getWidth()) / 2);
		ball.setY(frog1.getY() - ball.getHeight());
		ball.setSpeed(0, 100);
		scene(game).copDePilota(frog1);
		assertEquals(0, ball.getSpeedX(), 0);
		assertTrue(ball.getSpeedY() < 0);
	}

	@Test
	public void keysBeforeTheGameHasLoadedAreLeftToTheScreen() {
		// Built without setup, so onCreate never ran and there is no scene; Menu and Back must not
		// fail, and the scene stays null.
		MainActivity game = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("level", 1)).get();
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(game.getScene());
	}

	@Test
	public void pauseKeepsTheBallAndTheTimeAndTheLowerPartEndsTheMatch() throws Exception {
		MainActivity game = match();
		AppHost.idle(Duration.ofMillis(1000));
		// One second of play comes first, so the clock reads 00:01 at the pause.
		tap(game, 20, 20, 20);
		GameScene scene = scene(game);
		assertTrue("the top-left corner pauses", scene.PAUSE);
		Sprite ball = sprite(game, "ball");
		// vel_bola keeps the ball's speed through the pause; on resume the sprite's speed should
		// match it within 1 and 2 units.
		float x = ball.getX(), y = ball.getY(), speedX = scene.vel_bola[0], speedY = scene.vel_bola[1];
		String time = text(game, R.id.time);
		AppHost.idle(Duration.ofSeconds(5));
		assertEquals(x, ball.getX(), 0.01);
		assertEquals(y, ball.getY(), 0.01);
		assertEquals("00:01", time);

		tap(game, 240, 100, 20);
		assertFalse(scene.PAUSE);
		assertEquals(speedX, ball.getSpeedX(), 1);
		assertEquals(speedY, ball.getSpeedY(), 2);
		assertEquals("the pause is not counted", "00:01", text(game, R.id.time));

		tap(game, 20, 20, 20);
		// Pausing and then tapping the lower middle (240, 240) ends the match, so the result
		// screen shows 0 - 0.
		tap(game, 240, 240, 20);
		AppHost.idle(Duration.ofMillis(100));
		Activity fin = AppHost.next(game);
		assertTrue(fin instanceof Veure_fin);
		assertEquals("0 - 0", text(fin, R.id.punts));
	}
}
