/*
 * Walks the tutorial pages. Each next click opens the following page as a new Howto and finishes
 * the current one. Page 3 leads on to GoGame through play, or back to MenuPrincipal through next.
 * Page 0's inici button, or Back on any page, returns to the menu.
 */
package apps.powdercode.frogvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HowtoTest {

	private static int page(Activity howto) {
		return ((Howto) howto).pagina;
	}

	@Test
	public void pagesLeadToTheLevelPickerOrBackToTheMenu() {
		Activity page1 = AppHost.click(AppHost.launch(), R.id.howto);
		assertEquals(1, page(page1));
		Activity page2 = AppHost.click(page1, R.id.seguent);
		assertEquals(2, page(page2));
		assertTrue(page1.isFinishing());
		Activity page3 = AppHost.click(page2, R.id.seguent);
		assertEquals(3, page(page3));
		assertTrue(AppHost.click(page3, R.id.play) instanceof GoGame);

		// Rebuilds page 3 from the finishing page 1, whose views still take clicks, because the
		// earlier page 3 has already moved on to GoGame.
		page3 = AppHost.click(AppHost.click(page1, R.id.seguent), R.id.seguent);
		assertTrue(AppHost.click(page3, R.id.seguent) instanceof MenuPrincipal);
	}

	@Test
	public void pageZeroAndBackGoToTheMenu() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Howto.class).putExtra("pagina", 0);
		assertTrue(AppHost.click(AppHost.start(intent), R.id.inici) instanceof MenuPrincipal);

		Activity page2 = AppHost.start(intent.putExtra("pagina", 2));
		page2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppHost.next(page2) instanceof MenuPrincipal);
	}
}
