/*
 * Checks the settings screen opened from the menu. Toggles are saved in the settings shared
 * preferences, and the buy buttons are served by the billing service that AppHost registers. A
 * rating dialog shows each time the screen opens until rate is chosen. GeneralConfiguration's ADS
 * and ALL_LEVELS are static flags that a purchase changes, so they are put back after each test.
 */
package apps.powdercode.frogvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.android.vending.billing.BillingServiceStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * JUnit builds a new instance per test, so each test registers its own billing service before
	 * any screen opens.
	 */
	private BillingServiceStandIn billing = AppHost.registerBilling();

	@After
	public void unpaid() {
		GeneralConfiguration.ADS = true;
		GeneralConfiguration.ALL_LEVELS = false;
	}

	private static Activity settings() {
		Activity settings = AppHost.click(AppHost.launch(), R.id.settings);
		// The extra idle runs work posted to the main looper, such as the billing connection and
		// the dialog.
		ShadowLooper.idleMainLooper();
		return settings;
	}

	private static SharedPreferences prefs(Activity activity) {
		return activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	@Test
	public void togglesAreSavedAndTheUnpaidBillingUnlocksNothing() {
		Activity settings = settings();
		assertTrue(settings instanceof SettingsActivity);
		// With nothing saved, the sound toggle starts on. Each click flips a toggle and saves it,
		// here setting sound and control to false.
		assertTrue(((ToggleButton) settings.findViewById(R.id.togglebutton)).isChecked());
		settings.findViewById(R.id.togglebutton).performClick();
		settings.findViewById(R.id.togglebutton3).performClick();
		assertFalse(prefs(settings).getBoolean("sound", true));
		assertFalse(prefs(settings).getBoolean("control", true));

		// With nothing reported owned, the buy buttons change neither a flag nor a preference.
		settings.findViewById(R.id.buy_ads).performClick();
		settings.findViewById(R.id.buy_levels).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(GeneralConfiguration.ADS);
		assertFalse(GeneralConfiguration.ALL_LEVELS);
		assertFalse(prefs(settings).getAll().containsKey("purchases_remove_ads"));
		assertFalse(prefs(settings).getAll().containsKey("purchases_unlock_levels"));
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.games_logout).getVisibility());

		Activity menu = AppHost.click(settings, R.id.inici);
		assertTrue(menu instanceof MenuPrincipal);
		// The reopened screen reads the saved values: sound is off and togglebutton2 is still on.
		settings = AppHost.click(menu, R.id.settings);
		assertFalse(((ToggleButton) settings.findViewById(R.id.togglebutton)).isChecked());
		assertTrue(((ToggleButton) settings.findViewById(R.id.togglebutton2)).isChecked());
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppHost.next(settings) instanceof MenuPrincipal);
	}

	@Test
	public void aProductReportedOwnedIsSaved() {
		// When remove-ads is owned before the screen opens, it is saved as true and ADS goes off,
		// while unlock-levels stays unset.
		billing.markOwned(GeneralConfiguration.SKU_REMOVE_ADS);
		Activity settings = settings();
		assertTrue(prefs(settings).getBoolean("purchases_remove_ads", false));
		assertFalse(GeneralConfiguration.ADS);
		assertFalse(prefs(settings).getAll().containsKey("purchases_unlock_levels"));
		assertFalse(GeneralConfiguration.ALL_LEVELS);
	}

	@Test
	public void theRatingDialogShowsUntilRateIsChosen() {
		Activity settings = settings();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button closes the dialog without saving rating, so the dialog returns next
		// time.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(prefs(settings).getBoolean("rating", false));

		// Reset so that getLatestAlertDialog sees only dialogs from the next opening.
		ShadowAlertDialog.reset();
		settings = settings();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(prefs(settings).getBoolean("rating", false));
		// Rate saves rating and opens the market details page for the app's package.
		Intent market = shadowOf(settings).getNextStartedActivity();
		assertEquals("market://details?id=apps.powdercode.frogvolley", market.getDataString());

		ShadowAlertDialog.reset();
		settings();
		// Once the app is rated, opening settings shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
