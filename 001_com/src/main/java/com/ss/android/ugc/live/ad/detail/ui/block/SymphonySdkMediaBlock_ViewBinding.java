/*
 * ButterKnife binding that assigns the four media views of a SymphonySdkMediaBlock from the source
 * view and clears them on unbind. It sets no listeners, so unbind only nulls fields. A missing
 * required view makes construction throw, and a second unbind also throws.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class SymphonySdkMediaBlock_ViewBinding implements Unbinder {
    private SymphonySdkMediaBlock target;

    public SymphonySdkMediaBlock_ViewBinding(SymphonySdkMediaBlock target, View source) {
        this.target = target;
        target.coverView = Utils.findRequiredViewAsType(source, R.id.h4l, "field 'coverView'", HSImageView.class);
        // mediaRootView and mediaMaskView are bound as plain View, so no cast check is made for
        // them.
        target.mediaRootView = Utils.findRequiredView(source, R.id.h4k, "field 'mediaRootView'");
        target.mediaContainerView = Utils.findRequiredViewAsType(source, R.id.h4m, "field 'mediaContainerView'", ViewGroup.class);
        target.mediaMaskView = Utils.findRequiredView(source, R.id.h4j, "field 'mediaMaskView'");
    }

    @Override
    public void unbind() {
        SymphonySdkMediaBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.coverView = null;
            target.mediaRootView = null;
            target.mediaContainerView = null;
            target.mediaMaskView = null;
        }
    }
}
