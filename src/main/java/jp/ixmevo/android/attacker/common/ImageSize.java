/*
 * Holds pixel sizes and screen positions for the game's images on a 1280x720 layout, grouped by
 * title, top, ranking and result screens. Many positions are computed from other fields, so moving
 * one button also moves the items placed relative to it. Java requires a field to be declared
 * before another field's initializer can use it by simple name, so base values must stay above the
 * fields derived from them. The fields are static but not final, and each derived value is
 * computed once when the class is initialized. Reassigning a base field later does not update the
 * fields already computed from it.
 */
package jp.ixmevo.android.attacker.common;

public class ImageSize {
	
	// 背景
	public static int SCREEN_WIDTH = 1280;
	public static int SCREEN_HEIGHT = 720;

	//タイトルのGAMEロゴ
	public static int LOGO_WIDTH = 1280;
	public static int LOGO_HEIGHT = 720;
	
	//TOP画面のPLAYボタンの画像サイズ
	public static int TOP_BUTTON_PLAY_WIDTH =  379;
	public static int TOP_BUTTON_PLAY_HEIGHT = 80;
	//TOP画面のRANKINボタンの画像サイズ
	public static int TOP_BUTTON_RANKIN_WIDTH =  379;
	public static int TOP_BUTTON_RANKIN_HEIGHT = 80;
	//TOP画面のゲームFeatボタンの画像サイズ
	public static int TOP_BUTTON_GAMEFEAT_WIDTH =  485;
	public static int TOP_BUTTON_GAMEFEAT_HEIGHT = 94;
	//TOP画面のVFAボタンの画像サイズ
	public static int TOP_BUTTON_VFA_WIDTH =  485;
	public static int TOP_BUTTON_VFA_HEIGHT = 94;
	//TOP画面の音楽オフボタンの画像サイズ
	public static int TOP_BUTTON_SOUND_OFF_WIDTH =  72;
	public static int TOP_BUTTON_SOUND_OFF_HEIGHT = 72;
	//TOP画面の音楽オンボタンの画像サイズ
	public static int TOP_BUTTON_SOUND_ON_WIDTH =  72;
	public static int TOP_BUTTON_SOUND_ON_HEIGHT = 73;
	//TOP画面の説明ボタンの画像サイズ
	public static int TOP_BUTTON_MANUAL_WIDTH =  72;
	public static int TOP_BUTTON_MANUAL_HEIGHT = 73;
	//TOP画面のインフォボタンの画像サイズ
	public static int TOP_BUTTON_INFO_WIDTH =  72;
	public static int TOP_BUTTON_INFO_HEIGHT = 72;
	//TOP画面のレビューボタンの画像サイズ
	public static int TOP_BUTTON_REVIEW_WIDTH =  72;
	public static int TOP_BUTTON_REVIEW_HEIGHT = 72;
	//TOP画面のツイッターボタンの画像サイズ
	public static int TOP_BUTTON_TWITTER_WIDTH =  72;
	public static int TOP_BUTTON_TWITTER_HEIGHT = 73;
	
	//TOP画面のGameFeatお知らせ（お知らせ）の画像サイズ
	public static int TOP_ANIM_GAMEFEAT_WIDTH =  145;
	public static int TOP_ANIM_GAMEFEAT_HEIGHT = 137;
	//TOP画面のランキングのNEWの画像サイズ
	public static int TOP_ANIM_RANKIN_WIDTH =  78;
	public static int TOP_ANIM_RANKIN_HEIGHT = 75;
	
	// TOP画面のプレイボタン位置
	public static int TOP_BUTTON_PLAY_X = 400;
	public static int TOP_BUTTON_PLAY_Y = 380;
	// TOP画面のランキングボタン位置
	public static int TOP_BUTTON_RANKING_X = 850;
	/**
	 * Shares the PLAY button's Y so the two large buttons sit in one row at y=380.
	 */
	public static int TOP_BUTTON_RANKING_Y = TOP_BUTTON_PLAY_Y;
	// TOP画面のゲームFeatボタン位置
	public static int TOP_BUTTON_GAMEFEAT_X = 200;
	public static int TOP_BUTTON_GAMEFEAT_Y = 500;
	// TOP画面のVFAボタン位置
	public static int TOP_BUTTON_VFA_X = 750;
	/**
	 * The VFA button reuses the GameFeat Y, forming a second row at y=500 below the PLAY/RANKING
	 * row.
	 */
	public static int TOP_BUTTON_VFA_Y = TOP_BUTTON_GAMEFEAT_Y;
	
	// TOP画面のGameFeatお知らせ（New）の位置
	public static int TOP_ANIM_GAMEFEAT_X = TOP_BUTTON_GAMEFEAT_X + TOP_BUTTON_GAMEFEAT_WIDTH - 50;
	public static int TOP_ANIM_GAMEFEAT_Y = TOP_BUTTON_GAMEFEAT_Y - TOP_BUTTON_GAMEFEAT_HEIGHT + 20;
	// TOP画面のランキングボタンのNew位置
	public static int TOP_ANIM_RANKIN_X = TOP_BUTTON_RANKING_X + 250;
	public static int TOP_ANIM_RANKIN_Y = TOP_BUTTON_RANKING_Y - TOP_ANIM_RANKIN_HEIGHT / 2;
	
	// 左側に縦に並ぶ各種ボタン
	public static int TOP_BUTTON_TWITTER_X = 30;
	public static int TOP_BUTTON_TWITTER_Y = 150;
	public static int TOP_BUTTON_MANUAL_X = TOP_BUTTON_TWITTER_X;
	public static int TOP_BUTTON_MANUAL_Y = TOP_BUTTON_TWITTER_Y + 100;
	public static int TOP_BUTTON_INFO_X = TOP_BUTTON_TWITTER_X;
	public static int TOP_BUTTON_INFO_Y = TOP_BUTTON_MANUAL_Y + 100;
	public static int TOP_BUTTON_REVIEW_X = TOP_BUTTON_TWITTER_X;
	public static int TOP_BUTTON_REVIEW_Y = TOP_BUTTON_INFO_Y + 100;
	public static int TOP_BUTTON_SOUND_X = TOP_BUTTON_TWITTER_X;
	public static int TOP_BUTTON_SOUND_Y  = TOP_BUTTON_REVIEW_Y + 100;
	
	// ランキング順位の数字
	public static int RANKING_NUMBER_WIDTH = 62;
	public static int RANKING_NUMBER_HEIGH = 62;
	public static int RANKING_NUMBER_X = 650;
	public static int RANKING_NUMBER_Y = 150;
	// ランキングスコアの文字
	public static int RANKING_SCORE_WIDTH = 400;
	public static int RANKING_SCORE_HEIGHT = 50;
	public static int RANKING_SCORE_X = 200;
	public static int RANKING_SCORE_Y = 210;
	// ランキングスコアのポイント文字
	public static int RANKING_POINT_WIDTH = 59;
	public static int RANKING_POINT_HEIGH = 57;
	/**
	 * Placed relative to the rank number rather than the score text: X = 650 + 400 = 1050, and Y =
	 * 210 - 10 = 200.
	 */
	public static int RANKING_POINT_X = RANKING_NUMBER_X + 400;
	public static int RANKING_POINT_Y = RANKING_SCORE_Y - 10;
	
	// ランキングバックボタン
	public static int RANKING_BACK_WIDTH = 379;
	public static int RANKING_BACK_HEIGH = 80;
	public static int RANKING_BACK_X = 850;
	public static int RANKING_BACK_Y = 250;
	// ランキングセンターボタン
	public static int RANKING_CENTER_WIDTH = 485;
	public static int RANKING_CENTER_HEIGH = 95;
	public static int RANKING_CENTER_X = 780;
	public static int RANKING_CENTER_Y = 400;
	
	// リザルトもう一度ボタン
	public static int RESULT_RESTART_WIDTH = 379;
	public static int RESULT_RESTART_HEIGHT = 81;
	public static int RESULT_RESTART_X = 650;
	public static int RESULT_RESTART_Y = 150;
	// リザルトトップボタン
	public static int RESULT_TOP_WIDTH = 379;
	public static int RESULT_TOP_HEIGHT = 81;
	public static int RESULT_TOP_X = RESULT_RESTART_X;
	/**
	 * Stacks below the restart button with a 30 px gap: 150 + 81 + 30 = 261. Both buttons share X
	 * = 650.
	 */
	public static int RESULT_TOP_Y = RESULT_RESTART_Y + RESULT_RESTART_HEIGHT + 30;
	
	// リザルトゲームFeatボタン
	public static int RESULT_GAMEFEAT_WIDTH = 484;
	public static int RESULT_GAMEFEAT_HEIGHT = 94;
	/**
	 * Shifted 50 px left (X = 600) because this image is about 105 px wider than the 379 px
	 * buttons above it.
	 */
	public static int RESULT_GAMEFEAT_X = RESULT_TOP_X - 50;
	/**
	 * Continues the stack with the same 30 px gap: Y = 261 + 81 + 30 = 372. The VFA button below
	 * then gets 372 + 94 + 30 = 496.
	 */
	public static int RESULT_GAMEFEAT_Y = RESULT_TOP_Y + RESULT_TOP_HEIGHT + 30;
	
	// リザルトVFAボタン
	public static int RESULT_VFA_WIDTH = 484;
	public static int RESULT_VFA_HEIGHT = 94;
	public static int RESULT_VFA_X = RESULT_TOP_X - 50;
	public static int RESULT_VFA_Y = RESULT_GAMEFEAT_Y + RESULT_GAMEFEAT_HEIGHT + 30;
	
	// リザルト画面のGameFeatお知らせの位置
	public static int RESULT_ANIM_GAMEFEAT_X = RESULT_GAMEFEAT_X - 20;
	/**
	 * Borrows the top screen's badge height, so changing TOP_ANIM_GAMEFEAT_HEIGHT moves this too:
	 * 372 - 137/2 = 372 - 68 = 304, with X = 600 - 20 = 580.
	 */
	public static int RESULT_ANIM_GAMEFEAT_Y = RESULT_GAMEFEAT_Y - TOP_ANIM_GAMEFEAT_HEIGHT / 2;
	
	// リザルトのツイッター
	public static int RESULT_TWITTER_WIDTH = 112;
	public static int RESULT_TWITTER_HEIGHT = 113;
	/**
	 * Sits to the right of the result buttons: 650 + 379 + 100 = 1129. It shares the TOP button's
	 * y=261, and the LINE image below lands at 261 + 150 = 411.
	 */
	public static int RESULT_TWITTER_X = RESULT_TOP_X + RESULT_TOP_WIDTH + 100;
	public static int RESULT_TWITTER_Y = RESULT_TOP_Y;
	// リザルトのライン
	public static int RESULT_LINE_WIDTH = 114;
	public static int RESULT_LINE_HEIGHT = 113;
	public static int RESULT_LINE_X = RESULT_TWITTER_X;
	public static int RESULT_LINE_Y = RESULT_TWITTER_Y + 150;
	// リザルトのランキング
	public static int RESULT_RANKIN_WIDTH = 257;
	public static int RESULT_RANKIN_HEIGHT = 70;
	public static int RESULT_RANKIN_X = 200;
	public static int RESULT_RANKIN_Y = 430;
	// リザルトのレベル
	public static int RESULT_LEVEL_WIDTH = 600;
	public static int RESULT_LEVEL_HEIGHT = 100;
	public static int RESULT_LEVEL_X = 100;
	public static int RESULT_LEVEL_Y = 350;
	
	// リザルトのスコア文字
	public static int RESULT_SCORE_WIDTH = 600;
	public static int RESULT_SCORE_HEIGHT = 80;
	public static int RESULT_SCORE_X = 150;
	public static int RESULT_SCORE_Y = 250;	
	// リザルトのスコアのポイント文字
	public static int RESULT_POINT_WIDTH = 59;
	public static int RESULT_POINT_HEIGH = 57;
	/**
	 * Offset from the score text: X = 150 + 200 = 350, and Y = 250 - 10 = 240.
	 */
	public static int RESULT_POINT_X = RESULT_SCORE_X + 200;
	public static int RESULT_POINT_Y = RESULT_SCORE_Y - 10;	
	
	public static int ADV_NORMAL_HEIGHT = 105;
	public static int ADV_ICON_ADV_HEIGHT = 112;
	
	public static int INFO_CONTENT_HEIGHT = 195;
	public static int INFO_CONTENT_WIDTH = 388;
	
}
