/*
 * Wires a LocationVideoViewHolder to its item layout for Butter Knife. bind looks up each required
 * view by resource id and casts it into the holder's field. It attaches click and long-click
 * listeners that call back into the holder, and reads the avatar size dimension. The cover gets
 * both a click and a long-click handler, while the avatar and the title share one click handler.
 * unbind clears the view fields so the holder stops pointing at the layout; headSize, a plain int,
 * is left as it is. Each method and listener first asks PatchProxy whether a replacement is
 * registered and, if so, runs that instead of its own body.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.ui.widget.VHeadView;

public class LocationVideoViewHolder$$ViewBinder<T extends LocationVideoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Patch redirect consulted by every PatchProxy check in this class; the number passed with
     * each check identifies which method is being dispatched.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocationVideoViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If a patch is registered for this method, it runs in place of the whole body.
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 12132, new Class[]{ButterKnife.Finder.class, LocationVideoViewHolder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 12132, new Class[]{ButterKnife.Finder.class, LocationVideoViewHolder.class, Object.class}, Void.TYPE);
        } else {
            View view;
            // findRequiredView fails with the given description if the id is missing, so the
            // layout must contain every id used here; the description names all three members that
            // depend on this view.
            view = (View) finder.findRequiredView(source, R.id.video_cover, "field \'mVideoCoverView\', method \'coverClick\', and method \'coverLongClick\'");
            target.mVideoCoverView = (SimpleDraweeView) finder.castView(view, R.id.video_cover, "field \'mVideoCoverView\'");
            // The debouncing listener drops rapid repeat taps before they reach coverClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void doClick(View p0) {
                    if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12133, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12133, new Class[]{View.class}, Void.TYPE);
                    } else {
                        target.coverClick();
                    }
                }
            });
            // The long-click result is passed back unchanged, so coverLongClick decides whether
            // the press is consumed.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onLongClick(View p0) {
                    return PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12134, new Class[]{View.class}, Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12134, new Class[]{View.class}, Boolean.TYPE) : target.coverLongClick();
                }
            });
            view = (View) finder.findRequiredView(source, R.id.user_avatar, "field \'mAvatarView\' and method \'avatarClick\'");
            target.mAvatarView = (VHeadView) finder.castView(view, R.id.user_avatar, "field \'mAvatarView\'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void doClick(View p0) {
                    if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12135, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12135, new Class[]{View.class}, Void.TYPE);
                    } else {
                        target.avatarClick();
                    }
                }
            });
            // The title is wired to the same avatarClick handler as the avatar, so tapping the
            // name also opens the profile.
            view = (View) finder.findRequiredView(source, R.id.title, "field \'mTitleView\' and method \'avatarClick\'");
            target.mTitleView = (TextView) finder.castView(view, R.id.title, "field \'mTitleView\'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void doClick(View p0) {
                    if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12136, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12136, new Class[]{View.class}, Void.TYPE);
                    } else {
                        target.avatarClick();
                    }
                }
            });
            // Views without handlers are found and cast in one step; castView fails with the field
            // description if the view has the wrong type.
            target.mVideoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_title, "field \'mVideoTitle\'"), R.id.video_title, "field \'mVideoTitle\'");
            target.mVideoLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.location_distance, "field \'mVideoLocation\'"), R.id.location_distance, "field \'mVideoLocation\'");
            target.mRecommendTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_tv, "field \'mRecommendTv\'"), R.id.recommend_tv, "field \'mRecommendTv\'");
            target.mRecommendIconIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_icon_iv, "field \'mRecommendIconIV\'"), R.id.recommend_icon_iv, "field \'mRecommendIconIV\'");
            target.mRecommendLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recommend_layout, "field \'mRecommendLayout\'"), R.id.recommend_layout, "field \'mRecommendLayout\'");
            // The cover layer is kept as a plain View, so no cast is needed.
            target.mVideoCoverLayer = (View) finder.findRequiredView(source, R.id.video_cover_layer, "field \'mVideoCoverLayer\'");
            Context context = finder.getContext(source);
            // headSize comes from a dimension resource rather than a view and is converted to
            // whole pixels.
            target.headSize = context.getResources().getDimensionPixelSize(R.dimen.feed_follow_head_size);
        }
    }

    /**
     * Only the view fields are cleared; headSize stays set, and listeners already attached to the
     * views remain on them.
     */
    public void unbind(T target) {
        target.mVideoCoverView = null;
        target.mAvatarView = null;
        target.mTitleView = null;
        target.mVideoTitle = null;
        target.mVideoLocation = null;
        target.mRecommendTv = null;
        target.mRecommendIconIV = null;
        target.mRecommendLayout = null;
        target.mVideoCoverLayer = null;
    }
}
