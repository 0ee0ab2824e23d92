/*
 * Robolectric tests that call the shared Common helpers as the screens do: start-up settings,
 * internal files, the high-score table, preferences, the result counter, bitmaps, frame
 * animations, store links, score posting and the interstitial ad. Several tests read the shared
 * statics in Config. The log checks rely on the ad and score classes writing each call to the log.
 */
package jp.ixmevo.android.attacker.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static jp.ixmevo.android.attacker.RankingActivityTest.logs;

/** The helpers that the game's screens share, called as a screen would call them. */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theStartSetsUpTheAppAndInitSettingKeepsSavedScores() {
		// The application has run initSetting on a phone with no saved scores.
		assertArrayEquals(new int[5], (int[]) Common.getObjFromInternalFile(context, "highScore.dat"));
		assertNotNull(Config.fontRanking);
		assertNotNull(Config.scoreCenter);

		// Saved scores and a sound preference are set before calling initSetting again, to show it
		// keeps the scores and copies soundEnable into Config.isSoundEnable.
		Common.writeFileToInternal(context, "highScore.dat", new int[] { 9, 8, 7, 6, 5 });
		Common.SetPreferByBoolean(context, "soundEnable", true);
		Common.initSetting(context, 1920, 1080);
		assertArrayEquals(new int[] { 9, 8, 7, 6, 5 }, (int[]) Common.getObjFromInternalFile(context, "highScore.dat"));
		assertEquals(1.5f, Config.ratioX, 0f);
		assertEquals(1920, Config.SCREEN_WIDTH);
		assertEquals(157, Config.ADV_NORMAL_HEIGHT);
		assertEquals(168, Config.ADV_ICON_HEIGHT);
		assertTrue(Config.isSoundEnable);
		Common.saveResultInterval();
		// The counter is stored in result_interval_pref under result_interval, so one save after
		// start-up reads back as 1.
		assertEquals(1, context.getSharedPreferences("result_interval_pref", Context.MODE_PRIVATE).getInt("result_interval", 0));
	}

	@Test
	public void internalFilesRoundTripAndUnreadableScoresAreReplaced() throws Exception {
		assertNull(Common.getObjFromInternalFile(context, "missing.dat"));
		assertTrue(Common.writeFileToInternal(context, "name.dat", "player"));
		assertEquals("player", Common.getObjFromInternalFile(context, "name.dat"));
		Common.deleteFileFromInternal(context, "name.dat");
		assertNull(Common.getObjFromInternalFile(context, "name.dat"));

		// Bytes that are not a stored object make a damaged file, which initHighScoreLocal must
		// replace with five zero scores.
		try (FileOutputStream out = context.openFileOutput("highScore.dat", Context.MODE_PRIVATE)) {
			out.write("not a score list".getBytes());
		}
		Common.initHighScoreLocal(context);
		assertArrayEquals(new int[5], (int[]) Common.getObjFromInternalFile(context, "highScore.dat"));
	}

	@Test
	public void isHighScoreInsertsShiftsAndRejects() {
		int[] scores = { 50, 40, 30, 20, 10 };
		// 35 goes in at index 2, 20 and 10 shift down, and 10 falls off the end. A tie with the
		// top, 50, still counts and lands at index 1. 29 is below the last entry, 30, so it is
		// refused and the array is untouched. An empty table accepts nothing.
		assertTrue(Common.isHighScore(scores, 35));
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, scores);
		assertTrue(Common.isHighScore(scores, 50));
		assertArrayEquals(new int[] { 50, 50, 40, 35, 30 }, scores);
		assertFalse(Common.isHighScore(scores, 29));
		assertArrayEquals(new int[] { 50, 50, 40, 35, 30 }, scores);
		assertFalse(Common.isHighScore(new int[0], 100));
	}

	@Test
	public void sendScoreReachesTheScoreServerEvenBeforeInit() {
		// sendScore must post even while Config.scoreCenter is null; getScore then has the board
		// shown, and the pattern asks that the last score listed contains 4321.
		Config.scoreCenter = null;
		Common.sendScore(context, 4321);
		Common.getScore("jp.ixmevo.android.attacker.highscore");
		assertTrue(logs("ScoreCenter").matches("(?s).*show jp\\.ixmevo\\.android\\.attacker\\.highscore \\[.*4321\\]\n"));
	}

	@Test
	public void preferencesRoundTripWithTheirDefaults() {
		// Missing keys read as "", -1 or the given default, and false.
		assertEquals("", Common.GetPreferByString(context, "name"));
		assertEquals(-1, Common.GetPreferByInt(context, "level"));
		assertEquals(3, Common.GetPreferByInt(context, "level", 3));
		assertFalse(Common.GetPreferByBoolean(context, "soundEnable"));
		Common.SetPreferByString(context, "name", "ace");
		Common.SetPreferByInt(context, "level", 7);
		Common.SetPreferByBoolean(context, "soundEnable", true);
		assertEquals("ace", Common.GetPreferByString(context, "name"));
		assertEquals(7, Common.GetPreferByInt(context, "level", 3));
		assertTrue(Common.GetPreferByBoolean(context, "soundEnable"));
	}

	@Test
	public void resultIntervalCountsAndResets() {
		Common.resetResultInterval();
		Common.saveResultInterval();
		Common.saveResultInterval();
		assertEquals(2, Common.getResultInterval());
		Common.resetResultInterval();
		assertEquals(0, Common.getResultInterval());
	}

	@Test
	public void scaleBitmapScalesToTheTargetSize() {
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		// The target size is taken as given, so 200 by 100 becomes 100 by 150 without keeping the
		// aspect ratio; the same size gives back the same bitmap, and null gives null.
		Bitmap scaled = Common.ScaleBitmap(bitmap, 100, 150);
		assertEquals(100, scaled.getWidth());
		assertEquals(150, scaled.getHeight());
		assertSame(bitmap, Common.ScaleBitmap(bitmap, 200, 100));
		assertNull(Common.ScaleBitmap(null, 1, 1));
	}

	@Test
	public void animationTakesTheInclusiveRangeOfNumberedFrames() {
		// Reporting the package as android makes the frame names resolve among the platform's
		// drawables, which include numbered pointer_wait_ images.
		Context framework = new ContextWrapper(context) {
			@Override
			public String getPackageName() {
				return "android";
			}
		};
		// The range is inclusive: 10 to 12 gives three frames of 40 ms each, a reversed range
		// gives none, and an unknown name throws Resources.NotFoundException.
		AnimationDrawable animation = Common.createAnimationDrawableSet(framework, 10, 12, "pointer_wait_", 40);
		assertEquals(3, animation.getNumberOfFrames());
		assertEquals(40, animation.getDuration(2));
		assertEquals(0, Common.createAnimationDrawableSet(framework, 12, 10, "pointer_wait_", 40).getNumberOfFrames());
		assertThrows(Resources.NotFoundException.class, () -> Common.createAnimationDrawableSet(framework, 1, 1, "no_such_frame", 40));
	}

	@Test
	public void marketLinksOpenTheStore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Common.linkToReview(activity, "jp.ixmevo.android.attacker");
		assertEquals("market://details?id=jp.ixmevo.android.attacker", shadowOf(activity).getNextStartedActivity().getDataString());
		Common.linkToMarket(activity, "ixmevo");
		assertEquals("market://search?q=ixmevo&c=apps", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void beadIsRequestedAndEnded() {
		// With no Bead created, endBead must do nothing; after initBead, the request and the end
		// are logged for the same site id.
		Config.mBeadOptional = null;
		Common.endBead();
		assertEquals("", logs("Bead"));
		Common.initBead(context);
		Common.endBead();
		assertTrue(logs("Bead").endsWith("requestAd YOUR_BEAD_SITE_ID\nendAd YOUR_BEAD_SITE_ID\n"));
	}
}
