/*
 * View binder that assigns the two text views of ArrowTextBlock, named one and two, and clears
 * them again on unbind.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class ArrowTextBlock_ViewBinding implements Unbinder {
    private ArrowTextBlock target;

    public ArrowTextBlock_ViewBinding(ArrowTextBlock target, View source) {
        this.target = target;
        // Uses the same two ids as the other settings rows, so ArrowTextBlock works with layouts
        // that define them.
        target.one = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'one'", TextView.class);
        target.two = Utils.findRequiredViewAsType(source, R.id.gmk, "field 'two'", TextView.class);
    }

    /**
     * A second unbind throws IllegalStateException, so the block must call it once.
     */
    @Override
    public void unbind() {
        ArrowTextBlock target = this.target;
        if (target != null) {
            this.target = null;
            target.one = null;
            target.two = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
