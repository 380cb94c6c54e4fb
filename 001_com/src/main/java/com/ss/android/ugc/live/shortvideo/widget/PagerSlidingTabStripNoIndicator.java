/*
 * Tab strip that differs from its parent only in reading the isShowTopRedIndicator styled
 * attribute into the inherited mIsShowTopRedIndicator flag. The flag defaults to true when the
 * attribute is absent.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ss.android.ugc.live.shortvideo.R;

public class PagerSlidingTabStripNoIndicator extends PagerSlidingTabStrip {
    public PagerSlidingTabStripNoIndicator(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStripNoIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PagerSlidingTabStripNoIndicator(Context context, AttributeSet attrs, int defStyle) {
        // The one- and two-argument constructors both delegate here, so the attribute is read on
        // every construction path; assigning after super() overrides whatever the parent
        // constructor left in the flag.
        super(context, attrs, defStyle);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStripNoIndicator);
        mIsShowTopRedIndicator = arr.getBoolean(R.styleable.PagerSlidingTabStripNoIndicator_isShowTopRedIndicator,true);
        arr.recycle();
    }
}
