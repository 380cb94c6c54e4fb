/*
 * Connects CircleDesViewUnit's description field to its expandable text view by id, and clears it
 * on unbind; a second unbind throws.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.ExpandableTextView;

public class CircleDesViewUnit_ViewBinding implements Unbinder {
    private CircleDesViewUnit target;

    public CircleDesViewUnit_ViewBinding(CircleDesViewUnit target, View source) {
        this.target = target;

        target.description = Utils.findRequiredViewAsType(source, R.id.en7, "field 'description'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        CircleDesViewUnit target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.description = null;
    }
}
