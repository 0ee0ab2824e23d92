/*
 * Plays short sound effects and one looping background track, each on its own MediaPlayer, and
 * scales their volume by the music stream's current level. It remembers the background resource
 * id, so the track can be rebuilt after onPause/onResume or after sound is toggled. Disabling
 * sound keeps the background player but leaves it unstarted. Callers drive it from the activity
 * lifecycle and call cleanup to release both players.
 */
package jp.ixmevo.android.attacker.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class SoundManager {
	// サウンド用のメンバ変数
	private MediaPlayer mpEffect;
	private MediaPlayer mpBackground;
	private AudioManager mAudioManager;
	private float maxVolume;
	/**
	 * A value of -1 means no background track is selected, so onResume and setSoundEnable have
	 * nothing to rebuild.
	 */
	private int currentBackground = -1;
	
	// サウンド設定
	private boolean isSoundEnable = true;
	
	public Context mContext;
	
	public SoundManager(Context context, boolean isEnable) {
		this.mContext = context;
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Stored as a float so currentVolume/maxVolume divides as floats and gives a 0..1 gain.
		// For example, 7/15 gives about 0.47.
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		isSoundEnable = isEnable;
	}
	
	public boolean isSoundEnable() {
		return isSoundEnable;
	}
	
	public void setSoundEnable(boolean isEnable) {
		isSoundEnable = isEnable;
		// Rebuilds the track through playBackground, which starts it only when sound is enabled,
		// so turning sound off silences it. After onPause the player is null, so the track is not
		// rebuilt here and onResume restores it instead.
		if(mpBackground != null && currentBackground != -1) {
			playBackground(currentBackground);
		}
	}
	
	/**
	 * Only one effect plays at a time: a new call stops the one still playing and releases the old
	 * player. It does nothing while sound is disabled.
	 */
	public void playEffect(int id) {
		if(isSoundEnable) {
			try{
				if (mpEffect!=null){
					if (mpEffect.isPlaying()){
						mpEffect.stop();
					}
					mpEffect.release();
				}
			}catch(Exception e){
				// A failure while stopping or releasing the old player is only printed, so the new
				// effect is still created.
				e.printStackTrace();
			}
			mpEffect=null;
			mpEffect = MediaPlayer.create(mContext, id);
			// The volume is read once here, so changing the volume during a long effect does not
			// affect it.
			final int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			mpEffect.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					// 音量調整
					mpEffect.setVolume(
							currentVolume/maxVolume, currentVolume/maxVolume);
					// SEの場合はループさせる必要がない
					mpEffect.start();
				}
			});
			mpEffect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// Releasing and nulling on completion lets the next playEffect or stopEffect
					// skip an already finished player.
					mpEffect.stop();
					mpEffect.release();
					mpEffect = null;
				}
			});
		}
	}
	
	public void playBackground(int id) {
		// Only one background player exists at a time; the old one is released before its
		// replacement is created.
		if (mpBackground != null) {
			// クリア
			mpBackground.stop();
			mpBackground.release();
			mpBackground = null;
		}
		// The player is created even when sound is disabled, so the id is remembered and
		// setSoundEnable(true) can start it later.
		mpBackground = MediaPlayer.create(mContext, id);
		mpBackground.setLooping(true);
		if (isSoundEnable) {
			mpBackground.start();
		}
		currentBackground = id;
	}
	
	public void updateVolume() {
		final int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// playBackground sets no volume, so this is where the background gain follows the stream.
		// A track that is paused or disabled is left untouched.
		if (mpBackground != null && mpBackground.isPlaying() && isSoundEnable) {
			mpBackground.setVolume(currentVolume/maxVolume, currentVolume/maxVolume);
		}
	}
	
	/**
	 * currentBackground is kept so onResume can recreate the player. Because a new player is
	 * created, the track restarts from its beginning.
	 */
	public void onPause() {
		if (mpBackground != null) {
			// クリア
			mpBackground.stop();
			mpBackground.release();
		}
		mpBackground = null;
	}
	
	public void onResume() {
		if(currentBackground != -1 && mContext != null) {
			playBackground(currentBackground);
		}
	}
	
	public void stopEffect() {
		if (mpEffect != null) {
			mpEffect.stop();
			mpEffect.release();
		}
		mpEffect=null;
	}
	
	/**
	 * Clearing the id stops onResume and setSoundEnable from bringing the track back.
	 */
	public void stopBackground() {
		if (mpBackground != null) {
			mpBackground.stop();
			mpBackground.release();
		}
		mpBackground = null;
		currentBackground = -1;
	}
	
	public void cleanup() {
		stopEffect();
		stopBackground();
		currentBackground = -1;
	}
	
}
