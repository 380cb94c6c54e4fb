/*
 * Connects a FollowLiveViewHolder to the views inside its item view. The constructor looks up each
 * view by resource id, checks its type and stores it in the matching holder field, then reads a
 * pixel dimension into the holder's size field. unbind later clears the same fields so the holder
 * stops referencing those views. The constructor must run first, and unbind can succeed only once.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class FollowLiveViewHolder_ViewBinding implements Unbinder {
    private FollowLiveViewHolder target;

    /**
     * Nulls the target reference before clearing the fields, so a second call finds it null and
     * throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        FollowLiveViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLiveCoverView = null;
        target.mAvatarView = null;
        target.mLiveStateView = null;
        target.mCreateTime = null;
        target.mTitle = null;
        target.mLiveRedPack = null;
        target.mBlackCover = null;
        target.mDrawContainer = null;
        target.mAudioLiveContainer = null;
    }

    /**
     * Every lookup is required: a missing id or a view of another class makes it throw with the
     * field name in the message, so the item layout must contain all nine ids.
     */
    public FollowLiveViewHolder_ViewBinding(FollowLiveViewHolder target, View source) {
        this.target = target;
        target.mLiveCoverView = Utils.findRequiredViewAsType(source, R.id.fin, "field 'mLiveCoverView'", HSImageView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.h29, "field 'mAvatarView'", HSImageView.class);
        target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.fke, "field 'mLiveStateView'", ImageView.class);
        target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.az3, "field 'mCreateTime'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mTitle'", TextView.class);
        target.mLiveRedPack = Utils.findRequiredViewAsType(source, R.id.az2, "field 'mLiveRedPack'", ImageView.class);
        target.mBlackCover = Utils.findRequiredView(source, R.id.ad0, "field 'mBlackCover'");
        target.mDrawContainer = Utils.findRequiredViewAsType(source, R.id.arl, "field 'mDrawContainer'", FrameLayout.class);
        target.mAudioLiveContainer = Utils.findRequiredViewAsType(source, R.id.abl, "field 'mAudioLiveContainer'", ViewGroup.class);
        // The dimension is read in pixels, so size already reflects screen density when it is used
        // as the avatar's load size.
        target.size = source.getContext().getResources().getDimensionPixelSize(R.dimen.bgd);
    }
}
