/*
 * Checks the splash, the main menu and two screens that lead back to it. The splash opens
 * MenuPrincipal at 2 s, not before, with an AdView in AdLayout. Each menu button opens its screen
 * and finishes the menu, and Back on the menu closes it without starting anything. About_us and
 * MoreLevels return to the menu through Back or inici.
 */
package apps.powdercode.frogvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void splashOpensTheMenuAfterTwoSeconds() {
		Activity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PantallaLoading.class));
		// At 1.9 s nothing has started; the next 100 ms reaches the 2 s mark.
		AppHost.idle(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		AppHost.idle(Duration.ofMillis(100));
		Activity menu = AppHost.next(splash);
		assertTrue(menu instanceof MenuPrincipal);
		assertTrue(splash.isFinishing());
		assertTrue(((LinearLayout) menu.findViewById(R.id.AdLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void eachMenuButtonOpensItsScreenAndFinishesTheMenu() {
		// Buttons and screens pair by index. Billing is registered once, for the settings screen,
		// which uses it as SettingsTest shows.
		int[] buttons = { R.id.play, R.id.howto, R.id.about, R.id.settings, R.id.scores };
		Class<?>[] screens = { GoGame.class, Howto.class, About_us.class, SettingsActivity.class, Scores.class };
		AppHost.registerBilling();
		for (int i = 0; i < buttons.length; i++) {
			// The menu is launched afresh each time, since it finishes when a button is used.
			Activity menu = AppHost.launch();
			Activity screen = AppHost.click(menu, buttons[i]);
			assertEquals(screens[i], screen.getClass());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void backLeavesTheMenu() {
		Activity menu = AppHost.launch();
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void aboutAndMoreLevelsGoBackToTheMenu() {
		Activity about = AppHost.click(AppHost.launch(), R.id.about);
		about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppHost.next(about) instanceof MenuPrincipal);
		assertTrue(about.isFinishing());

		Activity more = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MoreLevels.class));
		assertTrue(AppHost.click(more, R.id.inici) instanceof MenuPrincipal);
		// A second MoreLevels is started because the first one was left through inici.
		more = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MoreLevels.class));
		more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppHost.next(more) instanceof MenuPrincipal);
		assertTrue(more.isFinishing());
	}
}
