/*
 * Binds a MusicUnionFeedViewHolder's view fields by looking up each id under the source view and
 * casting it to the expected widget type. It also wires the cover view's click to the holder's
 * coverClick. The constructor must run before the holder uses its fields. unbind reverses the
 * binding once: it nulls every bound field, detaches the cover listener and forgets the target.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class MusicUnionFeedViewHolder_ViewBinding implements Unbinder {
    private MusicUnionFeedViewHolder target;
    private View coverView;

    public MusicUnionFeedViewHolder_ViewBinding(final MusicUnionFeedViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing, and the quoted text names the field and
        // method in that error message.
        View view = Utils.findRequiredView(source, R.id.h4t, "field 'mVideoCoverView' and method 'coverClick'");
        target.mVideoCoverView = Utils.castView(view, R.id.h4t, "field 'mVideoCoverView'", HSImageView.class);
        // The cover view is kept so unbind can remove its click listener later.
        this.coverView = view;
        // The debouncing listener drops clicks that arrive before the main thread has handled the
        // previous one, so a quick double tap runs coverClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.coverClick();
            }
        });
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.h29, "field 'mUserAvatar'", VHeadView.class);
        target.mUserTitleView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mUserTitleView'", TextView.class);
        target.mVideoTitleView = Utils.findRequiredViewAsType(source, R.id.h5v, "field 'mVideoTitleView'", TextView.class);
        target.orderTypeView = Utils.findRequiredViewAsType(source, R.id.fxd, "field 'orderTypeView'", TextView.class);
        target.rankImageView = Utils.findRequiredViewAsType(source, R.id.g3y, "field 'rankImageView'", ImageView.class);
        target.animationViewRing = Utils.findRequiredViewAsType(source, R.id.e46, "field 'animationViewRing'", LottieAnimationView.class);
        target.animationViewTag = Utils.findRequiredViewAsType(source, R.id.e47, "field 'animationViewTag'", LottieAnimationView.class);
        Resources res = source.getContext().getResources();
        // size is a pixel value read from a dimension resource; it is a primitive, so unbind
        // leaves it as it is.
        target.size = res.getDimensionPixelSize(R.dimen.bgd);
    }

    @Override
    public void unbind() {
        MusicUnionFeedViewHolder target = this.target;
        // A second unbind call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mVideoCoverView = null;
        target.mUserAvatar = null;
        target.mUserTitleView = null;
        target.mVideoTitleView = null;
        target.orderTypeView = null;
        target.rankImageView = null;
        target.animationViewRing = null;
        target.animationViewTag = null;
        this.coverView.setOnClickListener(null);
        this.coverView = null;
    }
}
