/*
 * Shared static helpers that the game's screens call for startup setup, bitmap scaling, frame
 * animations, store links, score-center and local high-score storage, preferences, status posting,
 * analytics, a result-display counter and special-banner XML reading. Most state lives in static
 * fields of Config, so order matters: initSetting fills the scale ratios, sound flag, font, score
 * center and Config.sharedPref, which the result-interval methods read afterwards. High scores go
 * through writeFileToInternal and getObjFromInternalFile as a serialized five-int array in
 * highScore.dat, and isHighScore updates that array in memory.
 */
package jp.ixmevo.android.attacker.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import jp.beyond.bead.Bead;
import jp.maru.scorecenter.ScoreCenter;
import jp.ixmevo.android.attacker.R;
import jp.ixmevo.android.attacker.common.specialbanner.XMLParser;
import jp.ixmevo.android.attacker.common.twitter.TwitterApp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Common{
	
	//**********************************************************************************
	//Bead連携処理
	//**********************************************************************************	
	public static void endBead(){
		// Guarded because initBead may never have run, leaving no ad instance to end.
		if(Config.mBeadOptional != null)
			Config.mBeadOptional.endAd();
	}

	//**********************************************************************************
	//アプリ全体時の設定処理
	//**********************************************************************************	
	public static void initSetting(Context mContext, int width, int height){
		// Each ratio is the device size over the design size in ImageSize; for example a
		// 720-pixel-wide device against a 480-pixel design gives ratioX 1.5, and every layout size
		// below is multiplied by it.
		float ratioX = (float)width/ImageSize.SCREEN_WIDTH;
		float ratioY = (float)height/ImageSize.SCREEN_HEIGHT;
		Config.ratioX = ratioX;
		Config.ratioY = ratioY;
		Config.SCREEN_WIDTH 		= (int) (ImageSize.SCREEN_WIDTH * ratioX);
        Config.SCREEN_HEIGHT 		= (int) (ImageSize.SCREEN_HEIGHT * ratioY);
        Config.ADV_NORMAL_HEIGHT 	= (int) (ImageSize.ADV_NORMAL_HEIGHT * ratioY);
        Config.ADV_ICON_HEIGHT 		= (int) (ImageSize.ADV_ICON_ADV_HEIGHT * ratioY);
        // Reads false when the key was never stored, so sound starts disabled until the preference
        // is set to true.
        Config.isSoundEnable = Common.GetPreferByBoolean(mContext, "soundEnable");
        System.out.println("Config.isSoundEnable :" + Config.isSoundEnable);
        Common.initScoreCenter(mContext);
        // Runs after the score center is set up and before the result-interval methods, which need
        // the Config.sharedPref value assigned at the end of this method.
        Common.initHighScoreLocal(mContext);
        Config.fontRanking =Typeface.createFromAsset(mContext.getAssets(), "HGRPP1.ttf");
		Config.sharedPref = mContext.getSharedPreferences("result_interval_pref", Context.MODE_PRIVATE);
	}

	//**********************************************************************************
	//画像のリサイズ処理
	//**********************************************************************************	
	public static Bitmap ScaleBitmap(Bitmap bm, float scaleWidth, float scaleHeight){
		Bitmap resizedBitmap = null;
		if(bm == null)
			return resizedBitmap;
		Matrix matrix = new Matrix();
		int width = bm.getWidth();
		int height = bm.getHeight();
		// scaleWidth and scaleHeight are target pixel sizes, not factors; a 200x100 bitmap with
		// targets 100 and 50 gives factors 0.5 and 0.5.
		float resizeScaleWidth = scaleWidth / width;
		float resizeScaleHeight = scaleHeight / height;
		resizedBitmap = bm;
		// When both factors are exactly 1.0 the input bitmap itself is returned, so the caller may
		// get the same object back rather than a copy.
		if(resizeScaleWidth != 1.0f || resizeScaleHeight != 1.0f){
		    // 上で作成したmatrixに倍率をセット
		    matrix.postScale(resizeScaleWidth, resizeScaleHeight);

		    // 画像のサイズ変更
		    resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		}
		return resizedBitmap;
	}
  
	//**********************************************************************************
	//アニメ処理
	//**********************************************************************************	
	public static AnimationDrawable createAnimationDrawableSet(Context mContext, int from,
            int to, String prefix, int durationMillis) {
        AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(false);
        for (int i = from; i <= to; i++) {
            Resources res = mContext.getResources();
            // Frame names are the prefix plus a two-digit index, so prefix "run_" with from 1 and
            // to 3 loads run_01, run_02 and run_03; both ends are included. A missing name makes
            // getIdentifier return 0 and getDrawable throw.
            int frameId = res.getIdentifier(prefix + String.format("%02d", i), "drawable",
                    mContext.getPackageName());
            animation.addFrame(res.getDrawable(frameId), durationMillis);
        }

        return animation;
    }
	
    /**
     *ここから広告
     */
    //**********************************************************************************
	//アンドロイドマーケットリンク処理
	//**********************************************************************************	
	public static void linkToReview(Activity activity, String linkTo) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		// Opens the store page of the given package id; if no app on the device handles market
		// links, startActivity throws.
		String url = String.format("market://details?id=%s", linkTo);
		marketIntent.setData(Uri.parse(url));
		activity.startActivity(marketIntent);
	}
	public static void linkToMarket(Activity activity, String linkTo) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		// Opens a store search restricted to apps for the given query text.
		String url = String.format("market://search?q=%s&c=apps", linkTo);
		marketIntent.setData(Uri.parse(url));
		activity.startActivity(marketIntent);
	}
 
    /**
     * スコアセンター
     */    
    public static void initScoreCenter(Context context) {   
		//初期化
		Config.scoreCenter = ScoreCenter.getInstance();
		// The score center is a singleton that has to be initialized with a context before hello,
		// show or postScore are used.
		Config.scoreCenter.initialize(context); 
		//ログ出力断行
		Config.scoreCenter.setLogEnable(true);
		Config.scoreCenter.setKeepViewCacheEnable(true);
		Config.scoreCenter.hello();
	}  
	public static void initHighScoreLocal(Context context) {   
		// Null covers both a missing file and one that cannot be read back, so an unreadable file
		// is replaced by a fresh zeroed table.
		Object result = getObjFromInternalFile(context, "highScore.dat");
		if(result == null){
			int[] highScore = new int[5]; 
			for(int i = 0; i < 5; i++){
				highScore[i] = 0;
			}
			writeFileToInternal(context, "highScore.dat", highScore);		
		}
	}
	  
	/*SCORECENTER*/
	public static void sendScore(Context context, int score) {
		// Lazily sets up the score center when initSetting has not run, but without the logging,
		// cache and hello calls that initScoreCenter adds.
		if(Config.scoreCenter == null){
			Config.scoreCenter = ScoreCenter.getInstance();
			Config.scoreCenter.initialize(context);
		}
		try {
			// The score is sent as text under a fixed leaderboard id; any failure is only printed,
			// so the caller never learns whether it was posted.
			Config.scoreCenter.postScore("jp.ixmevo.android.attacker.highscore", String.valueOf(score));
		} catch(Exception e) {
			e.printStackTrace();
		}	
	}
	public static void getScore(String leaderBoardId) {
		// Needs Config.scoreCenter already set by initScoreCenter or sendScore, otherwise this
		// throws.
		Config.scoreCenter.show(leaderBoardId);
	}  
	public static void getScore() {
		Config.scoreCenter.show("jp.ixmevo.android.attacker.highscore");
	}

	
	/*PREFER*/
	public static void SetPreferByString(Context context, String key, String value)
	{  
		SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = mPrefer.edit();
		ed.putString(key, value);
		// commit writes synchronously; its success result is ignored.
		ed.commit();
	} 
	public static String GetPreferByString(Context context, String key)
	{  
		SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns an empty string when the key is absent.
		return mPrefer.getString(key, "");
	}
    public static void SetPreferByInt(Context context, String key, int value){  
		SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = mPrefer.edit();
		ed.putInt(key, value);
		ed.commit();
	} 
	public static int GetPreferByInt(Context context, String key)
	{  
		SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns -1 for an absent key, so callers that store -1 themselves cannot tell it from no
		// value.
		return mPrefer.getInt(key, -1);
	}
	public static int GetPreferByInt(Context context, String key, int defaultValue)
	{ 
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	} 
    public static void SetPreferByBoolean(Context context, String key, boolean value){  
		SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = mPrefer.edit();
		ed.putBoolean(key, value);
		ed.commit();
	} 
	public static boolean GetPreferByBoolean(Context context, String key)
	{  
		SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefer.getBoolean(key, false);
	}

	/**
	 * Synchronized on the class so two writes cannot interleave; MODE_PRIVATE replaces any
	 * existing file. Returns false on any failure, including data that is not Serializable.
	 */
	public static synchronized boolean writeFileToInternal(Context context, String fileName, Object data){ 
		try{   
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(data);
			os.close();
		}catch(FileNotFoundException e){ 
			return false;
		}catch(IOException e){ 
			return false;
		}catch(Exception e){
			return false;
		}
		return true;
	} 
	public static Object getObjFromInternalFile(Context context, String fileName){   
		try{
			InputStream fis = context.openFileInput(fileName);
			ObjectInputStream	is = new ObjectInputStream(fis); 
			// Returns whatever object was stored; callers cast it, for example to the int array
			// kept in highScore.dat.
			Object obj = is.readObject();
			is.close();
			return obj;
		}catch(Exception e){ 
		}
		// Null means the file is missing, corrupt or its class cannot be loaded, which callers
		// cannot tell from each other.
		return null;
	}
	public static void deleteFileFromInternal(Context mContext, String filePath) {
		try{
			// The name is taken relative to the app's private files directory, and whether a file
			// was deleted is not reported.
			mContext.deleteFile(filePath);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}  
	
	/**
	 * Expects the array sorted highest first and edits it in place; the caller must save it. For
	 * [50,40,30,20,10] and 35, position 2 is found, 30 and 20 shift down, 10 drops off, giving
	 * [50,40,35,30,20] and true. A tie is placed above the equal entry; a score below all entries,
	 * or an empty array, returns false.
	 */
	public static boolean isHighScore(int[] highScore, int newScore){
		int highScorePos = highScore.length;
		for(int i = 0; i < highScore.length; i++){
			if(newScore >= highScore[i]){
				highScorePos = i;
				break;
			}
		}
		if(highScorePos != highScore.length){  
			for(int i = highScore.length - 1; i >= highScorePos + 1; i--){
				highScore[i] = highScore[i - 1];
			}  
			highScore[highScorePos] = newScore;
			return true;
		}
		return false;
	}
  
	/**
	 * Init Bead
	 * @param mContext
	 */
	public static void initBead(Context mContext){
		// Ad display interval comes from Config.INTERVER_BEAD; the request starts right away.
		Config.mBeadOptional = Bead.createOptionalInstance("YOUR_BEAD_SITE_ID", Config.INTERVER_BEAD);
		Config.mBeadOptional.requestAd(mContext);
	}
	
	public static void SNSTwitter(final Activity mContext, final String postData){
		final TwitterApp mTwitter = new TwitterApp(mContext,"YOUR_TWITTER_CONSUMER_KEY","YOUR_TWITTER_CONSUMER_SECRET");
		
		// This listener runs after an authorize call started from the dialog: a failed login
		// clears the stored token so the next attempt authorizes again, and a completed login
		// posts the pending text.
		TwitterApp.TwDialogListener  mTwLoginDialogListener =  new TwitterApp.TwDialogListener() {
    		@Override
			public void onError(String value) {
				postAsToast(mContext, Config.FROM.TWITTER_LOGIN, Config.MESSAGE.FAILED);
				Log.e("TWITTER", value);
				mTwitter.resetAccessToken();
			}
			@Override
			public void onComplete(String value) {
			    try{
			    	mTwitter.updateStatus(postData);
					postAsToast(mContext, Config.FROM.TWITTER_POST, Config.MESSAGE.SUCCESS);		
				}catch (Exception e) {	
	            // String.valueOf turns a null message into "null", so the check never throws;
	            // errors without "duplicate" only get a stack trace and no toast.
	            if (String.valueOf(e.getMessage()).contains("duplicate")) {
	            	postAsToast(mContext, Config.FROM.TWITTER_POST, Config.MESSAGE.DUPLICATE);
	            }
				e.printStackTrace();}//catch
			}
		}; 
		mTwitter.setListener(mTwLoginDialogListener);
		// Nothing is posted until the user confirms in this dialog.
		Dialog d = createTwitterDialog(mContext, postData, mTwitter);
		d.show();
	}
	
	private	static Dialog createTwitterDialog(final Activity mContext,final String message,final TwitterApp mTwitter){
		final Dialog dialog = new Dialog(mContext);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_twitter);
		TextView info= dialog.findViewById(R.id.info);
		info.setText(message);
	    Button ok = dialog.findViewById(R.id.ok);
	    Button cancle = dialog.findViewById(R.id.cancel);
	    // Not cancelable, so only the two buttons close the dialog.
	    dialog.setCancelable(false);
	    ok.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			    dialog.dismiss();
	    		// Connectivity is checked only after the dialog is dismissed, so a network failure
	    		// shows a toast with no dialog left open.
	    		ConnectionDetector connectCd= new ConnectionDetector(mContext);  
	            if(connectCd.isConnectingToInternet())  
	            {  
	            	if (mTwitter.hasAccessToken()) {	   
						try{
							mTwitter.updateStatus(message);
							postAsToast(mContext, Config.FROM.TWITTER_POST, Config.MESSAGE.SUCCESS);		
						}catch (Exception e) {	
				            if (String.valueOf(e.getMessage()).contains("duplicate")) {
				            	postAsToast(mContext, Config.FROM.TWITTER_POST, Config.MESSAGE.DUPLICATE);
				            }
							e.printStackTrace();}//catch
					} else 
						mTwitter.authorize();
			    }else{
			    	Toast.makeText(mContext, "Network error", Toast.LENGTH_SHORT).show();
			    }
			}
		});
	    cancle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			    dialog.dismiss();
			}
		});
		return dialog;
	}
	
	private static void postAsToast(Context mContext,Config.FROM from,Config.MESSAGE msg){
		//TODO:RESOURCE
		switch(from){
		case TWITTER_POST:
			switch(msg){
			case FAILED:
            	Toast.makeText(mContext, "Posting Failed", Toast.LENGTH_LONG).show(); 
				break;
			case SUCCESS:
            	Toast.makeText(mContext, "Posted Successfully", Toast.LENGTH_LONG).show(); 
				break;
			case DUPLICATE:
            	Toast.makeText(mContext, "Posting Failed because of duplicate message...", Toast.LENGTH_LONG).show(); 
				break;
			default:
				break;
			}
			break;
		case TWITTER_LOGIN:
			switch(msg){
			case FAILED:
            	Toast.makeText(mContext, "Login Failed", Toast.LENGTH_LONG).show(); 
				break;
			case SUCCESS:
            	Toast.makeText(mContext, "Login Successful", Toast.LENGTH_LONG).show(); 
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * For google analytic service
	 */
	public static void trackView(Context context, String screenName) {
		// Each call fetches the analytics singleton and the tracker for Config.TRACKER_ID, so no
		// tracker is kept between calls.
		GoogleAnalytics mGaInstance = GoogleAnalytics.getInstance(context);
		Tracker mGaTracker = mGaInstance.getTracker(Config.TRACKER_ID);
		mGaTracker.sendView(screenName);
	}
	
	public static void trackEvent(Context context, String category, String eventName) {
		GoogleAnalytics mGaInstance = GoogleAnalytics.getInstance(context);
		// The event action is always "click" and no value is attached.
		mGaInstance.getTracker(Config.TRACKER_ID).sendEvent(category, "click", eventName, null);
	}
	
	/**
	 * Interval for displaying result
	 */
	
	public static void saveResultInterval(){
		// Counts results shown since the last reset; starting from 0, three calls leave 3.
		// Config.sharedPref must already be set by initSetting.
		int save = Config.sharedPref.getInt("result_interval", 0);
		SharedPreferences.Editor editor = Config.sharedPref.edit();
		save++;
		editor.putInt("result_interval", save).commit();
		Log.i("result_interval", "set "+save);

	}
	
	public static int getResultInterval(){
		// Returns 0 when nothing has been saved since install or reset.
		int get = Config.sharedPref.getInt("result_interval", 0);
		Log.i("result_interval", "get "+get);
		return get;
	}
	
	public static void resetResultInterval(){
		Config.sharedPref.edit().putInt("result_interval", 0).commit();
		Log.i("result_interval", "reset");

	}
	
	public static HashMap<String, String> getXMLContentOfSpecialBanner(String url){
		HashMap<String, String> map = new HashMap<String, String>();
		XMLParser parser = new XMLParser();

		String xml = parser.getXmlFromUrl(url); // getting XML
		
		Document doc = parser.getDomElement(xml); // getting DOM element

		// Only the first android element is read; any later ones are ignored.
		NodeList nl = doc.getElementsByTagName("android");

		Element e = (Element) nl.item(0);
		map.put("title", parser.getValue(e, "title"));
		map.put("from", parser.getValue(e, "from"));
		map.put("to", parser.getValue(e, "to"));
		map.put("url", parser.getValue(e, "url"));
		map.put("banner", parser.getValue(e, "banner"));
		// gif is an attribute of the banner element, not a child element, so it is read with
		// getAttributeValue.
		map.put("gif", parser.getAttributeValue(e, "banner", "gif"));

		// The logging reads every value a second time from the DOM rather than from the map.
		Log.i("getXMLContentOfSpecialBanner", parser.getValue(e, "title"));
		Log.i("getXMLContentOfSpecialBanner", parser.getValue(e, "from"));
		Log.i("getXMLContentOfSpecialBanner", parser.getValue(e, "to"));
		Log.i("getXMLContentOfSpecialBanner", parser.getValue(e, "url"));
		Log.i("getXMLContentOfSpecialBanner", parser.getValue(e, "banner"));
		Log.i("getXMLContentOfSpecialBanner gif", parser.getAttributeValue(e, "banner", "gif"));
		return map;
	}	
	/**
	 * A background task wrapper that shows a spinner dialog while it runs, replaces its text with
	 * the first string passed to publishProgress, and dismisses it when the task finishes.
	 */
	private static class ApiAsync extends AsyncTask<Integer, String, Integer>{
		ProgressDialog dialog;
		Activity mContext;
		public ApiAsync(Activity context){
			this.mContext = context;
			// The dialog is made in the constructor so onPreExecute can show it at once.
			dialog = new ProgressDialog(mContext);
		}
		@Override
		protected void onPreExecute() {
            dialog.setMessage("Loading");	
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    dialog.setCancelable(true);		
		    dialog.show();
		}
		@Override
		protected Integer doInBackground(Integer ... arg0) {
			
			return 0;
		}
		@Override
		protected void onProgressUpdate(String ... values) {		
         	// Only the first published string is used; later values in the same call are ignored.
         	dialog.setMessage(values[0]);
		}
		@Override
		protected void onPostExecute(Integer p) {			
			 dialog.dismiss();
		}		
   }
}
