/*
 * Stand-in for the Play games sign-in base activity (com.uplayonline.armadilloIAB), whose sign-in
 * service is not rebuilt here: the player is never signed in, and a sign-in attempt fails.
 */
package com.uplayonline.armadilloIAB;

import android.app.Activity;

public abstract class BaseGameActivity extends Activity {

	private boolean signedIn = false;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	protected boolean isSignedIn() {
		return signedIn;
	}

	protected void beginUserInitiatedSignIn() {
		onSignInFailed();
	}

	protected void signOut() {
		signedIn = false;
	}
}
