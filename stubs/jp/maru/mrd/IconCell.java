package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for the icon-ad SDK's icon view: an empty view that inflates from a layout. */
public class IconCell extends View {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The color is ignored in this stub.
	 */
	public void setTitleColor(int color) {
	}

	public void addToIconLoader(IconLoader<?> loader) {
		Log.i(IconLoader.TAG, "cell added");
	}
}
