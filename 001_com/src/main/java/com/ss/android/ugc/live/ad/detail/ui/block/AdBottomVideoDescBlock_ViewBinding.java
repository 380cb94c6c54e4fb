/*
 * Binds AdBottomVideoDescBlock's container and description views from the source view, and reads
 * its three dimensions in pixels once at bind time. unbind clears only the two view fields and
 * throws if called twice.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;

public class AdBottomVideoDescBlock_ViewBinding implements Unbinder {
    private AdBottomVideoDescBlock target;

    public AdBottomVideoDescBlock_ViewBinding(AdBottomVideoDescBlock target, View source) {
        this.target = target;
        target.mContainerView = Utils.findRequiredView(source, R.id.h54, "field 'mContainerView'");
        target.mVideoDescView = Utils.findRequiredViewAsType(source, R.id.h53, "field 'mVideoDescView'", MentionTextView.class);
        // The margin read here is the default that the block replaces with 8dp for draw-style ads.
        Resources res = source.getContext().getResources();
        target.margin = res.getDimensionPixelSize(R.dimen.bua);
        target.tailBgRaidus = res.getDimensionPixelSize(R.dimen.bu8);
        target.tailTextSize = res.getDimensionPixelSize(R.dimen.bu9);
    }

    @Override
    public void unbind() {
        AdBottomVideoDescBlock target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The dimension fields are plain ints and keep their values.
        target.mContainerView = null;
        target.mVideoDescView = null;
    }
}
