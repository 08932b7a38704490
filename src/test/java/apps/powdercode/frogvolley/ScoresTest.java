/*
 * Checks the scores screen, which has one gallery card per level, three in all. Each card lists
 * the level, an open or blocked image, the record score and time, and the won and played counts
 * read from the level's file. Back returns to the menu.
 */
package apps.powdercode.frogvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	/** The texts and the image of one level's card, in the order the card shows them. */
	private static String card(Activity scores, int position) {
		AnimatedSizingGallery gallery = (AnimatedSizingGallery) scores.findViewById(R.id.gallery);
		StringBuilder out = new StringBuilder();
		collect(gallery.getAdapter().getView(position, null, gallery), out);
		return out.toString().trim();
	}

	/**
	 * Walks the view tree depth-first. Text views add their words and image views add blocked or
	 * open by their drawable, each followed by " | ". card then trims the last space.
	 */
	private static void collect(View view, StringBuilder out) {
		if (view instanceof TextView)
			out.append(((TextView) view).getText()).append(" | ");
		if (view instanceof ImageView)
			out.append(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.blocked
					? "blocked | " : "open | ");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}

	@Test
	public void eachLevelHasACardAndALevelNotYetOpenIsBlocked() throws Exception {
		Activity menu = AppHost.launch();
		// The fifth and sixth fields, played 3 and won 2, appear as Played and Won. This win opens
		// level 2 while level 3 stays blocked, and levels with no file show 0 - 0 and 99:59.
		LevelPickerTest.saveRecord(menu, 1, ";5;2;1;07;3;2;");
		Activity scores = AppHost.click(menu, R.id.scores);
		assertEquals(3, ((AnimatedSizingGallery) scores.findViewById(R.id.gallery)).getAdapter().getCount());
		assertEquals("Level 1 | open | Record | 5 - 2   01:07 | Won:   2 | Played:   3 |", card(scores, 0));
		assertEquals("Level 2 | open | Record | 0 - 0   99:59 | Won:   0 | Played:   0 |", card(scores, 1));
		assertEquals("Level 3 | blocked | Record | 0 - 0   99:59 | Won:   0 | Played:   0 |", card(scores, 2));

		scores.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppHost.next(scores) instanceof MenuPrincipal);
	}
}
