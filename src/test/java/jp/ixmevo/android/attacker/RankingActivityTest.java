/*
 * Robolectric tests of the ranking screen. Each run writes five known high scores, builds the
 * activity through its whole start-up, and checks the score rows, the full-screen window, the ad
 * views and the tracker hits. The ad and analytics classes log each call. logs() collects the
 * messages logged under one tag, one per line, and CommonTest reuses it.
 */
package jp.ixmevo.android.attacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import jp.ixmevo.android.attacker.common.Common;
import jp.ixmevo.android.attacker.common.Config;

/** Starts the launcher screen as the manifest joins it; the first test prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void saveScores() {
		// Written before each test so the screen reads these instead of the zeros a fresh install
		// has; 1, 0 and -5 exercise the wording and unusual values.
		Common.writeFileToInternal(context, "highScore.dat", new int[] { 1200, 800, 1, 0, -5 });
	}

	public static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			text.append(item.msg).append('\n');
		return text.toString();
	}

	@Test
	public void showsTheSavedScoresFullScreenWithAdsAndTracking() {
		ActivityController<RankingActivity> controller = Robolectric.buildActivity(RankingActivity.class).setup();
		RankingActivity activity = controller.get();
		// Only scores above 1 say points, while 1, 0 and -5 all say point; first place is red,
		// second blue, the rest black.
		String[] texts = { "1: 1200 points", "2: 800 points", "3: 1 point", "4: 0 point", "5: -5 point" };
		int[] colors = { Color.RED, Color.BLUE, Color.BLACK, Color.BLACK, Color.BLACK };
		int[] ids = { R.id.score_1, R.id.score_2, R.id.score_3, R.id.score_4, R.id.score_5 };
		for (int i = 0; i < 5; i++) {
			TextView score = activity.findViewById(ids[i]);
			System.out.println("Ranking screen: " + score.getText());
			assertEquals(texts[i], score.getText().toString());
			assertEquals(colors[i], score.getCurrentTextColor());
			assertEquals(Config.fontRanking, score.getTypeface());
		}
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ads).getVisibility());
		// The ad classes show nothing here, so their log lines are the only sign that the screen
		// started them.
		assertTrue(logs("AdfurikunLayout").contains("startRotateAd"));
		assertTrue(logs("IconLoader").contains("startLoading"));
		assertTrue(logs("Tracker").contains("view " + Config.RANKIN_SCREEN));

		// Pausing must stop the icon loader that started while the screen came up.
		controller.pause();
		assertTrue(logs("IconLoader").contains("stopLoading"));
	}

	@Test
	public void withoutConnectionTheIconStripStaysHidden() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network ConnectionDetector reports offline, so the icon strip is left
		// invisible and never starts loading.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ads).getVisibility());
		assertFalse(logs("IconLoader").contains("startLoading"));
	}

	@Test
	public void backTracksTheClickAndClosesTheScreen() {
		RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
		// The back event carries the screen name as category, click as action and the button name
		// as label.
		assertTrue(logs("Tracker").contains("event " + Config.RANKIN_SCREEN + "/click/" + Config.GA_RANKIN_BACK_BTN));
	}

	@Test
	public void scoreCenterTracksTheClickAndOpensTheHighScoreBoard() {
		RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
		activity.findViewById(R.id.btn_scorecenter).performClick();
		assertTrue(logs("Tracker").contains(Config.GA_RANKIN_SCORE_CENTER_BTN));
		assertTrue(logs("ScoreCenter").contains("show jp.ixmevo.android.attacker.highscore"));
	}
}
