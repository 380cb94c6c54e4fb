/*
 * Connects DetailPlayerBlock to its layout. It looks up the cover image, the texture view, the
 * loading view, the player container, the pause icon and the top view, and makes a tap on the
 * pause icon call play. unbind clears those fields and that listener.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;

public class DetailPlayerBlock_ViewBinding implements Unbinder  {
    private DetailPlayerBlock target;
    private View clickBinding;

    @Override
    public void unbind() {
        DetailPlayerBlock target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mVideoCover = null;
            target.mVideoView = null;
            target.mLoadingView = null;
            target.playerContainer = null;
            target.pauseIcon = null;
            target.topView = null;
            // Removing the listener stops the pause icon from holding a reference to the block.
            this.clickBinding.setOnClickListener(null);
            this.clickBinding = null;
        }
    }
    public DetailPlayerBlock_ViewBinding(final DetailPlayerBlock target, View source) {
        this.target = target;
        // findRequiredViewAsType finds the view and checks its type. It fails with the quoted
        // field name when the id is missing or the type differs.
        target.mVideoCover = (HSImageView)Utils.findRequiredViewAsType(source, R.id.h4t, "field \'mVideoCover\'", HSImageView.class);
        target.mVideoView = (FixedTextureView)Utils.findRequiredViewAsType(source, R.id.h5x, "field \'mVideoView\'", FixedTextureView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.fnc, "field \'mLoadingView\'");
        target.playerContainer = Utils.findRequiredView(source, R.id.g0f, "field \'playerContainer\'");
        // The pause icon is both a field and the click source; play runs through a debounced
        // listener.
        View resource = Utils.findRequiredView(source, R.id.fyy, "field \'pauseIcon\' and method \'play\'");
        target.pauseIcon = resource;
        this.clickBinding = resource;
        resource.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.play();
            }
        });
        target.topView = Utils.findRequiredView(source, R.id.b5f, "field \'topView\'");
    }
}
