package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

/** Stand-in for the icon-ad SDK's loader: loads no ads, logs each call. */
public class IconLoader<T> {
	static final String TAG = "IconLoader";
	private final String mediaCode;

	/**
	 * The context goes unused in this stub.
	 */
	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
		Log.i(TAG, "created for " + mediaCode);
	}

	public void setRefreshInterval(int seconds) {
		Log.i(TAG, "refresh every " + seconds + "s");
	}

	public void startLoading() {
		Log.i(TAG, "startLoading " + mediaCode);
	}

	public void stopLoading() {
		Log.i(TAG, "stopLoading " + mediaCode);
	}
}
