/*
 * Binder that looks up the description ExpandableTextView in the source view, assigns it to the
 * unit's field, and clears that field once on unbind().
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.ExpandableTextView;

public class CommuDesViewUnit_ViewBinding implements Unbinder {
    private CommuDesViewUnit target;

    public CommuDesViewUnit_ViewBinding(CommuDesViewUnit target, View source) {
        this.target = target;
        // Required lookup: a missing or wrongly typed view fails at bind time instead of leaving a
        // null field.
        target.description = Utils.findRequiredViewAsType(source, R.id.en7, "field 'description'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        CommuDesViewUnit target = this.target;
        // A second unbind() throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.description = null;
    }
}
