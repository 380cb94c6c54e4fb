/*
 * Connects CommunityCardHolder's fields to views in the item layout and attaches debounced click
 * listeners: the card root calls onClickJoinButton and the dislike icon calls onClickDislike. The
 * constructor looks up each view by id and fails if a required view is missing or has the wrong
 * type. unbind() nulls the holder's fields, removes both listeners and may run only once.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.feed.adapter.circle.CircleMemberAvatarView;

public class CommunityCardHolder_ViewBinding implements Unbinder {
    private CommunityCardHolder target;

    /**
     * Kept so that unbind() can remove the listeners the constructor sets.
     */
    private View joinButtonView;
    private View dislikeView;

    public CommunityCardHolder_ViewBinding(final CommunityCardHolder target, View source) {
        this.target = target;

        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'mCoverView'", HSImageView.class);
        // One view is stored both as mCardRoot and as the join-click view, so a tap anywhere on
        // the root counts as the join click.
        View jumpView = Utils.findRequiredView(source, R.id.edi, "field 'mCardRoot' and method 'onClickJoinButton'");
        target.mCardRoot = jumpView;
        joinButtonView = jumpView;
        jumpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJoinButton();
            }
        });
        target.communityNameTv = Utils.findRequiredViewAsType(source, R.id.fut, "field 'communityNameTv'", TextView.class);
        target.communityMemberTv = Utils.findRequiredViewAsType(source, R.id.fq2, "field 'communityMemberTv'", TextView.class);
        target.avatarArea = Utils.findRequiredViewAsType(source, R.id.e6s, "field 'avatarArea'", CircleMemberAvatarView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.ecj, "field 'button'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ajg, "field 'dislikeIv' and method 'onClickDislike'");
        // castView checks that the found view is an ImageView before it is stored.
        target.dislikeIv = Utils.castView(view, R.id.ajg, "field 'dislikeIv'", ImageView.class);
        dislikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDislike();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityCardHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes a second unbind throw instead of touching the listeners again.
        this.target = null;

        target.mCoverView = null;
        target.mCardRoot = null;
        target.communityNameTv = null;
        target.communityMemberTv = null;
        target.avatarArea = null;
        target.button = null;
        target.dislikeIv = null;

        joinButtonView.setOnClickListener(null);
        joinButtonView = null;

        dislikeView.setOnClickListener(null);
        dislikeView = null;
    }
}
