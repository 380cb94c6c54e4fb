/*
 * ButterKnife binding for PublishVideoViewHolderV2. The constructor looks up six required views in
 * the item view, assigns them to the holder's fields, and routes cover clicks to coverClick
 * through a debouncing listener. unbind clears those fields and the click listener, and it may run
 * only once.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;

public class PublishVideoViewHolderV2_ViewBinding implements Unbinder {
    private PublishVideoViewHolderV2 target;

    private View videoCoverView;

    public PublishVideoViewHolderV2_ViewBinding(final PublishVideoViewHolderV2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.h4t, "field 'mVideoCoverView' and method 'coverClick'");
        target.mVideoCoverView = Utils.castView(view, R.id.h4t, "field 'mVideoCoverView'", ImageView.class);
        // The cover view is kept separately so unbind can remove its listener after the holder
        // fields are cleared.
        videoCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coverClick();
            }
        });
        target.mPinView = Utils.findRequiredView(source, R.id.h00, "field 'mPinView'");
        target.mHotLabel = Utils.findRequiredViewAsType(source, R.id.f6x, "field 'mHotLabel'", TextView.class);
        target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.gvs, "field 'mLikeCount'", TextView.class);
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.h5v, "field 'mVideoTitle'", AutoRTLTextView.class);
        target.circleVideoTag = Utils.findRequiredViewAsType(source, R.id.awx, "field 'circleVideoTag'", ImageView.class);
    }

    @Override
    public void unbind() {
        PublishVideoViewHolderV2 target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoCoverView = null;
        target.mPinView = null;
        target.mHotLabel = null;
        target.mLikeCount = null;
        target.mVideoTitle = null;
        target.circleVideoTag = null;

        // Removing the listener drops the anonymous listener's reference to the target.
        videoCoverView.setOnClickListener(null);
        videoCoverView = null;
    }
}
