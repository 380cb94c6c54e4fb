/*
 * Extends ViewFlipper so that each advance, whether from the flip timer or a direct call, notifies
 * an optional listener after the new child has become current; FeedSearchBoxView relies on this to
 * rebind the shown child.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MyViewFlipper extends ViewFlipper {
    private OnItemsShowListener listener;

    public interface OnItemsShowListener {
        void onItemsShow();
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewFlipper(Context context) {
        super(context);
    }

    public void setListener(OnItemsShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void showNext() {
        super.showNext();
        if (this.listener != null) {
            this.listener.onItemsShow();
        }
    }
}
