/*
 * Minor-mode profile header showing the avatar, the fan ticket count and the following and
 * follower counts. A tap on any counter shows MinorFeatureInvalidDialog and logs a click event. A
 * tap on the avatar posts the head view's ZoomInfo under EVENT_SHOW_LARGE_AVATAR for
 * MinorUserProfileAvatarBlock to open the large avatar. onViewCreated decides whether this is the
 * signed-in user's profile, zeroes the counters, and then updates the avatar and counters on each
 * IUser.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.minor.detail.MinorFeatureInvalidDialog;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import javax.inject.Inject;

public class MinorUserProfileRotateHeadBlock extends InjectableBlock2 {
    /**
     * 80 dp is converted to pixels once when the class loads; at density 3 that is 240 px, used as
     * the requested avatar size.
     */
    private static final int avatarSize = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 80);

    @BindView(R.id.edv)
    LiveHeadView mUserHeadView;

    @BindView(R.id.iex)
    TextView mMealTicket;

    //关注数目
    @BindView(R.layout.i4j)
    TextView mFollowingCount;

    //粉丝数目
    @BindView(R.layout.c33)
    TextView mFollowerCount;

    @Inject
    IUserCenter userCenter;

    /**
     * userId and encryptedUserId are refreshed from every IUser update.
     */
    private long userId;
    private boolean isMyProfile;

    private String encryptedUserId;

    private ProfileViewModel profileViewModel;

    @OnClick({2131494508, 2131494507})
    public void handleFollower() {
        MinorFeatureInvalidDialog.showForFollow((AppCompatActivity) getActivity());
        reportFansClick();
    }

    @OnClick({2131494512, 2131494511})
    public void handleFollowing() {
        MinorFeatureInvalidDialog.showForFollow((AppCompatActivity) getActivity());
        reportFollowClick();
    }

    @OnClick({R.id.iex, R.id.iey})
    public void handleMealTickets() {
        MinorFeatureInvalidDialog.showForFollow((AppCompatActivity) getActivity());
        reportFireClick();
    }

    @OnClick(R.id.edv)
    public void onAvatarClick() {
        // Captures the head view's current screen rectangle so the avatar block can zoom out of
        // it.
        putData("EVENT_SHOW_LARGE_AVATAR", ZoomAnimationUtils.getZoomInfo(mUserHeadView));
        reportAvatarClick();
    }

    private void reportAvatarClick() {
        // Each report method submits one click event with an event_module value and a page of
        // my_profile or other_profile, chosen by isMyProfile as set in onViewCreated.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isMyProfile ? "my_profile" : "other_profile")
                .put("event_module", "avatar").submit("profile_avatar_click");
    }

    private void reportFansClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isMyProfile ? "my_profile" : "other_profile")
                .put("event_module", "fans").submit("profile_fans_click");
    }

    private void reportFireClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isMyProfile ? "my_profile" : "other_profile")
                .put("event_module", "fire").submit("profile_fire_click");
    }

    private void reportFollowClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isMyProfile ? "my_profile" : "other_profile")
                .put("event_module", "follow").submit("profile_follow_click");
    }

    @Override protected void onViewCreated() {
        // True when the signed-in user's id equals the block's user_id value.
        isMyProfile = userCenter.currentUserId() == getLong("user_id");

        profileViewModel = getViewModel(ProfileViewModel.class);
        ButterKnife.bind(this, mView);
        // The labels show 0 until the first IUser arrives.
        displayUserMealTickets(0);
        displayFollowers(0);
        displayFollowings(0);
        // Errors from the user stream go to DiscardingConsumer.INSTANCE as the subscribe error
        // callback, and the subscription is passed to register.
        register(getObservableNotNull(IUser.class)
            .subscribe(user -> {
                if (user.getAvatarMedium() != null) {
                    // The last bound avatar is cached as a tag on the head view. The image is
                    // bound again only when the new medium avatar is not equal to it, so repeated
                    // user updates do not reload it.
                    ImageModel tag = (ImageModel) mUserHeadView.getHeadView().getTag(R.id.gl_);
                    if (tag == null || !tag.equals(user.getAvatarMedium())) {
                        FrescoImages.bindAvatar(mUserHeadView.getHeadView(), user.getAvatarMedium(), avatarSize, avatarSize);
                        mUserHeadView.getHeadView().setTag(R.id.gl_,user.getAvatarMedium());
                    }
                }

                displayUserMealTickets(user.getFanTicketCount());

                userId = user.getId();
                encryptedUserId = user.getEncryptedId();
                // displayFollowers(IUser) reads stats when the cluster count is not positive, so
                // it must stay inside this null check.
                if (user.getStats() != null) {
                    displayFollowings(user.getStats().getFollowingCount());
                    displayFollowers(user);
                }
                disableLiveEffect(false);
            }, DiscardingConsumer.INSTANCE));
    }

    /**
     * Turns off all live effects on the head view.
     */
    private void disableLiveEffect(boolean isLive) {
        //直播卡片效果
        mUserHeadView.disableAllLiveEffect();
    }


    /**
     * The three display methods show negative counts as 0, then format them with
     * DisplayCountUtils.
     */
    public void displayFollowers(int followerCount) {
        if (followerCount < 0) {
            followerCount = 0;
        }
        mFollowerCount.setText(DisplayCountUtils.getDisplayCount(followerCount));
    }

    public void displayFollowings(int followingCount) {
        if (followingCount < 0) {
            followingCount = 0;
        }
        mFollowingCount.setText(DisplayCountUtils.getDisplayCount(followingCount));
    }

    /**
     * The cluster count wins when it is positive, otherwise the stats count is used. For example,
     * cluster 0 and stats 42 shows 42, and cluster 1200 shows 1200 whatever stats says.
     */
    public void displayFollowers(IUser user) {
        int followersCount;
        if (user.getClusterFollowerCount() > 0) {
            followersCount = user.getClusterFollowerCount();
        } else {
            followersCount = user.getStats().getFollowerCount();
        }
        displayFollowers(followersCount);
    }

    public void displayUserMealTickets(long userTickets) {
        if (userTickets < 0) {
            userTickets = 0;
        }
        mMealTicket.setText(DisplayCountUtils.getDisplayCount(userTickets));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.l, container, false);
    }
}
