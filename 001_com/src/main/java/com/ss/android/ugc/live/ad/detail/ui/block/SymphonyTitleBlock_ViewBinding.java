/*
 * ButterKnife binding that adds the ad choice container on top of the parent title block binding;
 * the parent constructor binds its own views first.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SymphonyTitleBlock_ViewBinding extends AdTitleBlock_ViewBinding {
    private SymphonyTitleBlock target;

    public SymphonyTitleBlock_ViewBinding(SymphonyTitleBlock target, View source) {
        super(target, source);
        this.target = target;
        target.adChoiceContainer = Utils.findRequiredViewAsType(source, R.id.gk5, "field 'adChoiceContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SymphonyTitleBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.adChoiceContainer = null;
            // The subclass field is cleared before the parent unbinds, and a repeated call throws
            // before it reaches the parent.
            super.unbind();
        }
    }
}
