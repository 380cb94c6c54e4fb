/*
 * Builds, on first onCreateView, a ScrollView holding a vertical LinearLayout that fills its width
 * and wraps its height, and stores that LinearLayout in contentLayout; a view the block already
 * has is returned unchanged. Every scroll change of the ScrollView is passed to each registered
 * listener.
 */
package com.ss.android.lightblock.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ss.android.lightblock.BaseLightBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * A group whose children are stacked vertically inside a ScrollView.
 */
public class ScrollBlockGroup extends BaseLightBlock {

    public interface OnScrollChangedListener {
        void onScrollChanged(View view);
    }

    private final List<OnScrollChangedListener> scrollChangedListeners = new ArrayList<>();

    public ScrollBlockGroup addScrollChangedListener(OnScrollChangedListener listener) {
        // Null is ignored; a listener added twice is called twice, and each remove takes away one
        // copy.
        if (listener != null) {
            scrollChangedListeners.add(listener);
        }
        return this;
    }

    public void removeScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListeners.remove(listener);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (mView != null) {
            return mView;
        }
        final ScrollView scrollView = new ScrollView(mContext) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Iterating a copy lets a listener add or remove listeners during the callback
                // without a ConcurrentModificationException.
                for (OnScrollChangedListener listener : new ArrayList<>(scrollChangedListeners)) {
                    listener.onScrollChanged(this);
                }
            }
        };
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        // Wrap-content height lets the content grow past the visible area so the ScrollView can
        // scroll it.
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout = content;
        return scrollView;
    }
}
