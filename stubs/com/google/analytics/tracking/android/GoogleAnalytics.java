package com.google.analytics.tracking.android;

import android.content.Context;

/** Stand-in for the analytics SDK: its trackers log what they would send. */
public class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
