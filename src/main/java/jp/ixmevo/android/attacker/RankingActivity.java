/*
 * Shows the saved high scores as a full-screen ranking page, with every size and position scaled
 * from reference layout units by the screen's width and height ratios. onCreate binds the rank
 * views and stores those ratios in Config, then initResource styles and places the rows and
 * buttons, adds a banner ad across the top, and sets up the icon ad strip and click handlers. The
 * ratios must be written before any layout math runs, which is why onCreate sets them before
 * calling initResource. onResume and onPause start and stop the icon loader and pass the lifecycle
 * on to the banner.
 */
package jp.ixmevo.android.attacker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.ixmevo.android.attacker.common.Common;
import jp.ixmevo.android.attacker.common.Config;
import jp.ixmevo.android.attacker.common.ConnectionDetector;
import jp.ixmevo.android.attacker.common.ImageSize;

/**
 * Ranking Screen
 */
public class RankingActivity extends Activity
{
    private Context						mContext;
	private AdfurikunLayout				adfurikunView;
	/**
	 * Five rank rows; index i holds rank i+1, matching the score_1 to score_5 ids bound in
	 * onCreate.
	 */
	private TextView[]					tvHighScoreView = new TextView[5];
	private ImageView[]					imgPointView = new ImageView[5];
	private ImageView[]					imgNumberView = new ImageView[5];
	private Button						btnBack;
	private Button						btnScoreCenter;
	/**
	 * Score center button geometry in screen pixels, filled by initSize and applied at the end of
	 * initContentLayout.
	 */
	private int							centerHeight;
	private int							centerWidth;
	private int							centerX;
	private int							centerY;
	private RelativeLayout				parent;
    private IconLoader<Integer>			_iconLoader;
    private final String				_LOG_TAG = getClass().getPackage().getName();
    private ConnectionDetector			cd;
    private LinearLayout				vGrpAdv;
    /**
     * Shared by both button handlers so one press is handled at a time.
     */
    private boolean						isClicked = false;
    private Bitmap						bmPoint = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		// Window features must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_ranking);
		mContext = this;
		imgNumberView[0] = findViewById(R.id.number_1);
		imgNumberView[1] = findViewById(R.id.number_2);
		imgNumberView[2] = findViewById(R.id.number_3);
		imgNumberView[3] = findViewById(R.id.number_4);
		imgNumberView[4] = findViewById(R.id.number_5);
		
		tvHighScoreView[0] = findViewById(R.id.score_1);
		tvHighScoreView[1] = findViewById(R.id.score_2);
		tvHighScoreView[2] = findViewById(R.id.score_3);
		tvHighScoreView[3] = findViewById(R.id.score_4);
		tvHighScoreView[4] = findViewById(R.id.score_5);
				
		imgPointView[0] = findViewById(R.id.point_1);
		imgPointView[1] = findViewById(R.id.point_2);
		imgPointView[2] = findViewById(R.id.point_3);
		imgPointView[3] = findViewById(R.id.point_4);
		imgPointView[4] = findViewById(R.id.point_5);
		
		btnBack = findViewById(R.id.btn_back);
		btnScoreCenter = findViewById(R.id.btn_scorecenter);
		
		Display display = getWindowManager().getDefaultDisplay();
		Config.SCREEN_WIDTH = display.getWidth();
		Config.SCREEN_HEIGHT = display.getHeight();
		// The float cast avoids integer division; for example, a 720-pixel screen over a 480-unit
		// reference width gives ratioX 1.5, not 1.
		Config.ratioX = (float)Config.SCREEN_WIDTH/ImageSize.SCREEN_WIDTH;
		Config.ratioY = (float)Config.SCREEN_HEIGHT/ImageSize.SCREEN_HEIGHT;
		// Must come after the ratios above, since every layout size in initResource is multiplied
		// by them.
		initResource();
	}	
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Records a screen view each time the activity becomes visible, not only on first
		// creation.
		Common.trackView(this, Config.RANKIN_SCREEN);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// cd is created in loadContentLayout during onCreate, so it exists here; the icon strip is
		// shown and loaded only while a connection is reported.
		if (cd.isConnectingToInternet()) {
			vGrpAdv.setVisibility(View.VISIBLE);
			_iconLoader.startLoading();
		}
		adfurikunView.onResume();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		// Stops icon refreshing before the activity leaves the foreground; onResume restarts it.
		_iconLoader.stopLoading();
		adfurikunView.onPause();
		super.onPause();
	}	
	/**
	 * Initial resource
	 */
	private void initResource()
	{
		// initSize runs first because initContentLayout places the score center button with the
		// values it computes.
		initSize();
		initBitmap(mContext);
		initContentLayout();

		parent = findViewById(R.id.top_layout);
		parent.setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_background));
		
		// banner ad across the top of the screen
		adfurikunView = new AdfurikunLayout(this);
        adfurikunView.setAdfurikunAppKey("YOUR_ADFURIKUN_APP_KEY");
		// Full width, and 100 reference units tall scaled by ratioX; with ratioX 1.5 the banner is
		// 150 pixels high.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(100 * Config.ratioX));
		lp.leftMargin = 0;
		lp.topMargin = 0;
        parent.addView(adfurikunView, lp);
        adfurikunView.startRotateAd();
		// Runs after the banner is added so the icon strip can be brought in front of it.
		loadContentLayout();
	}
		
	public void initSize()
	{
		centerWidth = (int)(ImageSize.RANKING_CENTER_WIDTH * Config.ratioX);
		centerHeight = (int)(ImageSize.RANKING_CENTER_HEIGH * Config.ratioY);
		centerX = (int)(ImageSize.RANKING_CENTER_X * Config.ratioX);
		centerY = (int)(ImageSize.RANKING_CENTER_Y * Config.ratioY);		
	}
	
	public void initBitmap(Context mContext)
	{
		imgNumberView[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_img_1));
		imgNumberView[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_img_2));
		imgNumberView[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_img_3));
		imgNumberView[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_img_4));
		imgNumberView[4].setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_img_5));
		
		for (int i = 0; i < 5; i++) {
			imgPointView[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_point));
		}
		
		btnBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_btn_back_frame));
		btnScoreCenter.setBackgroundDrawable(getResources().getDrawable(R.drawable.rankin_btn_scorecenter_frame));
	}	
	
	private void initContentLayout() {
		// One row is built for each entry in the stored array, so its length must not exceed the
		// five views per array; the cast requires the file to hold an int array.
		int[] highScore = (int[])Common.getObjFromInternalFile(mContext, "highScore.dat");
		for (int i = 0; i < highScore.length; i++) {
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int)(ImageSize.RANKING_NUMBER_WIDTH * Config.ratioX), (int)(ImageSize.RANKING_NUMBER_HEIGH * Config.ratioY));
			lp1.leftMargin = (int)(ImageSize.RANKING_NUMBER_X * Config.ratioX);
			// Rows are spaced by the image height plus 10 reference units, summed before scaling;
			// with Y 100 and height 50, row i=2 sits at 100 + 60*2 = 220 units times ratioY.
			lp1.topMargin = (int)((ImageSize.RANKING_NUMBER_Y + (ImageSize.RANKING_NUMBER_HEIGH + 10) * i) * Config.ratioY);
			imgNumberView[i].setLayoutParams(lp1);
			// The rank number images are placed but hidden, so only the text rows are seen.
			imgNumberView[i].setVisibility(View.GONE);

			// Scores of 1 or less, including 0 and negatives, use the singular; a score of 1 in
			// row 0 reads "1: 1 point", and 7 in row 2 reads "3: 7 points".
			if(highScore[i] <= 1)
				tvHighScoreView[i].setText((i+1)+": " + getStringFromscore(highScore[i]) + " point");
			else
				tvHighScoreView[i].setText((i+1)+": " + getStringFromscore(highScore[i]) + " points");
			tvHighScoreView[i].setTypeface(Config.fontRanking);
			// Rank 1 is red, rank 2 blue, all lower ranks black.
			if((i+1) == 1)
				tvHighScoreView[i].setTextColor(Color.RED);
			else if((i+1) == 2)
				tvHighScoreView[i].setTextColor(Color.BLUE);
			else
				tvHighScoreView[i].setTextColor(Color.BLACK);
			tvHighScoreView[i].setGravity(Gravity.LEFT);
			// The 18 base size is scaled by ratioX and truncated; TextView.setTextSize with one
			// argument treats the value as scaled pixels.
			tvHighScoreView[i].setTextSize((int)(18 * Config.ratioX));
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);				
			// The view has not been laid out yet in onCreate, so getWidth usually returns 0 and
			// the margin reduces to the scaled RANKING_SCORE_X.
			lp2.leftMargin = (int)(ImageSize.RANKING_SCORE_X * Config.ratioX - tvHighScoreView[i].getWidth());
			// Text rows step by the number height plus 2, a tighter step than the number images'
			// plus 10.
			lp2.topMargin = (int)((ImageSize.RANKING_SCORE_Y + (ImageSize.RANKING_NUMBER_HEIGH + 2) * i) * Config.ratioY);
			tvHighScoreView[i].setLayoutParams(lp2);
			
			RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams((int)(ImageSize.RANKING_POINT_WIDTH * Config.ratioX), (int)(ImageSize.RANKING_POINT_HEIGH * Config.ratioY));
			lp5.leftMargin = (int)(ImageSize.RANKING_POINT_X * Config.ratioX);
			// Point images step by their own height plus 25 reference units per row.
			lp5.topMargin = (int)((ImageSize.RANKING_POINT_Y + (ImageSize.RANKING_POINT_HEIGH + 25) * i) * Config.ratioY);
			
			imgPointView[i].setImageBitmap(bmPoint);			
			imgPointView[i].setLayoutParams(lp5);			
			// Point images are hidden like the number images.
			imgPointView[i].setVisibility(View.GONE);
		}
		
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams((int)(ImageSize.RANKING_BACK_WIDTH * Config.ratioX), (int)(ImageSize.RANKING_BACK_HEIGH * Config.ratioY));
		lp4.leftMargin = (int)(ImageSize.RANKING_BACK_X * Config.ratioX);
		lp4.topMargin = (int)(ImageSize.RANKING_BACK_Y * Config.ratioY);
		btnBack.setLayoutParams(lp4);
		
		// Uses the pixel values initSize already scaled, so no ratio is applied here.
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(centerWidth, centerHeight);
		lp5.leftMargin = centerX;
		lp5.topMargin = centerY;
		btnScoreCenter.setLayoutParams(lp5);
	}
	
	private void loadContentLayout()
	{
		// Must precede bringChildToFront, because setUpIconLoader is where vGrpAdv is looked up.
		setUpIconLoader();
        cd = new ConnectionDetector(mContext);
        // Puts the icon strip in front of the later-added banner and the other children of the top
        // layout.
        parent.bringChildToFront(vGrpAdv);
		viewClick();
	}	
	
	/**
	 * View click 
	 */
	private void viewClick()
	{
		btnBack.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// The flag is set and cleared inside the same call on the UI thread; finish() only
				// schedules closing, so the reset still runs.
				if(!isClicked)
				{
					isClicked = true;
					Common.trackEvent(mContext, Config.RANKIN_SCREEN, Config.GA_RANKIN_BACK_BTN);
					finish();
					isClicked = false;
				}
			}
		});
		
		btnScoreCenter.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(!isClicked)
				{
					isClicked = true;
		            Common.trackEvent(mContext, Config.RANKIN_SCREEN, Config.GA_RANKIN_SCORE_CENTER_BTN);
		            Common.getScore();
		            isClicked = false;
				}
			} 
		});	
	}
	
	/**
	 * Get string for score
	 */
	private String getStringFromscore(int score)
	{
		// Decimal text: 1200 gives "1200" and -5 gives "-5".
		return String.valueOf(score);
	}
	/**
	 * Initial Icon Loader
	 */
    protected void setUpIconLoader(){
        // Builds the loader only once; onResume and onPause use the instance created here.
        if(this._iconLoader == null){
            try 
            {
            	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Config.SCREEN_WIDTH, Config.ADV_ICON_HEIGHT);
            	lp.leftMargin = 0;
            	// Anchors the strip to the bottom edge; an 800-pixel screen with a 100-pixel strip
            	// gives a top margin of 700.
            	lp.topMargin = Config.SCREEN_HEIGHT - Config.ADV_ICON_HEIGHT;

                this._iconLoader = new IconLoader<Integer>("YOUR_ASTA_MEDIA_CODE", this);
                
                vGrpAdv = findViewById(R.id.ads);
                vGrpAdv.setLayoutParams(lp);

                int c = vGrpAdv.getChildCount();
                for (int i = 0; i < c; i++) {
                    View v = vGrpAdv.getChildAt(i);
                    // Only IconCell children are registered with the loader and tracked; other
                    // children are left unchanged.
                    if (v instanceof IconCell) {
                        IconCell iv = (IconCell) v;
                        iv.setTitleColor(Color.WHITE);
                        iv.addToIconLoader(this._iconLoader);
                        iv.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    System.out.println("click on icon adv");
                    	            Common.trackEvent(mContext, Config.RANKIN_SCREEN, Config.GA_ADS_ASTA);
                                    break;
                                default:
                                    break;
                                }
                                // Returning false leaves the touch unconsumed, so the cell's own
                                // click handling still runs after tracking.
                                return false;
                            }
                        });
                    }
                }
                _iconLoader.setRefreshInterval(15);
            } catch (Exception e) {
                // Exceptions are logged and swallowed; if one occurs before the constructor
                // returns, _iconLoader stays null and a later call would try again.
                Log.w(_LOG_TAG, "Exception in creation");
                e.printStackTrace();
            }
        }
    }
	
	@Override
	protected void onDestroy() {
		// Only delegates to super; banner and loader shutdown happen in onPause.
		super.onDestroy();
	}

}
