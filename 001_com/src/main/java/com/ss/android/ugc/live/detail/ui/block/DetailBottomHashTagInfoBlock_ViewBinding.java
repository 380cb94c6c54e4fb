/*
 * Looks up the six views that DetailBottomHashTagInfoBlock uses and stores them in its fields: the
 * clickable entry, its icon, the title, the update tip, the inner container and the activity text.
 * unbind clears all six again. The target reference marks the bound state, so unbind can run only
 * once; a second call throws.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailBottomHashTagInfoBlock_ViewBinding implements Unbinder {
    private DetailBottomHashTagInfoBlock target;

    @Override
    public void unbind() {
        DetailBottomHashTagInfoBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the block no longer holds views from the
        // released hierarchy.
        target.mLayout = null;
        target.mIcon = null;
        target.mInfoTv = null;
        target.mMomentUpdateInfo = null;
        target.mInnerContainer = null;
        target.mActivityText = null;


    }

    public DetailBottomHashTagInfoBlock_ViewBinding(DetailBottomHashTagInfoBlock target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong type, so every layout that
        // getLayoutResource can return must contain all six views.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.f48, "field 'mLayout'", ViewGroup.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.f44, "field 'mIcon'", ImageView.class);
        target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.f45, "field 'mInfoTv'", TextView.class);
        target.mMomentUpdateInfo = Utils.findRequiredViewAsType(source, R.id.f3l, "field 'mMomentUpdateInfo'", TextView.class);
        target.mInnerContainer = Utils.findRequiredViewAsType(source, R.id.f9w, "field 'mInnerContainer'", ViewGroup.class);
        target.mActivityText = Utils.findRequiredViewAsType(source, R.id.e1j, "field 'mActivityText'", TextView.class);


    }

}
