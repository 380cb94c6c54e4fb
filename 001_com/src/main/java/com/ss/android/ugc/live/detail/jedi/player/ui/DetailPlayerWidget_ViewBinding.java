/*
 * Looks up the player widget's cover image, texture view, loading view, container, pause icon and
 * top view from a root view and stores them on the widget. Every lookup is required, so a missing
 * or mistyped view fails the binding. unbind clears those six fields once; a second call throws
 * because target is already null.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;

public final class DetailPlayerWidget_ViewBinding implements Unbinder {
    private DetailPlayerWidget target;

    public DetailPlayerWidget_ViewBinding(DetailPlayerWidget target, View source) {
        this.target = target;

        // Only the cover and the video view are type-checked, as HSImageView and FixedTextureView.
        // The other four views are kept as plain View.
        target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'mVideoCover'", HSImageView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.h5x, "field 'mVideoView'", FixedTextureView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.fnc, "field 'mLoadingView'");
        target.playerContainer = Utils.findRequiredView(source, R.id.g0f, "field 'playerContainer'");
        target.pauseIcon = Utils.findRequiredView(source, R.id.fyy, "field 'pauseIcon'");
        target.topView = Utils.findRequiredView(source, R.id.b5f, "field 'topView'");
    }

    @Override
    public void unbind() {
        DetailPlayerWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoCover = null;
        target.mVideoView = null;
        target.mLoadingView = null;
        target.playerContainer = null;
        target.pauseIcon = null;
        target.topView = null;
    }
}
