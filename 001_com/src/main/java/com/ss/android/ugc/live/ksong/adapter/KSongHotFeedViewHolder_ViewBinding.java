/*
 * Attaches KSongHotFeedViewHolder's views and avatar size from an inflated item layout, and
 * detaches them on unbind. The constructor looks up each required view by id, routes cover clicks
 * to coverClick() through a debouncing listener, and reads a dimension. unbind() clears the same
 * fields and the listener, and it succeeds only once.
 */
package com.ss.android.ugc.live.ksong.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class KSongHotFeedViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the bindings as cleared.
     */
    private KSongHotFeedViewHolder target;

    /**
     * Kept so unbind() can still remove the click listener after the target's field is nulled.
     */
    private View coverView;

    public KSongHotFeedViewHolder_ViewBinding(final KSongHotFeedViewHolder target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from source. The message names both the
        // field and the click method it serves.
        view = Utils.findRequiredView(source, R.id.h4t, "field 'mVideoCoverView' and method 'coverClick'");
        target.mVideoCoverView = Utils.castView(view, R.id.h4t, "field 'mVideoCoverView'", HSImageView.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coverClick();
            }
        });
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.h29, "field 'mUserAvatar'", VHeadView.class);
        target.mUserTitleView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mUserTitleView'", TextView.class);
        target.mVideoTitleView = Utils.findRequiredViewAsType(source, R.id.h5v, "field 'mVideoTitleView'", TextView.class);
        target.rankImageView = Utils.findRequiredViewAsType(source,R.id.g3y,"field 'rankImageView'",ImageView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved in pixels, then used for both avatar dimensions.
        target.size = res.getDimensionPixelSize(R.dimen.bgd);

    }

    @Override
    public void unbind() {
        KSongHotFeedViewHolder target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoCoverView = null;
        target.mUserAvatar = null;
        target.mUserTitleView = null;
        target.mVideoTitleView = null;
        target.rankImageView = null;

        // Removing the listener drops the anonymous listener's reference to target.
        coverView.setOnClickListener(null);
        coverView = null;
    }
}
