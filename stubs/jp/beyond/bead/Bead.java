package jp.beyond.bead;

import android.content.Context;
import android.util.Log;

/** Stand-in for the interstitial-ad SDK: shows no ad, logs each call. */
public class Bead {
	private static final String TAG = "Bead";
	private final String siteId;

	private Bead(String siteId) {
		this.siteId = siteId;
	}

	public static Bead createOptionalInstance(String siteId, int interval) {
		Log.i(TAG, "optional instance " + siteId + " every " + interval);
		return new Bead(siteId);
	}

	/**
	 * The context goes unused here, unlike in the SDK.
	 */
	public void requestAd(Context context) {
		Log.i(TAG, "requestAd " + siteId);
	}

	public void endAd() {
		Log.i(TAG, "endAd " + siteId);
	}
}
