/*
 * FrameLayout that feeds touch events to an optional GestureDetector before the normal dispatch to
 * its children. An event whose point lies inside a registered ignored view skips the detector,
 * except on a RecyclerView that cannot scroll further left. dispatchTouchEvent always returns
 * true, so this layout claims every event stream regardless of what its children do.
 */
package com.ss.android.ugc.core.lightblock;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.core.setting.QualitySettingKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 将触摸事件同时交给手势检测器，落在忽略的View上的触摸除外
 */
@SuppressWarnings("all")
public class TouchInterceptLayout extends FrameLayout {
    private GestureDetector gestureDetector;
    private List<View> ignoredViews = new ArrayList<>();
    private Rect tempRect = new Rect();
    private int[] location = new int[2];
    /**
     * Read once per instance; when false, isIgnoredTouch allocates a fresh Rect and array on each
     * call instead of reusing these.
     */
    private boolean useNewTouchCheck = QualitySettingKeys.OPT_NEW_PROFILE.getValue();
    public void setGestureMoveDetector(GestureDetector gestureDetector){
        this.gestureDetector = gestureDetector;
    }

    public TouchInterceptLayout(Context context) {
        this(context,null);
    }


    public void addIgnoredView(View ignoredView) {
        // Duplicates are detected by equals, so adding the same view twice registers it only once.
        if (!ignoredViews.contains(ignoredView)) {
            ignoredViews.add(ignoredView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        dispatchToDetector(gestureDetector, ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    private boolean isIgnoredTouch(MotionEvent ev) {
        if(!useNewTouchCheck){
            tempRect = new Rect();
            location = new int[2];
        }
        // The first ignored view that contains the point decides the result; later views are not
        // checked.
        for (View view : ignoredViews) {
            view.getLocationInWindow(location);
            tempRect.set(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
            if (tempRect.contains((int) ev.getX(), (int) ev.getY())) {
                if(view instanceof RecyclerView){
                    // A RecyclerView counts as ignored only while it can still scroll left; once
                    // it is at its start, the touch reaches the detector.
                    if(view.canScrollHorizontally(-1)){
                        return true;
                    }else{
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public TouchInterceptLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void dispatchToDetector(GestureDetector gestureDetector, MotionEvent ev) {
        if (gestureDetector != null&&!isIgnoredTouch(ev)){
            gestureDetector.onTouchEvent(ev);
        }
    }

    public TouchInterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
