/*
 * TextView that tells the FlowLayout whether it should start a new line, through the LineBreakable
 * interface. Callers set the flag and the layout reads it back through isNewLineView.
 */
package com.ss.android.ugc.live.ad.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ss.android.ugc.live.widget.FlowLayout;

public class FlowNewLineTextView extends AppCompatTextView implements FlowLayout.LineBreakable {
    /**
     * Defaults to false, so the view stays on the current line unless setNewLineView(true) is
     * called.
     */
    private boolean newLineView;

    public FlowNewLineTextView(Context context) {
        super(context);
    }
    public FlowNewLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowNewLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setNewLineView(boolean newLineView) {
        this.newLineView = newLineView;
    }

    @Override
    public boolean isNewLineView() {
        return newLineView;
    }
}
