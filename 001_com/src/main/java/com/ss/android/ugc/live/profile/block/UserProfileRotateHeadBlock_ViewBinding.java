/*
 * Wires UserProfileRotateHeadBlock's view fields and click handlers to a source view and clears
 * them again. The constructor looks up each required view by id, casts it into the target's field
 * and attaches a debounced listener that forwards to the target's handler; views with listeners
 * are kept here so unbind can detach them. Count views and their labels share handlers: two views
 * call handleFollower, two call handleFollowing and two call handleMealTickets. unbind may run
 * once per binding.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

/**
 * ButterKnife Unbinder for the rotate header block; the target must outlive the binding until
 * unbind is called.
 */
public class UserProfileRotateHeadBlock_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which uses it to detect a second call.
     */
    private UserProfileRotateHeadBlock target;

    /**
     * Each stored view is one that got a click listener, so unbind can remove that listener.
     */
    private View avatarView;

    private View followerView;

    private View mealTicketView;

    private View followingView;

    private View mealTicketLayoutView;

    private View followerLabelView;

    private View followingLabelView;

    @Override
    public void unbind() {
        // A second call finds target null and throws IllegalStateException.
        UserProfileRotateHeadBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears the target link first, then every bound field on the target, then every
            // listener, so neither side keeps a reference to the views.
            this.target = null;
            target.mUserHeadView = null;
            target.mFollowerCount = null;
            target.mMealTicket = null;
            target.mFollowingCount = null;
            target.mealTicketLayout = null;
            target.flashCountLayout = null;
            target.flashCount = null;

            avatarView.setOnClickListener(null);
            avatarView = null;
            followerView.setOnClickListener(null);
            followerView = null;
            mealTicketView.setOnClickListener(null);
            mealTicketView = null;
            followingView.setOnClickListener(null);
            followingView = null;
            mealTicketLayoutView.setOnClickListener(null);
            mealTicketLayoutView = null;
            followerLabelView.setOnClickListener(null);
            followerLabelView = null;
            followingLabelView.setOnClickListener(null);
            followingLabelView = null;

        }
    }

    public UserProfileRotateHeadBlock_ViewBinding(UserProfileRotateHeadBlock target, View source) {
        this.target = target;
        // findRequiredView fails with this description when the id is missing from the layout,
        // naming the field and handler that needed it.
        View avatar = Utils.findRequiredView(source, R.id.h29, "field 'mUserHeadView' and method 'onAvatarClick'");
        target.mUserHeadView = Utils.castView(avatar, R.id.h29, "field 'mUserHeadView'", LiveHeadView.class);
        this.avatarView = avatar;
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // handled, so double taps do not open two screens.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatarClick();
            }
        });
        View followerCount = Utils.findRequiredView(source, R.id.eyi, "field 'mFollowerCount' and method 'handleFollower'");
        target.mFollowerCount = Utils.castView(followerCount, R.id.eyi, "field 'mFollowerCount'", TextView.class);
        this.followerView = followerCount;
        followerCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleFollower();
            }
        });
        // The fan-ticket text and its layout both call handleMealTickets.
        View mealTicket = Utils.findRequiredView(source, R.id.fpm, "field 'mMealTicket' and method 'handleMealTickets'");
        target.mMealTicket = Utils.castView(mealTicket, R.id.fpm, "field 'mMealTicket'", TextView.class);
        this.mealTicketView = mealTicket;
        mealTicket.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleMealTickets();
            }
        });
        View followingCount = Utils.findRequiredView(source, R.id.eyl, "field 'mFollowingCount' and method 'handleFollowing'");
        target.mFollowingCount = Utils.castView(followingCount, R.id.eyl, "field 'mFollowingCount'", TextView.class);
        this.followingView = followingCount;
        followingCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleFollowing();
            }
        });
        View mealTicketLayout = Utils.findRequiredView(source, R.id.fpn, "field 'mealTicketLayout' and method 'handleMealTickets'");
        target.mealTicketLayout = Utils.castView(mealTicketLayout, R.id.fpn, "field 'mealTicketLayout'", LinearLayout.class);
        this.mealTicketLayoutView = mealTicketLayout;
        mealTicketLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleMealTickets();
            }
        });
        // Flash views get no listener here; bindFlashCount in the block sets the layout's listener
        // at runtime.
        target.flashCountLayout = Utils.findRequiredViewAsType(source, R.id.aok, "field 'flashCountLayout'", LinearLayout.class);
        target.flashCount = Utils.findRequiredViewAsType(source, R.id.aoj, "field 'flashCount'", TextView.class);
        // Label views are bound only for clicks and are not stored on the target.
        View followerLabel = Utils.findRequiredView(source, R.id.eyj, "method 'handleFollower'");
        this.followerLabelView = followerLabel;
        followerLabel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleFollower();
            }
        });

        View followingLabel = Utils.findRequiredView(source, R.id.eym, "method 'handleFollowing'");
        this.followingLabelView = followingLabel;
        followingLabel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleFollowing();
            }
        });
    }
}
