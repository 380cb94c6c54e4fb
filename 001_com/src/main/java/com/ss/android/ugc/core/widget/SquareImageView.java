package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

/**
 * A simple implement, provides a square view which layout width always keep same with layout height
 *
 */
public class SquareImageView extends HSImageView {
	public SquareImageView(final Context context) {
		super(context);
	}

	public SquareImageView(final Context context, final AttributeSet as) {
		super(context, as);
	}

	public SquareImageView(final Context context, final AttributeSet as, final int theme) {
		super(context, as, theme);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measurement will ultimately be computing these values.
		int mw = 0;
		int mh = 0;
		// The side is the smaller measured dimension, also capped by maxWidth and maxHeight on API
		// 16+, where those getters exist. For example, 300x200 measured with a max of 150 gives
		// 150x150.
		mw = Math.min(getMeasuredWidth(), getMeasuredHeight());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mw = Math.min(mw, Math.min(getMaxHeight(), getMaxWidth()));
		}
		mh = mw;
		setMeasuredDimension(mw, mh);
	}
}
