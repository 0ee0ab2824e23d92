/*
 * Drives Common.SNSTwitter end to end. It shows a dialog with the message, and OK either posts
 * with the stored token or opens the login dialog, whose WebView the tests walk through by hand.
 * TwitterApiStandIn runs once for the whole class, so statuses posted by one test stay visible to
 * later ones.
 */
package jp.ixmevo.android.attacker.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jp.ixmevo.android.attacker.R;
import jp.ixmevo.android.attacker.common.twitter.TwitterApp;
import twitterapi.TwitterApiStandIn;

/** Common.SNSTwitter against the Twitter stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SNSTwitterTest {
	private static TwitterApiStandIn twitter;
	private Activity activity;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Setting its twitter4j properties before any test builds a TwitterApp is what points the
		// client at the loopback server.
		twitter = new TwitterApiStandIn(0);
		twitter.twitter4jProperties().forEach(System::setProperty);
	}

	@AfterClass
	public static void stopStandIn() {
		twitter.stop();
	}

	@Before
	public void createActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Dialog share(String message) {
		Common.SNSTwitter(activity, message);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) dialog.findViewById(R.id.info)).getText().toString());
		return dialog;
	}

	/** Clicks OK with no token kept and returns the login dialog's WebView. */
	private WebView okOpensLogin(String message) {
		share(message).findViewById(R.id.ok).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		// The login Dialog holds the WebView as the only child of its content frame, where
		// setContentView put it.
		return (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Follows the login page as the WebView would, and hands the callback to its client. */
	private static void approve(WebView webView) throws Exception {
		// The login URL answers with a 302 whose Location is the callback. Redirects are turned
		// off so the test can hand that URL to the client itself, as a WebView would.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page.getHeaderField("Location")));
	}

	@Test
	public void loginKeepsTheTokenPostsAndRefusesADuplicate() throws Exception {
		// With no stored token the first post runs the login, stores the token and then posts; a
		// fresh TwitterApp finds the token in preferences.
		approve(okOpensLogin("first"));
		assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(new TwitterApp(activity, "key", "secret").hasAccessToken());

		share("second").findViewById(R.id.ok).performClick();
		assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());
		// The same text sent again is refused as a duplicate and gets its own toast.
		share("second").findViewById(R.id.ok).performClick();
		assertEquals("Posting Failed because of duplicate message...", ShadowToast.getTextOfLatestToast());

		List<String> posted = twitter.statuses(TwitterApiStandIn.SCREEN_NAME);
		// Only the last two statuses are compared, since the server's list lives for the whole
		// class.
		assertEquals(List.of("first", "second"), posted.subList(posted.size() - 2, posted.size()));
	}

	@Test
	public void aRefusedLoginKeepsNoToken() {
		WebView webView = okOpensLogin("refused");
		// A callback without oauth_verifier, as after a refusal, makes TwitterApp report an error,
		// which is shown as Login Failed.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "twitterapp://connect?denied=abc");
		assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
		assertFalse(new TwitterApp(activity, "key", "secret").hasAccessToken());
		assertFalse(twitter.statuses(TwitterApiStandIn.SCREEN_NAME).contains("refused"));
	}

	@Test
	public void withoutNetworkOkShowsANetworkError() {
		// With no active network, pressing OK only shows a network error toast.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		share("offline").findViewById(R.id.ok).performClick();
		assertEquals("Network error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelClosesWithoutPosting() {
		Dialog dialog = share("cancelled");
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(twitter.statuses(TwitterApiStandIn.SCREEN_NAME).contains("cancelled"));
	}
}
