/*
 * Assigns the footer's single TextView into SugFooterViewHolder by id and nulls it on unbind.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SugFooterViewHolder_ViewBinding implements Unbinder {
    private SugFooterViewHolder target;

    public SugFooterViewHolder_ViewBinding(SugFooterViewHolder target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view is not a TextView.
        target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.e_6, "field 'bottomTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SugFooterViewHolder target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomTitle = null;
    }
}
