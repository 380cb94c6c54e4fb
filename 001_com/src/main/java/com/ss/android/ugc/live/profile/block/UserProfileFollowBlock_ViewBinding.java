/*
 * Connects a profile follow block to its inflated layout through ButterKnife's Unbinder contract.
 * The constructor looks up seven views by id, casts each to the type its field expects and stores
 * it on the block. It attaches debounced click listeners to four of them. Three of those listeners
 * route to onFollow and the chat view routes to createChat. The constructor must run first, and
 * unbind may run once afterwards to null the block's fields and detach the listeners; a second
 * call throws.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileFollowBlock_ViewBinding implements Unbinder {
    /**
     * Holds the bound block until unbind, which uses null here to detect that the bindings were
     * already cleared.
     */
    private UserProfileFollowBlock target;
    /**
     * The four click-source views are kept separately so unbind can still reach them to detach
     * their listeners after the block's own fields are nulled.
     */
    private View followHeaderView;
    private View followStateView;
    private View followChatView;
    private View unFollowButtonView;

    @Override
    public void unbind() {
        UserProfileFollowBlock userProfileFollowBlock = this.target;
        // A second unbind finds target already null and throws instead of silently repeating the
        // cleanup.
        if (userProfileFollowBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest makes any later unbind call fail fast at the check
        // above.
        this.target = null;
        userProfileFollowBlock.mUnFollowLy = null;
        userProfileFollowBlock.mFollowHeader = null;
        userProfileFollowBlock.mProgressHeader = null;
        userProfileFollowBlock.mFollowedLy = null;
        userProfileFollowBlock.mFollowState = null;
        userProfileFollowBlock.mFollowChat = null;
        userProfileFollowBlock.mUnFollowButton = null;
        // Each listener is removed before its reference is dropped, so the view can no longer call
        // back into the block.
        this.followHeaderView.setOnClickListener(null);
        this.followHeaderView = null;
        this.followStateView.setOnClickListener(null);
        this.followStateView = null;
        this.followChatView.setOnClickListener(null);
        this.followChatView = null;
        this.unFollowButtonView.setOnClickListener(null);
        this.unFollowButtonView = null;
    }

    public UserProfileFollowBlock_ViewBinding(final UserProfileFollowBlock userProfileFollowBlock, View view) {
        this.target = userProfileFollowBlock;
        // If the id is absent or the view has another type, the lookup fails with an error naming
        // the field.
        userProfileFollowBlock.mUnFollowLy = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.exv, "field 'mUnFollowLy'", FrameLayout.class);
        // The header is fetched as a plain View first so the same instance can be cast into the
        // field and also kept as a click source.
        View followHeader = Utils.findRequiredView(view, R.id.exw, "field 'mFollowHeader' and method 'onFollow'");
        userProfileFollowBlock.mFollowHeader = (TextView) Utils.castView(followHeader, R.id.exw, "field 'mFollowHeader'", TextView.class);
        this.followHeaderView = followHeader;
        // The debouncing listener collapses rapid repeat taps, so one burst of clicks triggers a
        // single onFollow.
        followHeader.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userProfileFollowBlock.onFollow();
            }
        });
        userProfileFollowBlock.mProgressHeader = Utils.findRequiredView(view, R.id.exy, "field 'mProgressHeader'");
        userProfileFollowBlock.mFollowedLy = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.exp, "field 'mFollowedLy'", LinearLayout.class);
        // The state icon and the unfollow button below share the header's onFollow handler, so
        // three views start the same follow action.
        View followState = Utils.findRequiredView(view, R.id.g1u, "field 'mFollowState' and method 'onFollow'");
        userProfileFollowBlock.mFollowState = (ImageView) Utils.castView(followState, R.id.g1u, "field 'mFollowState'", ImageView.class);
        this.followStateView = followState;
        followState.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userProfileFollowBlock.onFollow();
            }
        });
        // The chat view is the only click source that goes to createChat instead of onFollow.
        View followChat = Utils.findRequiredView(view, R.id.g1t, "field 'mFollowChat' and method 'createChat'");
        userProfileFollowBlock.mFollowChat = (TextView) Utils.castView(followChat, R.id.g1t, "field 'mFollowChat'", TextView.class);
        this.followChatView = followChat;
        followChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userProfileFollowBlock.createChat();
            }
        });
        View unFollowButton = Utils.findRequiredView(view, R.id.g25, "field 'mUnFollowButton' and method 'onFollow'");
        userProfileFollowBlock.mUnFollowButton = (TextView) Utils.castView(unFollowButton, R.id.g25, "field 'mUnFollowButton'", TextView.class);
        this.unFollowButtonView = unFollowButton;
        unFollowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userProfileFollowBlock.onFollow();
            }
        });
    }
}
