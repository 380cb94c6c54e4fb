package com.ss.android.ugc.core.widget;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Tracks the scrollable view inside a {@link DampScrollableLayout}: whether it is scrolled to its
 * top, and passes on the part of a fling that the layout itself cannot take.
 */
public class ScrollHelper {

    /**
     * Supplies the scrollable view of a page.
     */
    public interface Config {
        View getScrollableView();

        int getMinScrollHeightForStatusView();
    }

    private Config config;
    private View scrollableView;

    public void setCurrentScrollableContainer(Config config) {
        this.config = config;
        this.scrollableView = null;
    }

    public void setCurrentScrollableContainer(View view) {
        this.scrollableView = view;
        this.config = null;
    }

    private View getScrollableView() {
        if (config != null) {
            return config.getScrollableView();
        }
        return scrollableView;
    }

    /**
     * True when there is no scrollable view or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() == 0) {
                return true;
            }
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        return !view.canScrollVertically(-1);
    }

    /**
     * Lets the scrollable view continue a fling: velocity in pixels per second, distance in pixels
     * and duration in milliseconds of what is left.
     */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View view = getScrollableView();
        if (view == null) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (!recyclerView.fling(0, velocityY)) {
                recyclerView.smoothScrollBy(0, distance);
            }
        } else if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (Build.VERSION.SDK_INT >= 21) {
                list.fling(velocityY);
            } else {
                list.smoothScrollBy(distance, duration);
            }
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else {
            view.scrollBy(0, distance);
        }
    }
}
