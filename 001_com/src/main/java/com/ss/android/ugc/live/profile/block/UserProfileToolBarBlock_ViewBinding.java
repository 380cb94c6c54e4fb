/*
 * Wires the fields and click handlers of UserProfileToolBarBlock to its toolbar view and later
 * releases them. The constructor finds each required view by id, casts it where the field has a
 * narrower type, stores it in the target, and for clickable views attaches a debounced listener
 * forwarding to a target method. Views that received a listener are also kept here so unbind can
 * detach them. unbind clears the target link, every target field and every listener, and refuses a
 * second call.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.NumberDotView;

/**
 * ButterKnife Unbinder for the profile toolbar; holds the target only until unbind.
 */
public class UserProfileToolBarBlock_ViewBinding implements Unbinder {
    private UserProfileToolBarBlock target;

    /**
     * Views that got click listeners, kept so unbind can remove them.
     */
    private View backView;
    private View headerView;
    private View createChatView;
    private View followTitleView;
    private View shareView;
    private View friendView;

    public UserProfileToolBarBlock_ViewBinding(UserProfileToolBarBlock target, View source) {
        this.target = target;
        // Back button and header both forward to onClick with the tapped view, so the target must
        // tell them apart by the view it receives.
        View back = Utils.findRequiredView(source, R.id.e6w, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(back, R.id.e6w, "field 'mBack'", ImageView.class);
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View header = Utils.findRequiredView(source, R.id.g1w, "field 'mHeader' and method 'onClick'");
        target.mHeader = header;
        this.headerView = header;
        header.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Nickname and divider are plain fields with no listener.
        target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.fvc, "field 'mUserNickName'", TextView.class);
        target.mHeadDivider = Utils.findRequiredView(source, R.id.f53, "field 'mHeadDivider'");
        // Create-chat text forwards to createChat; the follow title forwards to onFollow, while
        // its layout and progress view are only stored.
        View createChat = Utils.findRequiredView(source, R.id.exj, "field 'mCreateChat' and method 'createChat'");
        target.mCreateChat = Utils.castView(createChat, R.id.exj, "field 'mCreateChat'", TextView.class);
        this.createChatView = createChat;
        createChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createChat();
            }
        });
        target.mFollowTitleLayout = Utils.findRequiredView(source, R.id.eyb, "field 'mFollowTitleLayout'");
        View followTitle = Utils.findRequiredView(source, R.id.eya, "field 'mFollowTitle' and method 'onFollow'");
        target.mFollowTitle = Utils.castView(followTitle, R.id.eya, "field 'mFollowTitle'", TextView.class);
        this.followTitleView = followTitle;
        followTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollow();
            }
        });
        target.mProgressTitle = Utils.findRequiredView(source, R.id.eyc, "field 'mProgressTitle'");
        // Right layout gets no listener and is only stored on the target.
        target.rightLayout = Utils.findRequiredView(source, R.id.gqd, "field 'rightLayout'");
        View share = Utils.findRequiredView(source, R.id.ebz, "field 'mShare' and method 'handleSharing'");
        target.mShare = Utils.castView(share, R.id.ebz, "field 'mShare'", ImageView.class);
        this.shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleSharing();
            }
        });

        // Friend view is stored as a plain View and forwards taps to the target's friend method.
        View friend = Utils.findRequiredView(source, R.id.ezd, "field 'friend' and method 'friend'");
        target.friend = friend;
        this.friendView = friend;
        friend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.friend();
            }
        });
        // Red dot view is bound last and has no listener.
        target.findFriendRedDotView = Utils.findRequiredViewAsType(source, R.id.fwk, "field 'findFriendRedDotView'", NumberDotView.class);
    }

    @Override
    public void unbind() {
        UserProfileToolBarBlock target = this.target;
        // Throws IllegalStateException when the bindings were already cleared by an earlier call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBack = null;
            target.mHeader = null;
            target.mUserNickName = null;
            target.mHeadDivider = null;
            target.mCreateChat = null;
            target.mFollowTitleLayout = null;
            target.mFollowTitle = null;
            target.mProgressTitle = null;
            target.rightLayout = null;
            target.mShare = null;
            target.friend = null;
            target.findFriendRedDotView = null;
            // Listeners are removed from the stored views before those references are dropped, so
            // the views stop calling into the target.
            backView.setOnClickListener(null);
            backView = null;
            headerView.setOnClickListener(null);
            headerView = null;
            createChatView.setOnClickListener(null);
            createChatView = null;
            followTitleView.setOnClickListener(null);
            followTitleView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            friendView.setOnClickListener(null);
            friendView = null;
        }
    }
}
