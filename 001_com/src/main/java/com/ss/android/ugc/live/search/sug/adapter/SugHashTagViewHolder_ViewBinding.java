/*
 * Assigns the hashtag row's three TextViews into SugHashTagViewHolder by id and nulls all of them
 * on unbind.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SugHashTagViewHolder_ViewBinding implements Unbinder {
    private SugHashTagViewHolder target;

    public SugHashTagViewHolder_ViewBinding(SugHashTagViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or is not a TextView, so all
        // three ids must exist in the row layout.
        target.hashTagName = Utils.findRequiredViewAsType(source, R.id.f4c, "field 'hashTagName'", TextView.class);
        target.hashTagDesc = Utils.findRequiredViewAsType(source, R.id.f3x, "field 'hashTagDesc'", TextView.class);
        target.activityText = Utils.findRequiredViewAsType(source, R.id.e1j, "field 'activityText'", TextView.class);
    }

    @Override
    public void unbind() {
        SugHashTagViewHolder target = this.target;
        // Calling unbind a second time throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hashTagName = null;
        target.hashTagDesc = null;
        target.activityText = null;
    }
}
