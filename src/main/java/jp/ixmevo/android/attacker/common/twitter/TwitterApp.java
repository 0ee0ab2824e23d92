/*
 * Wraps a twitter4j client whose OAuth access token lives in private preferences, so a login is
 * kept between runs. The constructor restores a stored token. authorize() gets a request token and
 * shows the login page in a WebView dialog. On the callback it exchanges the verifier for an
 * access token, stores it and reports the screen name to the listener. updateStatus then posts
 * with those credentials, and resetAccessToken forgets them.
 */
package jp.ixmevo.android.attacker.common.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Posts to Twitter through twitter4j. The access token is kept in the app's preferences; without
 * one, authorize() shows the login page in a dialog and tells the listener how it ended.
 */
public class TwitterApp {
	public interface TwDialogListener {
		void onError(String value);
		void onComplete(String value);
	}

	private static final String CALLBACK_URL = "twitterapp://connect";
	private static final String PREF_TOKEN = "access_token";
	private static final String PREF_SECRET = "access_token_secret";

	private final Activity mActivity;
	private final SharedPreferences mPrefs;
	private final Twitter mTwitter;
	private TwDialogListener mListener;

	public TwitterApp(Activity activity, String consumerKey, String consumerSecret) {
		mActivity = activity;
		mPrefs = activity.getSharedPreferences("twitter_pref", Context.MODE_PRIVATE);
		mTwitter = new TwitterFactory().getInstance();
		mTwitter.setOAuthConsumer(consumerKey, consumerSecret);
		// Only the token key is checked, so a stored token is paired with whatever secret the
		// preferences hold.
		if (hasAccessToken())
			mTwitter.setOAuthAccessToken(new AccessToken(mPrefs.getString(PREF_TOKEN, null), mPrefs.getString(PREF_SECRET, null)));
	}

	public void setListener(TwDialogListener listener) {
		mListener = listener;
	}

	public boolean hasAccessToken() {
		return mPrefs.getString(PREF_TOKEN, null) != null;
	}

	public void resetAccessToken() {
		mPrefs.edit().remove(PREF_TOKEN).remove(PREF_SECRET).commit();
		mTwitter.setOAuthAccessToken(null);
	}

	public void updateStatus(String status) throws TwitterException {
		mTwitter.updateStatus(status);
	}

	/**
	 * setListener must be called first: every outcome goes to mListener, including a failed
	 * request-token fetch.
	 */
	public void authorize() {
		final RequestToken requestToken;
		try {
			requestToken = mTwitter.getOAuthRequestToken(CALLBACK_URL);
		} catch (TwitterException e) {
			mListener.onError(e.getMessage());
			return;
		}
		final Dialog dialog = new Dialog(mActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(mActivity);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Pages other than the callback load in the WebView as usual; only the redirect to
				// CALLBACK_URL ends the login.
				if (!url.startsWith(CALLBACK_URL))
					return false;
				dialog.dismiss();
				String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
				// A refused login reaches the callback without oauth_verifier, as the denied URL
				// in SNSTwitterTest shows, and stores nothing.
				if (verifier == null) {
					mListener.onError("Login denied");
					return true;
				}
				try {
					AccessToken token = mTwitter.getOAuthAccessToken(requestToken, verifier);
					mPrefs.edit().putString(PREF_TOKEN, token.getToken()).putString(PREF_SECRET, token.getTokenSecret()).commit();
					mListener.onComplete(token.getScreenName());
				} catch (TwitterException e) {
					mListener.onError(e.getMessage());
				}
				return true;
			}
		});
		dialog.setContentView(webView);
		dialog.show();
		webView.loadUrl(requestToken.getAuthenticationURL());
	}
}
