package com.google.analytics.tracking.android;

import android.util.Log;

/** Stand-in for the analytics SDK's tracker: logs each hit instead of sending it. */
public class Tracker {
	private static final String TAG = "Tracker";
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String screenName) {
		Log.i(TAG, trackingId + " view " + screenName);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(TAG, trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
