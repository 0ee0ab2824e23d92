/*
 * Runs once as the process starts, before any activity, and passes the application context with
 * the display's pixel width and height to Common.initSetting.
 */
package jp.ixmevo.android.attacker;

import android.app.Application;
import android.util.DisplayMetrics;

import jp.ixmevo.android.attacker.common.Common;

/**
 * The app's start: sets up what every screen reads (Config sizes, sound, score center, the local
 * high scores, the ranking font) before the first activity is created.
 */
public class AttackerApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Common.initSetting(this, metrics.widthPixels, metrics.heightPixels);
	}
}
