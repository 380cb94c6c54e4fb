/*
 * View binder for AdCooperationBlock. It assigns the title view and routes row clicks to
 * onClickDesc through a debouncing listener. unbind clears everything, and calling it twice
 * throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AdCooperationBlock_ViewBinding implements Unbinder {
    private AdCooperationBlock target;
    private View descView;

    public AdCooperationBlock_ViewBinding(final AdCooperationBlock target, View source) {
        this.target = target;
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'mTextView'", TextView.class);
        // The click view id is the row container, not the title view, so taps anywhere on the row
        // go to onClickDesc.
        View view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
        this.descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDesc();
            }
        });
    }

    @Override
    public void unbind() {
        AdCooperationBlock target = this.target;
        if (target != null) {
            this.target = null;
            target.mTextView = null;
            this.descView.setOnClickListener(null);
            this.descView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
