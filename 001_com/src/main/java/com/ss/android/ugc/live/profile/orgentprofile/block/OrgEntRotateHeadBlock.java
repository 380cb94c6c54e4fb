/*
 * Shows the profile avatar with its live state and three counts: followings, followers, and either
 * the organisation member count or the fan ticket count. Each IUser emission from the block data
 * refreshes the avatar, counts, ids and live effects, and a second subscription hides this block
 * whenever "header_image_dismiss" is true. Click handlers open the live room or publish zoom info
 * for a large avatar, open follower or following lists when the user allows it, and route wallet
 * clicks to a wallet page or an intro URL. Each click also logs an analytics event tagged with
 * whether the profile is the viewer's own.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.lightblock.ViewLightBlock;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.report.EventReporter;
import com.ss.android.ugc.core.utils.ImageLoader3;
import com.ss.android.ugc.core.utils.NumberFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.schema.SchemeRouter;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 主页顶部头像模块
 */
public class OrgEntRotateHeadBlock extends ViewLightBlock {

    @BindView(2131498082)
    LiveHeadView mUserHeadView;

    @BindView(R.layout.bpd)
    TextView mFollowingCount;

    @BindView(com.ss.android.ugc.live.R.layout.ttlive_dialog_wallet_more)
    TextView mFollowerCount;

    @BindView(2131495824)
    TextView mMemberCountMealTicket;

    @BindView(2131495825)
    View mMemberCountMealTicketLayout;

    @BindView(2131495826)
    TextView mMemberCountMealTicketText;

    @Inject
    IUserCenter userCenter;

    /**
     * userId, encryptedId and user are set on each IUser emission; before the first one they hold
     * 0, null and null, and the follow-list handlers read them.
     */
    private long userId;

    /**
     * Computed once in onViewCreated from the "user_id" long in block data, not per emission.
     */
    private boolean isSelf;

    private String encryptedId;

    private IUser user;


    /**
     * One listener instance is shared by the count and its layout; it is set only for
     * non-organisation accounts, on every such emission.
     */
    private void setMemberTicketClickListener() {
        final MealTicketClickListener listener = new MealTicketClickListener(this);
        mMemberCountMealTicketLayout.setOnClickListener(listener);
        mMemberCountMealTicket.setOnClickListener(listener);
    }

    /**
     * The four report methods differ only in module and event name; the page is "my_profile" when
     * isSelf, otherwise "other_profile".
     */
    private void reportAvatarClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isSelf ? "my_profile" : "other_profile").put("event_module", "avatar").submit("profile_avatar_click");
    }

    private void reportFansClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isSelf ? "my_profile" : "other_profile").put("event_module", "fans").submit("profile_fans_click");
    }

    private void reportFireClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isSelf ? "my_profile" : "other_profile").put("event_module", "fire").submit("profile_fire_click");
    }

    private void reportFollowClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isSelf ? "my_profile" : "other_profile").put("event_module", "follow").submit("profile_follow_click");
    }

    /**
     * Reads IUser from block data rather than the field: with no user it returns false silently;
     * with the list disallowed it shows the server toast, or the bui string when that text is
     * empty, and returns false.
     */
    private boolean canShowFollowFansList() {
        IUser user = this.getData(IUser.class);
        if (user == null) {
            return false;
        }
        if (user.isAllowShowFollowFansList()) {
            return true;
        }

        String toast = user.getClickFollowFansToast();
        if (TextUtils.isEmpty(toast)) {
            toast = ResourceUtils.getString(R.string.bui);
        }
        IESUIUtils.displayToast(getContext(), toast);
        return false;
    }

    /**
     * While the head view shows the living state the click opens the live room and logs it;
     * otherwise it publishes zoom info under "EVENT_SHOW_LARGE_AVATAR" for another block to react
     * to. The avatar click is reported in both cases.
     */
    @OnClick(2131498082)
    public void onAvatarClick() {
        if (mUserHeadView.isShowLiving()) {
            openLiveDetail();
            HashMap<String, String> label = new HashMap<>();
            label.put("source", "profile");
            EventReporter.onEventV3("click_avatar_living", label);
        } else {
            putData("EVENT_SHOW_LARGE_AVATAR", ZoomAnimationUtils.getZoomInfo(mUserHeadView));
        }
        reportAvatarClick();
    }

    /**
     * Logs the live-avatar show event only while the head view is in its living state.
     */
    @Override
    protected void showLivingAvatar() {
        if (mUserHeadView.isShowLiving()) {
            showLivingAvatarEvent();
        }
    }

    /**
     * Reads the User entry from block data, a separate entry from the IUser used elsewhere, to
     * fill the anchor and room ids of the second label map.
     */
    private void showLivingAvatarEvent() {
        final HashMap<String, String> label = new HashMap<>();
        label.put("source", "profile");
        EventReporter.onEventV3("show_avatar_living", label);
        final User user = this.getData(User.class);
        final HashMap<String, String> labelForLivesdk = new HashMap<>();
        labelForLivesdk.put("event_belong", "live_view");
        labelForLivesdk.put("event_page", "other_profile");
        labelForLivesdk.put("event_module", "personal_info");
        labelForLivesdk.put("event_type", "core");
        labelForLivesdk.put("anchor_id", String.valueOf(user.getId()));
        labelForLivesdk.put("room_id", String.valueOf(user.getLiveRoomId()));
        labelForLivesdk.put("sdk_version", String.valueOf(1300));
        labelForLivesdk.put("action_type", "click");
        // The live service logger receives the map before it is reported; when no live service
        // exists this step is skipped and the map is still reported.
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(labelForLivesdk);
        }
        EventReporter.onEventV3("livesdk_live_show", labelForLivesdk);
    }

    /**
     * Followers list handler for two views; unlike handleFollowing it also passes log_pb. The
     * block statuses come from the user field, which is set by the IUser subscription.
     */
    @OnClick({2131494527, 2131494526})
    public void handleFollower() {
        if (canShowFollowFansList()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("key", "followers");
            map.put("title", ResourceUtils.getString(R.string.jcp));
            map.put("userId", String.valueOf(userId));
            map.put("encryptedId", encryptedId);
            map.put("block_user", FollowListActivity.getBlockStatus(user.isCurrentUserBlockUser()));
            map.put("blocked_by_user", FollowListActivity.getBlockStatus(user.isCurrentUserBlockedByUser()));
            map.put("enter_from", this.getString("event_page"));
            map.put("source", "personal_info");
            map.put("log_pb", this.getString("log_pb"));
            FollowListActivity.startFollowListActivity(getActivity(), map, isSelf);
            reportFansClick();
        }
    }

    /**
     * Same route as handleFollower with key "following" and its own title, and without log_pb.
     */
    @OnClick({2131494531, 2131494530})
    public void handleFollowing() {
        if (canShowFollowFansList()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("key", "following");
            map.put("title", ResourceUtils.getString(R.string.jcu));
            map.put("userId", String.valueOf(userId));
            map.put("encryptedId", encryptedId);
            map.put("block_user", FollowListActivity.getBlockStatus(user.isCurrentUserBlockUser()));
            map.put("blocked_by_user", FollowListActivity.getBlockStatus(user.isCurrentUserBlockedByUser()));
            map.put("enter_from", this.getString("event_page"));
            map.put("source", "personal_info");
            FollowListActivity.startFollowListActivity(getActivity(), map, isSelf);
            reportFollowClick();
        }
    }

    /**
     * Builds the live-room extras: the nested extra bundle is added only when request_id is
     * non-empty, and log_pb goes inside it only then. For example, request_id "r1" with an empty
     * log_pb gives an extra that holds only request_id.
     */
    protected void openLiveDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "personal_info");
        bundle.putString("enter_from", "other_profile");
        String requestId = getString("request_id");
        if (!TextUtils.isEmpty(requestId)) {

            Bundle extra = new Bundle();
            extra.putString("request_id", requestId);

            String logPb = getString("log_pb");
            if (!TextUtils.isEmpty(logPb)) {
                extra.putString("log_pb", logPb);
            }

            bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", extra);
        }

        Intent intent = LiveDetailActivity.buildIntent(mContext, this.getData(IUser.class), "",bundle);
        // buildIntent may return null, in which case nothing is started.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }


    @Override
    protected void onViewCreated() {
        // isSelf is computed from block data before binding; the three counts are shown as zero so
        // the labels have text before the first IUser arrives.
        isSelf = userCenter.currentUserId() == this.getLong("user_id");
        ButterKnife.bind(this, mView);
        displayMembersUserMealTickets(0);
        displayFollowers(0);
        displayFollowings(0);
        this.register(this.getObservableNotNull(IUser.class).subscribe(user -> {
            this.user = user;
            if (user.getAvatarMedium() != null) {
                // The same tag cache as the banner: the avatar is reloaded only when the emitted
                // ImageModel differs from the one stored on the head view.
                ImageModel avatarMedium = (ImageModel) mUserHeadView.getHeadView().getTag(R.id.gl_);
                if (avatarMedium == null || !avatarMedium.equals(user.getAvatarMedium())) {
                    // Loaded as a round image with a border in color ajk, 2 dp wide.
                    ImageLoader3.loadRoundImage(mUserHeadView.getHeadView(), user.getAvatarMedium(), ResourceUtils.getColor(R.color.ajk), UIUtils.dip2Px(getActivity(), 2.0f));
                    mUserHeadView.getHeadView().setTag(R.id.gl_, user.getAvatarMedium());
                }
            }
            // For organisation accounts the third count is the member count, 0 when OrgEntInfo is
            // absent; for other accounts it is the fan ticket count and becomes clickable.
            if (user.isOrganizationAccount()) {
                mMemberCountMealTicketText.setText(R.string.k51);
                displayMembersUserMealTickets(user.getOrgEntInfo() != null ? user.getOrgEntInfo().getMemberCount() : 0);
            } else {
                mMemberCountMealTicketText.setText(R.string.jvy);
                displayMembersUserMealTickets(user.getFanTicketCount());
                setMemberTicketClickListener();
            }
            this.userId = user.getId();
            this.encryptedId = user.getEncryptedId();
            // Both counts are updated only when stats exist; displayFollowers(IUser) may read
            // getStats, so it relies on this check.
            if (user.getStats() != null) {
                displayFollowings(user.getStats().getFollowingCount());
                displayFollowers(user);
            }

            // A non-zero live room id turns on the live animation and logs a show event on each
            // such emission; otherwise live effects are off and a market border pendant is shown
            // when the user has one.
            if (user.getLiveRoomId() != 0) {
                updateLiveState(true);
            } else if (user.getMarketBorderProfile() != null) {
                updateLiveState(false);
                mUserHeadView.showAvatarPendant(user.getMarketBorderProfile());
            } else {
                updateLiveState(false);
            }

        }, UserSubscribeErrorHandler.INSTANCE));

        // The flag set by the banner block hides this block when true and shows it when false;
        // observeOn moves the visibility change to the main thread.
        this.register(this.getObservableNotNull("header_image_dismiss", Boolean.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(hide -> mView.setVisibility(hide? View.GONE : View.VISIBLE), HeaderDismissErrorHandler.INSTANCE));

    }

    /**
     * Negative counts are clamped to 0 before formatting, so -3 is shown as 0.
     */
    public void displayFollowers(int followers) {
        if (followers < 0) {
            followers = 0;
        }
        mFollowerCount.setText(NumberFormatter.getDisplayCount(followers));
    }

    public void displayFollowings(int followings) {
        if (followings < 0) {
            followings = 0;
        }
        mFollowingCount.setText(NumberFormatter.getDisplayCount(followings));
    }

    private void updateLiveState(boolean live) {
        if (live) {
            mUserHeadView.showDefaultLiveAnimation();
            showLivingAvatarEvent();
        } else {
            mUserHeadView.disableAllLiveEffect();
        }
    }

    /**
     * The cluster follower count wins when it is positive: cluster 5 with stats 120 shows 5,
     * cluster 0 with stats 120 shows 120.
     */
    public void displayFollowers(final IUser user) {
        displayFollowers(
                user.getClusterFollowerCount() > 0
                        ? user.getClusterFollowerCount()
                        : user.getStats().getFollowerCount());
    }

    /**
     * Same clamp-then-format rule as the int overloads, for a long count.
     */
    public void displayMembersUserMealTickets(long memberUserTicketCount) {
        if (memberUserTicketCount < 0) {
            memberUserTicketCount = 0;
        }
        mMemberCountMealTicket.setText(NumberFormatter.getDisplayCount(memberUserTicketCount));
    }

    /**
     * The owner is routed to the wallet page. For other profiles, i18n builds open the configured
     * intro URL when it is non-empty; other builds need an activity, wallet info and a non-empty
     * income intro URL, and return early without reporting when any is missing.
     */
    final void onWalletClick(final View view) {
        if (isSelf) {
            SmartRouter.buildRoute(getActivity(), "//walketAndDiamond").open();
        } else {
            if (AppConfig2.IS_I18N) {
                String url = LiveSettingKeys.FLAME_INTRO_URL.getValue();
                if (!TextUtils.isEmpty(url)) {
                    SchemeRouter.openScheme(getActivity(), url, null);
                }
            } else {
                final WalletInfo walletInfo = CombinationGraphHolder
                        .combinationGraph().provideIWallet().getWalletInfo();
                if (getActivity() == null || walletInfo == null) {
                    return;
                }
                final String url = walletInfo.getItemIncomeIntroUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                SchemeRouter.openScheme(getActivity(), url, null);
            }
        }
        reportFireClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView) {
        // Inflated without attaching to the parent; the block framework attaches the returned
        // view.
        return inflater.inflate(R.layout.hzg, parentView, false);
    }
}
