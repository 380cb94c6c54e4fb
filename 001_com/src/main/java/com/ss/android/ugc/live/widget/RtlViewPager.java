/*
 * View pager that blocks paging while disabled or while the activity-scoped
 * DetailAndProfileViewModel reports seeking. It swallows exceptions thrown by the superclass touch
 * handling and returns false instead. When a child releases its disallow request, the pager still
 * keeps its own parent from intercepting.
 */
package com.ss.android.ugc.live.widget;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;

public class RtlViewPager extends OpenMindedRtlViewPager {

    DetailAndProfileViewModel detailViewModel;

    public RtlViewPager(Context context) {
        this(context, null);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof FragmentActivity) {
            // Scoped to the activity, so the same view model instance is shared with that
            // activity's other components; for any other context it stays null and seeking is not
            // checked.
            detailViewModel = ViewModelProviders.of(((FragmentActivity) context))
                    .get(DetailAndProfileViewModel.class);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!isEnabled()) {
            // Consumes events while disabled so they cause no paging and go to no other handler.
            return true;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            // Lets the parent intercept again while this pager is disabled.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnabled() && (detailViewModel == null || !detailViewModel.isSeeking())) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        } else {
            super.requestDisallowInterceptTouchEvent(false);
            if(getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

}
