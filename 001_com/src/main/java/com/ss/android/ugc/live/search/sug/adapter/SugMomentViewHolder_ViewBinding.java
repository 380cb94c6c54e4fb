/*
 * Connects SugMomentViewHolder's two TextView fields to views looked up in a source view through
 * ButterKnife, and clears them again on unbind.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SugMomentViewHolder_ViewBinding implements Unbinder {
    private SugMomentViewHolder target;

    public SugMomentViewHolder_ViewBinding(SugMomentViewHolder target, View source) {
        this.target = target;

        target.momentName = Utils.findRequiredViewAsType(source, R.id.fsa, "field 'momentName'", TextView.class);
        target.momentDesc = Utils.findRequiredViewAsType(source, R.id.frt, "field 'momentDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        // The first unbind() clears target, so a second call throws IllegalStateException. The
        // holder's fields are nulled only after target is released.
        SugMomentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.momentName = null;
        target.momentDesc = null;
    }
}
