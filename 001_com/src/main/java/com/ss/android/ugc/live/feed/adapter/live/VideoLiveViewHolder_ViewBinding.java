/*
 * Looks up each view field of VideoLiveViewHolder in the given root view and reads the avatar
 * size, then clears the view fields again on unbind. Each lookup is required, so a missing view or
 * a view of the wrong type fails in the constructor, and unbind can succeed only once per binding.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class VideoLiveViewHolder_ViewBinding implements Unbinder {
    private VideoLiveViewHolder target;

    public VideoLiveViewHolder_ViewBinding(VideoLiveViewHolder target, View source) {
        this.target = target;
        target.mVideoCoverView = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'mVideoCoverView'", HSImageView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.h29, "field 'mAvatarView'", HSImageView.class);
        // The nickname view is found by the title id from com.ss.android.ugc.live.R, not
        // com.ss.android.ugc.boom.R.
        target.mNickNameView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mNickNameView'", TextView.class);
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.h5v, "field 'mVideoTitle'", TextView.class);
        target.mAudienceCount = Utils.findRequiredViewAsType(source, R.id.e5_, "field 'mAudienceCount'", TextView.class);
        target.mLiveStateLayout = Utils.findRequiredView(source, R.id.fkg, "field 'mLiveStateLayout'");
        target.mLiveStateIcon = Utils.findRequiredViewAsType(source, R.id.fke, "field 'mLiveStateIcon'", ImageView.class);
        target.mVideoCoverLayer = Utils.findRequiredView(source, R.id.h4x, "field 'mVideoCoverLayer'");
        target.mDislikeButton = Utils.findRequiredView(source, R.id.amj, "field 'mDislikeButton'");
        // Pixel size used as both avatar dimensions in bindRoom.
        target.headSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.bg8);
    }

    @Override
    public void unbind() {
        VideoLiveViewHolder target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // headSize is a primitive and is left as it is.
        this.target = null;
        target.mVideoCoverView = null;
        target.mAvatarView = null;
        target.mNickNameView = null;
        target.mVideoTitle = null;
        target.mAudienceCount = null;
        target.mLiveStateLayout = null;
        target.mLiveStateIcon = null;
        target.mVideoCoverLayer = null;
        target.mDislikeButton = null;
    }
}
