/*
 * Checks Veure_fin, the result screen, started directly with the level, both scores and the match
 * time as extras. It shows the score and time beside the level's record and rewrites
 * frog<level>.mlp with the best result and the played and won counts. It then shows the next-level
 * button, the more-levels button, or neither. Files last for the whole test, so successive results
 * build up one record.
 */
package apps.powdercode.frogvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	private static Activity result(int level, int punts1, int punts2, int minuts, int segons) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Veure_fin.class).putExtra("level", level)
				.putExtra("punts_1", punts1).putExtra("punts_2", punts2).putExtra("minuts", minuts)
				.putExtra("segons", segons);
		return AppHost.start(intent);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String file(Activity activity, int level) throws Exception {
		try (FileInputStream in = activity.openFileInput("frog" + level + ".mlp")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void aWinIsShownAndKeptAsTheRecord() throws Exception {
		Activity fin = result(1, 5, 2, 1, 7);
		assertEquals("5 - 2", text(fin, R.id.punts));
		assertEquals("01:07", text(fin, R.id.temps));
		assertEquals("5 - 2", text(fin, R.id.Rpunts));
		assertEquals("01:07", text(fin, R.id.Rtemps));
		// The fields are points1;points2;minutes;seconds;played;won, and a first win sets both
		// counts to 1.
		assertEquals(";5;2;1;7;1;1;", file(fin, 1));
		assertTrue(AppHost.shown(fin, R.id.seguent));
		assertFalse(AppHost.shown(fin, R.id.more));

		fin.findViewById(R.id.seguent).performClick();
		Intent next = shadowOf(fin).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getExtras().getInt("level"));
	}

	@Test
	public void eachRecordKeepsToItsLevelsFile() throws Exception {
		Activity fin = result(1, 5, 2, 1, 7);
		// FitxerLLegit returns the FileFrog it read. Reading level 2, which has no file, leaves
		// the default record there, and saving level 1 after totals++ changes only level 1's
		// played count.
		FileFrog level1 = new FileFrog(fin.getFilesDir(), "frog1.mlp").FitxerLLegit(fin, 1);
		new FileFrog(fin.getFilesDir(), "frog2.mlp").FitxerLLegit(fin, 2);
		level1.totals++;
		level1.guardaFitxer(fin);
		assertEquals(";5;2;1;7;2;1;", file(fin, 1));
		assertEquals(";0;0;99;59;0;0;", file(fin, 2));
	}

	@Test
	public void theRecordKeepsTheBestGoalDifferenceThenTheShorterTime() throws Exception {
		// Trace for level 2: 5-3 in 2:00 sets the record, and the 4-5 loss keeps it (played 2, won
		// 1). 5-3 in 1:59 replaces it on time alone (3, 2), and the repeat makes the counts 4, 3.
		// Finally 5-1 in 3:00 wins on goal difference, 4 over 2, despite the longer time (5, 4).
		Activity fin = result(2, 5, 3, 2, 0);
		fin = result(2, 4, 5, 1, 0);
		assertEquals("a loss does not replace a win", ";5;3;2;0;2;1;", file(fin, 2));
		assertEquals("5 - 3", text(fin, R.id.Rpunts));
		assertTrue("a past win keeps next open", AppHost.shown(fin, R.id.seguent));
		fin = result(2, 5, 3, 1, 59);
		assertEquals("same score in less time", ";5;3;1;59;3;2;", file(fin, 2));
		fin = result(2, 5, 3, 1, 59);
		fin = result(2, 5, 1, 3, 0);
		assertEquals("better goal difference", ";5;1;3;0;5;4;", file(fin, 2));
		assertEquals("03:00", text(fin, R.id.Rtemps));
	}

	@Test
	public void aLossWithNoRecordHidesNextAndTheLastLevelWonOffersMoreLevels() throws Exception {
		// A loss with no earlier win hides next but still records the game.
		Activity fin = result(1, 2, 5, 0, 45);
		assertFalse(AppHost.shown(fin, R.id.seguent));
		assertEquals(";2;5;0;45;1;0;", file(fin, 1));
		assertTrue(AppHost.click(fin, R.id.inici) instanceof MenuPrincipal);

		// Winning level 3 offers MoreLevels instead of next, and reiniciar replays the same level.
		fin = result(3, 5, 4, 2, 10);
		assertFalse(AppHost.shown(fin, R.id.seguent));
		assertTrue(AppHost.shown(fin, R.id.more));
		assertTrue(AppHost.click(fin, R.id.more) instanceof MoreLevels);

		fin = result(3, 5, 4, 2, 10);
		fin.findViewById(R.id.reiniciar).performClick();
		assertEquals(3, shadowOf(fin).getNextStartedActivity().getExtras().getInt("level"));
	}
}
