/*
 * Binds FollowVideoViewHolder1's view fields and its avatar size from the item layout, and
 * attaches a debounced listener to the avatar that calls onEnterProfileClick. Each lookup fails if
 * the id is missing or the view has another type. unbind() nulls the view fields, removes the
 * avatar listener and throws if called twice.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class FollowVideoViewHolder1_ViewBinding implements Unbinder {
	private FollowVideoViewHolder1 target;

	/**
	 * Kept only so that unbind() can remove the avatar listener.
	 */
	private View avatarView;

	public FollowVideoViewHolder1_ViewBinding(final FollowVideoViewHolder1 target, View source) {
		this.target = target;

		target.mVideoCoverView = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'mVideoCoverView'", HSImageView.class);
		target.mFollowVideoTagTv = Utils.findRequiredViewAsType(source, R.id.eyd, "field 'mFollowVideoTagTv'", AutoRTLTextView.class);
		View view = Utils.findRequiredView(source, R.id.h29, "field 'mAvatarView' and method 'onEnterProfileClick'");
		// One view serves as both the mAvatarView field and the click source, after castView
		// checks that it is a VHeadView.
		target.mAvatarView = Utils.castView(view, R.id.h29, "field 'mAvatarView'", VHeadView.class);
		avatarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onEnterProfileClick();
			}
		});
		target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.h5v, "field 'mVideoTitle'", TextView.class);
		target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.g2v, "field 'mPublishTime'", TextView.class);
		target.mDislike = Utils.findRequiredViewAsType(source, R.id.eot, "field 'mDislike'", ImageView.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		// A pixel size read from resources; bind() later uses it as both width and height when
		// loading the avatar.
		target.size = res.getDimensionPixelSize(R.dimen.bg8);
	}

	@Override
	public void unbind() {
		FollowVideoViewHolder1 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mVideoCoverView = null;
		target.mFollowVideoTagTv = null;
		target.mAvatarView = null;
		target.mVideoTitle = null;
		target.mPublishTime = null;
		target.mDislike = null;

		avatarView.setOnClickListener(null);
		avatarView = null;
	}
}
