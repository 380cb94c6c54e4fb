/*
 * Looks up the duet entry view (eqd) in a DetailBottomDuetInfoBlock's hierarchy and stores it in
 * the block; unbind clears it again. The target field marks the bound state, so unbind works once
 * per binding.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailBottomDuetInfoBlock_ViewBinding implements Unbinder {
    private DetailBottomDuetInfoBlock target;

    @Override
    public void unbind() {
        DetailBottomDuetInfoBlock target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDuetLayout = null;


    }

    public DetailBottomDuetInfoBlock_ViewBinding(DetailBottomDuetInfoBlock target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no eqd view, so every layout this block uses
        // must contain it.
        target.mDuetLayout = Utils.findRequiredView(source, R.id.eqd, "field 'mDuetLayout'");


    }

}
