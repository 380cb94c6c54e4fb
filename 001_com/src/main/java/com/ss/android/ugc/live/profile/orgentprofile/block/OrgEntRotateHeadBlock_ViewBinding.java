/*
 * Connects OrgEntRotateHeadBlock to its inflated layout through ButterKnife. The constructor finds
 * each required view under source, stores the typed views in the block's fields and attaches
 * debounced click listeners that call back into the block; unbind releases all of it. The avatar
 * forwards to onAvatarClick. The follower count and a separate follower view both call
 * handleFollower, and the following count and following view both call handleFollowing, so either
 * element of each pair starts the same action. The three member-count views are bound as fields
 * only and get no listener.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class OrgEntRotateHeadBlock_ViewBinding implements Unbinder {
    private OrgEntRotateHeadBlock target;

    /**
     * Each clickable view is also kept here so unbind can remove its listener; followerView and
     * followingView exist only here, with no matching field on the block.
     */
    private View userHeadView;
    private View followerCountView;
    private View followingCountView;
    private View followerView;
    private View followingView;

    public OrgEntRotateHeadBlock_ViewBinding(final OrgEntRotateHeadBlock target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error ButterKnife raises when the id is
        // missing from source; castView then checks that the view is a LiveHeadView.
        view = Utils.findRequiredView(source, R.id.h29, "field 'mUserHeadView' and method 'onAvatarClick'");
        target.mUserHeadView = Utils.castView(view, R.id.h29, "field 'mUserHeadView'", LiveHeadView.class);
        userHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.eyi, "field 'mFollowerCount' and method 'handleFollower'");
        target.mFollowerCount = Utils.castView(view, R.id.eyi, "field 'mFollowerCount'", TextView.class);
        followerCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleFollower();
            }
        });
        view = Utils.findRequiredView(source, R.id.eyl, "field 'mFollowingCount' and method 'handleFollowing'");
        target.mFollowingCount = Utils.castView(view, R.id.eyl, "field 'mFollowingCount'", TextView.class);
        followingCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleFollowing();
            }
        });
        // These three views are plain field bindings, so tapping them does nothing through this
        // class.
        target.mMemberCountMealTicketLayout = Utils.findRequiredView(source, R.id.fpw, "field 'mMemberCountMealTicketLayout'");
        target.mMemberCountMealTicket = Utils.findRequiredViewAsType(source, R.id.fpv, "field 'mMemberCountMealTicket'", TextView.class);
        target.mMemberCountMealTicketText = Utils.findRequiredViewAsType(source, R.id.fpx, "field 'mMemberCountMealTicketText'", TextView.class);
        // A second tap target for the follower action, bound only for its listener.
        view = Utils.findRequiredView(source, R.id.eyj, "method 'handleFollower'");
        followerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleFollower();
            }
        });
        view = Utils.findRequiredView(source, R.id.eym, "method 'handleFollowing'");
        followingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleFollowing();
            }
        });
    }

    @Override
    public void unbind() {
        OrgEntRotateHeadBlock target = this.target;
        // A second call finds target already null and throws, so unbind may run at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserHeadView = null;
        target.mFollowerCount = null;
        target.mFollowingCount = null;
        target.mMemberCountMealTicketLayout = null;
        target.mMemberCountMealTicket = null;
        target.mMemberCountMealTicketText = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the old target.
        userHeadView.setOnClickListener(null);
        userHeadView = null;
        followerCountView.setOnClickListener(null);
        followerCountView = null;
        followingCountView.setOnClickListener(null);
        followingCountView = null;
        followerView.setOnClickListener(null);
        followerView = null;
        followingView.setOnClickListener(null);
        followingView = null;
    }
}
