/*
 * Fills and clears the three view fields of the label row.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SearchLabelViewHolder_ViewBinding implements Unbinder {
    private SearchLabelViewHolder target;

    public SearchLabelViewHolder_ViewBinding(SearchLabelViewHolder target, View source) {
        this.target = target;
        // title's id comes from the imported resource class, the other two from the fully
        // qualified one; a missing or wrongly typed view throws.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.videoCount = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h4s, "field 'videoCount'", TextView.class);
        target.activityText = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e1j, "field 'activityText'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchLabelViewHolder target = this.target;
        // unbind works once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.videoCount = null;
        target.activityText = null;
    }
}
