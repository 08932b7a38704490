/*
 * Checks the level picker that the menu's play button opens. Gallery position 0 opens the
 * tutorial, and each later position is a level that is open only when the level before it has a
 * won record. Records are written beforehand as raw text with saveRecord. A click on an open level
 * starts MainActivity with its number in the level extra and finishes the picker, while a blocked
 * level starts nothing.
 */
package apps.powdercode.frogvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelPickerTest {

	/**
	 * Writes record text straight into the level's private file, frog<level>.mlp (mode 0 is
	 * MODE_PRIVATE), and must run before the picker opens; ScoresTest uses it too.
	 */
	static void saveRecord(Activity activity, int level, String record) throws Exception {
		try (OutputStream out = activity.openFileOutput("frog" + level + ".mlp", 0)) {
			out.write(record.getBytes());
		}
	}

	private static Activity picker() {
		return AppHost.click(AppHost.launch(), R.id.play);
	}

	private static Intent clickLevel(Activity picker, int position) {
		AnimatedSizingGallery gallery = (AnimatedSizingGallery) picker.findViewById(R.id.gallery);
		// Fires the gallery's item-click handling with a freshly built item view;
		// getNextStartedActivity gives null when the click started nothing, which is how a blocked
		// level shows.
		gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
		return shadowOf(picker).getNextStartedActivity();
	}

	private static int image(Activity picker, int position) {
		AnimatedSizingGallery gallery = (AnimatedSizingGallery) picker.findViewById(R.id.gallery);
		// The item is a group whose first child is the level image; the resource it was built from
		// is frog<n> for an open level and blocked otherwise.
		View item = ((ViewGroup) gallery.getAdapter().getView(position, null, gallery)).getChildAt(0);
		return shadowOf(((ImageView) item).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void levelOneStartsTheMatchAndABlockedLevelDoesNothing() {
		Activity picker = picker();
		assertEquals(0, ((AnimatedSizingGallery) picker.findViewById(R.id.gallery)).getSelectedItemPosition());
		assertEquals(R.drawable.frog1, image(picker, 1));
		assertEquals(R.drawable.blocked, image(picker, 2));
		assertNull(clickLevel(picker, 2));

		Intent match = clickLevel(picker, 1);
		assertEquals(MainActivity.class.getName(), match.getComponent().getClassName());
		assertEquals(1, match.getExtras().getInt("level"));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void aWonLevelOpensTheNextOneAndTheGalleryStartsThere() throws Exception {
		Activity menu = AppHost.launch();
		// The fields run points1;points2;minutes;seconds;played;won, so level 1 was won 5-3 and
		// level 2 ended 4-4 with no win.
		saveRecord(menu, 1, ";5;3;1;20;1;1;");
		saveRecord(menu, 2, ";4;4;2;00;1;0;");
		Activity picker = AppHost.click(menu, R.id.play);
		AnimatedSizingGallery gallery = (AnimatedSizingGallery) picker.findViewById(R.id.gallery);
		// The gallery opens on the highest open level, and after 400 ms its grow-and-rise
		// animation on the selected item has run.
		assertEquals(2, gallery.getSelectedItemPosition());
		AppHost.idle(java.time.Duration.ofMillis(400));
		assertEquals("the selected level grows", 1.3f, gallery.getSelectedView().getScaleX(), 0.01f);
		assertTrue("and rises", gallery.getSelectedView().getTranslationY() < 0);
		assertEquals(R.drawable.frog2, image(picker, 2));
		assertEquals(R.drawable.blocked, image(picker, 3));
		assertNull("a tie does not open level 3", clickLevel(picker, 3));
		assertEquals(2, clickLevel(picker, 2).getExtras().getInt("level"));
	}

	@Test
	public void theHowToEntryOpensTheTutorialAndBackGoesToTheMenu() {
		Activity picker = picker();
		Intent howto = clickLevel(picker, 0);
		assertEquals(Howto.class.getName(), howto.getComponent().getClassName());
		assertEquals(1, howto.getExtras().getInt("pagina"));

		picker = picker();
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppHost.next(picker) instanceof MenuPrincipal);
	}
}
