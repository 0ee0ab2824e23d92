/*
 * Robolectric tests of SoundManager and its two MediaPlayers. Tracks 1 and 2 are registered with
 * ShadowMediaPlayer so that players built from those ids can prepare. player() reads the private
 * mpBackground and mpEffect fields by reflection, so renaming those fields breaks these tests.
 */
package jp.ixmevo.android.attacker.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** SoundManager as a game screen drives it, with two registered tracks. */
@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	private static final int BGM = 1;
	private static final int EFFECT = 2;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void registerTracks() {
		// Each track gets a 1000 ms duration and no preparation delay, under the android.resource
		// URI of the app's package and that id.
		for (int id : new int[] { BGM, EFFECT })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static MediaPlayer player(SoundManager sound, String name) throws Exception {
		Field field = SoundManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return (MediaPlayer) field.get(sound);
	}

	@Test
	public void backgroundLoopsAndRestartsAfterPause() throws Exception {
		SoundManager sound = new SoundManager(context, true);
		sound.playBackground(BGM);
		MediaPlayer first = player(sound, "mpBackground");
		assertTrue(first.isPlaying());
		assertTrue(first.isLooping());

		// Pausing releases the background player and clears the field; resuming builds a new one
		// that plays.
		sound.onPause();
		assertEquals(null, player(sound, "mpBackground"));
		sound.onResume();
		assertTrue(player(sound, "mpBackground").isPlaying());
	}

	@Test
	public void soundOffStaysSilentUntilTurnedOn() throws Exception {
		SoundManager sound = new SoundManager(context, false);
		sound.playEffect(EFFECT);
		assertEquals(null, player(sound, "mpEffect"));
		sound.playBackground(BGM);
		MediaPlayer silent = player(sound, "mpBackground");
		// With sound off, the background player is created but not started; turning sound on
		// releases it, leaving it in END, and starts a new one.
		assertFalse(silent.isPlaying());

		sound.setSoundEnable(true);
		assertTrue(player(sound, "mpBackground").isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(silent).getState());
	}

	@Test
	public void effectPlaysAndCleanupForgetsTheTrack() throws Exception {
		SoundManager sound = new SoundManager(context, true);
		sound.playBackground(BGM);
		sound.playEffect(EFFECT);
		// The effect is playing only after the main looper has run its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player(sound, "mpEffect").isPlaying());
		sound.updateVolume();
		// After cleanup, onResume brings neither player back.
		sound.cleanup();
		sound.onResume();
		assertEquals(null, player(sound, "mpBackground"));
		assertEquals(null, player(sound, "mpEffect"));
	}
}
