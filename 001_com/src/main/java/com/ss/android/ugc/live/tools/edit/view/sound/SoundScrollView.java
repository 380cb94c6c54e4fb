/*
 * A HorizontalScrollView that passes each new horizontal scroll offset to one optional listener
 * after the normal scroll handling.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class SoundScrollView extends HorizontalScrollView {

    private OnScrollListener listener;

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as in a plain HorizontalScrollView; only the x
        // offset is passed on.
        if (listener != null) {
            listener.onScroll(l);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollX);
    }

    public SoundScrollView(Context context) {
        super(context);
    }

    public SoundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
