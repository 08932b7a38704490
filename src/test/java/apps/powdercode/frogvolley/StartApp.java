package apps.powdercode.frogvolley;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way a phone does and prints the screen that it reaches: the README's start
 * command runs it (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		AppHost.registerBilling();
		Activity screen = AppHost.launch();
		StringBuilder words = new StringBuilder();
		listButtons(screen.getWindow().getDecorView(), words);
		System.out.println("Screen: " + screen.getClass().getSimpleName() + "\nButtons:" + words);
	}

	private static void listButtons(View view, StringBuilder words) {
		if (view instanceof Button && view.getVisibility() == View.VISIBLE)
			words.append(" [").append(((Button) view).getText()).append("]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				listButtons(((ViewGroup) view).getChildAt(i), words);
	}
}
