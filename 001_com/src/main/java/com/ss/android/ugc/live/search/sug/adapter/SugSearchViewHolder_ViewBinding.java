/*
 * Assigns the search row's TextView into SugSearchViewHolder by id and nulls it on unbind.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SugSearchViewHolder_ViewBinding implements Unbinder {
    private SugSearchViewHolder target;

    public SugSearchViewHolder_ViewBinding(SugSearchViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or is not a TextView.
        target.searchName = Utils.findRequiredViewAsType(source, R.id.gbq, "field 'searchName'", TextView.class);
    }

    @Override
    public void unbind() {
        SugSearchViewHolder target = this.target;
        // A repeated unbind throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchName = null;
    }
}
