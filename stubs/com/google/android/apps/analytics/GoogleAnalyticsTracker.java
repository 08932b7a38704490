/*
 * Stand-in for the Google Analytics tracker (com.google.android.apps.analytics), which no registry
 * serves: page views are queued, and dispatch writes the queued pages to the log and clears them.
 * Nothing is sent anywhere.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private final List<String> queued = new ArrayList<String>();
	private String accountId;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
		this.accountId = accountId;
	}

	public void trackPageView(String page) {
		queued.add(page);
	}

	public boolean dispatch() {
		for (String page : queued)
			Log.i(TAG, accountId + " " + page);
		queued.clear();
		return true;
	}
}
