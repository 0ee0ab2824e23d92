/*
 * Holds the sizes, services and flags that Common.initSetting fills once at start and the screens
 * then read as statics, plus fixed names for ads and analytics.
 */
package jp.ixmevo.android.attacker.common;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import jp.beyond.bead.Bead;
import jp.maru.scorecenter.ScoreCenter;

/**
 * App-wide settings and state. The mutable statics are set by Common.initSetting and the screens.
 */
public class Config {
	// 画面サイズと倍率
	public static float ratioX;
	public static float ratioY;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/**
	 * Pixel heights of the ad areas, derived by initSetting from the screen; CommonTest expects
	 * 157 and 168 for a 1920 by 1080 screen.
	 */
	public static int ADV_NORMAL_HEIGHT;
	public static int ADV_ICON_HEIGHT;

	public static boolean isSoundEnable;
	public static ScoreCenter scoreCenter;
	public static Typeface fontRanking;
	public static SharedPreferences sharedPref;

	// Bead
	public static Bead mBeadOptional;
	public static final int INTERVER_BEAD = 3;

	// Google Analytics
	public static final String TRACKER_ID = "YOUR_GA_TRACKER_ID";
	/**
	 * Serves as both the ranking screen's view name and the category of its button events, logged
	 * as Ranking Screen/click/<button name>.
	 */
	public static final String RANKIN_SCREEN = "Ranking Screen";
	public static final String GA_RANKIN_BACK_BTN = "Ranking Back Button";
	public static final String GA_RANKIN_SCORE_CENTER_BTN = "Ranking Score Center Button";
	public static final String GA_ADS_ASTA = "Asta Icon Ad";

	public enum FROM { TWITTER_POST, TWITTER_LOGIN }

	public enum MESSAGE { SUCCESS, FAILED, DUPLICATE }
}
