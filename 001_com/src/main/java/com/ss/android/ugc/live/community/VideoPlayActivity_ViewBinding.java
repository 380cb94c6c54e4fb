/*
 * Binds VideoPlayActivity's six view fields from a view tree and clears them again. The
 * one-argument constructor looks them up in the activity window's decor view, and every lookup is
 * required, so it fails when its id is absent. unbind nulls target first, so a second call throws,
 * and then clears all six fields. No listeners are bound here; the activity sets its own in
 * initViews.
 */
package com.ss.android.ugc.live.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.widget.DragFrameLayout;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;
        // dragFrameLayout, videoView and cover are checked against their widget classes, while
        // scaleLayout, videoLayout and loadingView stay plain Views.
        target.dragFrameLayout = Utils.findRequiredViewAsType(source, R.id.ejl, "field 'dragFrameLayout'", DragFrameLayout.class);
        target.scaleLayout = Utils.findRequiredView(source, R.id.gae, "field 'scaleLayout'");
        target.videoLayout = Utils.findRequiredView(source, R.id.h5a, "field 'videoLayout'");
        target.videoView = Utils.findRequiredViewAsType(source, R.id.h5t, "field 'videoView'", FixedTextureView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'cover'", HSImageView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.h5d, "field 'loadingView'");
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.dragFrameLayout = null;
            target.scaleLayout = null;
            target.videoLayout = null;
            target.videoView = null;
            target.cover = null;
            target.loadingView = null;
        }
    }
}
