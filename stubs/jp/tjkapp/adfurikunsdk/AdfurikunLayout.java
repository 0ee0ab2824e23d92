package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** Stand-in for the banner-ad SDK's view: shows no ad, logs each call. */
public class AdfurikunLayout extends FrameLayout {
	private static final String TAG = "AdfurikunLayout";

	public AdfurikunLayout(Context context) {
		super(context);
	}

	/**
	 * The key is only logged; no ads are fetched.
	 */
	public void setAdfurikunAppKey(String appKey) {
		Log.i(TAG, "app key " + appKey);
	}

	public void startRotateAd() {
		Log.i(TAG, "startRotateAd");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}
}
