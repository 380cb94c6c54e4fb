/*
 * A ScrollView that caps its own height. Each constructor computes the cap once from two optional
 * XML attributes, a fixed dimension and a fraction of the display height, falling back to 60% of
 * the display height. onMeasure then clamps the height spec to that cap before the normal
 * ScrollView measurement runs. setMaxHeight replaces the computed cap directly and is not
 * recomputed later.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.ss.android.ugc.live.baseui.R;

public class MaxHeightScrollView extends ScrollView {
    /**
     * Height cap in pixels, compared against the incoming height spec size on every measure pass.
     */
    private float maxHeight=0;
    private float heightRatio;
    private float maxHeightDimen;


    /**
     * Picks the cap from whichever attributes are positive. With a 2000px display: neither set
     * gives 1200; ratio 0.5 alone gives 1000; dimension 800 alone gives 800; both give min(800,
     * 1000) = 800.
     */
    private void computeMaxHeight() {
        if (maxHeightDimen <= 0 && heightRatio <= 0) {
            maxHeight= 0.6F*getScreenHeight(getContext());
        }else if(maxHeightDimen <=0 && heightRatio >0){
            maxHeight=getScreenHeight(getContext())*heightRatio;
        } else if (maxHeightDimen > 0 && heightRatio <= 0){
            maxHeight =maxHeightDimen;
        }else{
            maxHeight=Math.min(maxHeightDimen,getScreenHeight(getContext())*heightRatio);
        }
    }

    /**
     * Overrides the computed cap; takes effect on the next measure pass, so a requestLayout may be
     * needed for it to show.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public MaxHeightScrollView(Context context) {
        super(context);
        computeMaxHeight();

    }
    /**
     * Uses the default display's height, which may differ from the window or parent height.
     */
    private int getScreenHeight(Context context) {
        return ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight();
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        computeMaxHeight();
    }


    private void parseAttributes (Context context, AttributeSet attrs) {
        // Only attributes actually present are iterated, so an absent one keeps its field default
        // of 0, which computeMaxHeight treats as unset.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.MaxHeightScrollView);
        for (int i=0, N=a.getIndexCount(); i<N; ++i) {
            int attr = a.getIndex(i);
            // index 1: height ratio, index 0: max height dimension
            if (attr==1)
            {
                heightRatio = a.getFloat(attr, 0);
            }
            else if (attr == 0) {
                maxHeightDimen= a.getDimension(attr,0);
            }
        }
        // TypedArray must be recycled after use.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode= MeasureSpec.getMode(heightSpec);
        int size= MeasureSpec.getSize(heightSpec);
        if (mode == MeasureSpec.EXACTLY)
        {
            if(size>maxHeight) {
                size=(int)maxHeight;
            }
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            if (size>maxHeight) {
                size=(int)maxHeight;
            }
        }
        if (mode == MeasureSpec.AT_MOST) {
            if (size>maxHeight) {
                size=(int)maxHeight;
            }
        }
        // The original mode is kept with the clamped size. An EXACTLY parent of 1500 with a 1200
        // cap therefore yields exactly 1200, and an AT_MOST parent lets content stay shorter than
        // the cap.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(size, mode));
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        computeMaxHeight();
    }
}
