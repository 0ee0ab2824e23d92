package jp.maru.scorecenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server: keeps the posted scores of each board in memory, and
 * show(board) logs the board with its scores instead of opening the leaderboard.
 */
public class ScoreCenter {
	private static final String TAG = "ScoreCenter";
	private static final ScoreCenter INSTANCE = new ScoreCenter();
	private final Map<String, List<String>> boards = new HashMap<String, List<String>>();
	private boolean logEnable;

	public static ScoreCenter getInstance() {
		return INSTANCE;
	}

	/**
	 * Does nothing in this stub; posted scores stay only in memory.
	 */
	public void initialize(Context context) {
	}

	public void setLogEnable(boolean enable) {
		logEnable = enable;
	}

	public void setKeepViewCacheEnable(boolean enable) {
	}

	public void hello() {
		log("hello");
	}

	public synchronized void postScore(String board, String score) {
		List<String> scores = boards.get(board);
		if (scores == null)
			boards.put(board, scores = new ArrayList<String>());
		scores.add(score);
		log("postScore " + board + " " + score);
	}

	public synchronized void show(String board) {
		List<String> scores = boards.get(board);
		Log.i(TAG, "show " + board + " " + (scores == null ? "[]" : scores));
	}

	private void log(String message) {
		if (logEnable)
			Log.i(TAG, message);
	}
}
