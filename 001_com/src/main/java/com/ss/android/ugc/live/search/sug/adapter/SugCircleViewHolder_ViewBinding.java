/*
 * Assigns the circle row's two TextViews into SugCircleViewHolder by id and nulls them again on
 * unbind.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SugCircleViewHolder_ViewBinding implements Unbinder {
    private SugCircleViewHolder target;

    public SugCircleViewHolder_ViewBinding(SugCircleViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView,
        // so the layout must keep both ids.
        target.circleName = Utils.findRequiredViewAsType(source, R.id.fsa, "field 'circleName'", TextView.class);
        target.entranceDesc = Utils.findRequiredViewAsType(source, R.id.frt, "field 'entranceDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        SugCircleViewHolder target = this.target;
        // unbind works once. A second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleName = null;
        target.entranceDesc = null;
    }
}
