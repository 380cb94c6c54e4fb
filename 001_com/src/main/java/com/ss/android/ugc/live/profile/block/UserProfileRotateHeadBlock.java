/*
 * Drives the profile header that shows a user's avatar and their follower, following, fan-ticket
 * and flash counts, and turns taps on them into navigation and analytics. onViewCreated binds the
 * views, zeroes every counter, then subscribes to the block's IUser stream; each emitted user
 * refreshes the avatar, the counts, the live-ring effect and the flash counter, and is kept in
 * user for the click handlers. The click handlers read ids and arguments cached by that
 * subscription, so they assume at least one user has arrived. liveDetailState links
 * openLiveDetail, onPause and onResume so the shared ad-room cache is kept while the live page
 * opened from here is in front.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.t.AdRoomHolder;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header block fed by block data; the bound fields are filled by
 * UserProfileRotateHeadBlock_ViewBinding when onViewCreated calls ButterKnife.bind.
 */
public class UserProfileRotateHeadBlock extends InjectableBlock2 {
    @BindView(2131498080)
    LiveHeadView mUserHeadView;
    @BindView(R.layout.c33)
    TextView mFollowerCount;
    @BindView(R.layout.i4j)
    TextView mFollowingCount;
    @BindView(2131495797)
    TextView mMealTicket;
    @BindView(2131495798)
    LinearLayout mealTicketLayout;
    @BindView(R.layout.tiktok_layout_open_loading_view)
    LinearLayout flashCountLayout;
    @BindView(R.layout.i34)
    TextView flashCount;
    @Inject
    IUserCenter userCenter;
    /**
     * Numeric and encrypted ids of the last emitted profile user, passed to the follow list
     * screens.
     */
    private long userId;
    private String encryptedUserId;
    /**
     * Avatar decode size of 80dp converted to pixels once, at class load, from the application
     * context; used for both width and height.
     */
    private static final int avatarSize = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 80.0f);
    /**
     * Last user emitted by the IUser stream; read by the follow and following handlers for block
     * status.
     */
    private IUser user;

    /**
     * Negative counts are clamped, so -5 is shown as the display form of 0; DisplayCountUtils
     * formats the number for display.
     */
    public void displayFollowers(int count) {
        if (count < 0) {
            count = 0;
        }

        this.mFollowerCount.setText(DisplayCountUtils.getDisplayCount(count));
    }

    public void displayFollowings(int count) {
        if (count < 0) {
            count = 0;
        }

        this.mFollowingCount.setText(DisplayCountUtils.getDisplayCount(count));
    }

    /**
     * Shows the live animation and logs the live-show event when the user is live, otherwise
     * removes every live effect from the avatar.
     */
    private void updateLiveEffect(boolean isLiving) {
        if (isLiving) {
            this.mUserHeadView.showDefaultLiveAnimation();
            this.reportLiveShow();
        } else {
            this.mUserHeadView.disableAllLiveEffect();
        }

    }

    /**
     * Same clamping rule as the other counters, applied to the flash count as a long.
     */
    public void diaplayFlashCount(long flashCount) {
        if (flashCount < 0L) {
            flashCount = 0L;
        }

        this.flashCount.setText(DisplayCountUtils.getDisplayCount(flashCount));
    }

    /**
     * Prefers the cluster follower count when it is positive, otherwise falls back to stats; for
     * example cluster 0 and stats 120 shows 120. Callers must check getStats() is non-null first,
     * since the fallback dereferences it.
     */
    public void displayFollowers(IUser profileUser) {
        int count;
        if (profileUser.getClusterFollowerCount() > 0) {
            count = profileUser.getClusterFollowerCount();
        } else {
            count = profileUser.getStats().getFollowerCount();
        }


        this.displayFollowers(count);
    }

    /**
     * Fan-ticket counter; zeroed in onViewCreated before the first user arrives.
     */
    public void displayUserMealTickets(long count) {
        if (count < 0L) {
            count = 0L;
        }

        this.mMealTicket.setText(DisplayCountUtils.getDisplayCount(count));
    }

    /**
     * Runs on every pause, including the one caused by opening the live detail page from this
     * block.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.resetLiveCacheIfNeeded();
    }

    /**
     * Resets the shared AdRoomHolder unless the pause came from openLiveDetail; liveDetailState is
     * 0 only between openLiveDetail and the next onResume.
     */
    private void resetLiveCacheIfNeeded() {
        if (this.liveDetailState != 0) {
            // Even then the cache is kept when the page was entered from live detail and an
            // on_back_pressed argument is present.
            if (!this.getBoolean("from_live_detail") || this.getString("on_back_pressed") == null) {
                AdRoomHolder.getsInstance().reset();
            }
        }
    }

    /**
     * True when the shown profile belongs to the signed-in user; set in onViewCreated and used for
     * event labels and routing.
     */
    private boolean isMyProfile;
    /**
     * The four track methods differ only in event_module and event name; relation is tagged
     * my_profile or other_profile from isMyProfile.
     */
    private void trackAvatarClick() {
        String profileLocation = "other_profile";
        if (this.isMyProfile) {
            profileLocation = "my_profile";
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", profileLocation)
                .put("event_module", "avatar").submit("profile_avatar_click");
    }

    private void trackFansClick() {
        String profileLocation = "other_profile";
        if (this.isMyProfile) {
            profileLocation = "my_profile";
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", profileLocation)
                .put("event_module", "fans").submit("profile_fans_click");
    }

    private void trackFireClick() {
        String profileLocation = "other_profile";
        if (this.isMyProfile) {
            profileLocation = "my_profile";
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", profileLocation)
                .put("event_module", "fire").submit("profile_fire_click");
    }

    private void trackFollowClick() {
        String profileLocation = "other_profile";
        if (this.isMyProfile) {
            profileLocation = "my_profile";
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", profileLocation)
                .put("event_module", "follow").submit("profile_follow_click");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from any page, so the next pause resets the ad-room cache again unless
        // openLiveDetail runs first.
        this.liveDetailState = -1;
        // Re-logs the live show on return while the ring is still shown; reportLiveShow's shared
        // set keeps it from being counted twice.
        if (this.mUserHeadView.isShowLiving()) {
            this.reportLiveShow();
        }
    }

    /**
     * Returns true only when block data holds a user that allows its lists to be shown. A missing
     * user fails silently; a disallowed one shows the user's own toast text, or a stock string
     * when that text is empty.
     */
    private boolean checkFollowFansAllowed() {
        boolean result = false;
        IUser user = getData(IUser.class);
        if (user == null) {
        } else if (user.isAllowShowFollowFansList()) {
            result = true;
        } else {
            String text = user.getClickFollowFansToast();
            if (TextUtils.isEmpty(text)) {
                text = ResourceUtils.getString(R.string.c98);
            }
            IESUIUtils.displayToast(getContext(), text);
        }
        return result;
    }

    /**
     * Bound to both the follower count and its label in the ViewBinding; opens the followers list
     * for the profile user.
     */
    @OnClick({2131494508, 2131494507})
    public void handleFollower() {
        if (checkFollowFansAllowed()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("key", "followers");
            params.put("title", ResourceUtils.getString(R.string.jcp));
            params.put("userId", String.valueOf(this.userId));
            params.put("encryptedId", this.encryptedUserId);
            // Block status comes from user, the field set by the IUser subscription, not from the
            // getData lookup in checkFollowFansAllowed.
            params.put("block_user", FollowListActivity.getBlockStatus(this.user.isCurrentUserBlockUser()));
            params.put("blocked_by_user", FollowListActivity.getBlockStatus(this.user.isCurrentUserBlockedByUser()));
            params.put("enter_from", this.getString("event_page"));
            params.put("source", "personal_info");
            params.put("log_pb", this.getString("log_pb"));
            FollowListActivity.startFollowListActivity(this.getActivity(), params, this.isMyProfile);
            this.trackFansClick();
        }
    }

    /**
     * Bound to both the following count and its label; builds the same arguments as handleFollower
     * except that no log_pb is passed.
     */
    @OnClick({2131494512, 2131494511})
    public void handleFollowing() {
        if (checkFollowFansAllowed()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("key", "following");
            params.put("title", ResourceUtils.getString(R.string.jcu));
            params.put("userId", String.valueOf(this.userId));
            params.put("encryptedId", this.encryptedUserId);
            params.put("block_user", FollowListActivity.getBlockStatus(this.user.isCurrentUserBlockUser()));
            params.put("blocked_by_user", FollowListActivity.getBlockStatus(this.user.isCurrentUserBlockedByUser()));
            params.put("enter_from", this.getString("event_page"));
            params.put("source", "personal_info");
            FollowListActivity.startFollowListActivity(this.getActivity(), params, this.isMyProfile);
            this.trackFollowClick();
        }
    }

    /**
     * Bound to the fan-ticket text and its layout. Own profile opens the wallet route; otherwise
     * an intro page URL is opened, taken from settings in the i18n build or from wallet info
     * elsewhere.
     */
    @OnClick({2131495797, 2131495798})
    public void handleMealTickets() {
        String url;
        if (isMyProfile) {
            SmartRouter.buildRoute(getActivity(), "//walketAndDiamond").open();
        } else if (AppConfig2.IS_I18N) {
            url = SettingKeys2.FLAME_INTRO_URL.getValue();
            if (!TextUtils.isEmpty(url)) {
                SchemaHelper.openScheme(this.getActivity(), url, null);
            }
        } else {
            // In this branch a missing activity, wallet info or URL returns early, so no click
            // event is sent.
            WalletInfo walletInfo = GraphProvider.combinationGraph().provideIWallet().getWalletInfo();
            if (this.getActivity() == null || walletInfo == null) {
                return;
            }
            url = walletInfo.getItemIncomeIntroUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            SchemaHelper.openScheme(this.getActivity(), url, null);
        }
        this.trackFireClick();
    }


    // 0 once the live detail page has been opened from here, -1 otherwise
    private int liveDetailState = -1;

    /**
     * Marks the live page as opened before starting it so the pause that follows keeps the ad-room
     * cache.
     */
    protected void openLiveDetail() {
        this.liveDetailState = 0;
        Bundle args = new Bundle();
        args.putString("source", "personal_info");
        args.putString("enter_from", "other_profile");
        // Request id and log_pb are wrapped in a nested live extra bundle only when a request id
        // was passed to this block; log_pb is added only when non-empty.
        if (!TextUtils.isEmpty(this.getString("request_id"))) {
            Bundle liveExtra = new Bundle();
            liveExtra.putString("request_id", this.getString("request_id"));
            String logPb = this.getString("log_pb");
            if (!TextUtils.isEmpty(logPb)) {
                liveExtra.putString("log_pb", logPb);
            }
            args.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", liveExtra);
        }

        // Starts nothing when buildIntent returns null.
        Intent intent = LiveDetailActivity.buildIntent(this.mContext, this.getData(IUser.class), "", args);
        if (intent != null) {
            this.mContext.startActivity(intent);
        }
    }

    @Override
    protected void onViewCreated() {
        // Own profile when the signed-in id equals the user_id argument.
        isMyProfile = userCenter.currentUserId() == getLong("user_id");
        profileViewModel = getViewModel(ProfileViewModel.class);
        ButterKnife.bind(this, mView);
        // Counters start at zero so stale layout text is not shown before the first user arrives.
        displayUserMealTickets(0L);
        displayFollowers(0);
        displayFollowings(0);

        // Each emitted user refreshes the whole header; errors are swallowed so the header keeps
        // its last values.
        register(getObservableNotNull(IUser.class)
                .subscribe(profileUser -> {
                    this.user = profileUser;
                    // The avatar's ImageModel is stored in the head view's tag and the image is
                    // rebound only when it changes, so repeated emissions of the same user do not
                    // reload it.
                    if (profileUser.getAvatarMedium() != null) {
                        ImageModel imageModel = (ImageModel) mUserHeadView.getHeadView().getTag(R.id.gl_);
                        if (imageModel == null || !imageModel.equals(profileUser.getAvatarMedium())) {
                            FrescoImages.bindAvatar(mUserHeadView.getHeadView(), profileUser.getAvatarMedium(), avatarSize, avatarSize);
                            mUserHeadView.getHeadView().setTag(R.id.gl_, profileUser.getAvatarMedium());
                        }
                    }
                    displayUserMealTickets(profileUser.getFanTicketCount());
                    this.userId = profileUser.getId();
                    this.encryptedUserId = profileUser.getEncryptedId();
                    // Follower and following counts are left untouched when the user carries no
                    // stats.
                    if (profileUser.getStats() != null) {
                        displayFollowings(profileUser.getStats().getFollowingCount());
                        displayFollowers(profileUser);
                    }

                    // A non-zero live room id means the user is live; otherwise live effects are
                    // cleared and a market border pendant is shown when the user has one.
                    if (profileUser.getLiveRoomId() != 0L) {
                        updateLiveEffect(true);
                    } else {
                        if (profileUser.getMarketBorderProfile() != null) {
                            updateLiveEffect(false);
                            this.mUserHeadView.showAvatarPendant(profileUser.getMarketBorderProfile());
                        } else {
                            updateLiveEffect(false);
                        }
                    }
                    bindFlashCount(profileUser);
                }, throwable -> {
                }));

        // Shows the header with its background colour when true, hides it when false; delivered on
        // the main thread because it changes views.
        register(getObservableNotNull("header_image_dismiss", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show -> {
                    if (show) {
                        mView.setVisibility(View.VISIBLE);
                        mView.setBackgroundColor(getContext().getResources().getColor(R.color.ajk));
                    } else {
                        mView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                }));
    }

    /**
     * Logs show_avatar_living and livesdk_live_show at most once while UserProfileActivity's
     * shared show-event set holds livesdk_live_show. Anchor data comes from getData(User.class),
     * and the live service, when present, may add fields to the parameters first.
     */
    private void reportLiveShow() {
        if (!UserProfileActivity.getShowEventSet().contains("livesdk_live_show")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("source", "profile");
            EventLogger.onEventV3("show_avatar_living", params);
            User anchor = this.getData(User.class);
            HashMap<String, String> liveParams = new HashMap<>();
            liveParams.put("event_belong", "live_view");
            liveParams.put("event_page", "other_profile");
            liveParams.put("event_module", "personal_info");
            liveParams.put("event_type", "core");
            liveParams.put("anchor_id", String.valueOf(anchor.getId()));
            liveParams.put("room_id", String.valueOf(anchor.getLiveRoomId()));
            liveParams.put("sdk_version", String.valueOf(1300));
            liveParams.put("action_type", "click");
            if (TTLiveSDK.getLiveService() != null) {
                TTLiveSDK.getLiveService().liveLogger().hostDataMapping(liveParams);
            }
            // The key is added before the event is sent, so a reentrant call finds it and skips.
            UserProfileActivity.getShowEventSet().add("livesdk_live_show");
            EventLogger.onEventV3("livesdk_live_show", liveParams);
        }
    }

    /**
     * Set by the constructor; when true, tapping a live avatar closes the activity instead of
     * opening the live page.
     */
    private boolean finishOnAvatarClick;

    private ProfileViewModel profileViewModel;

    /**
     * A live avatar opens the live page or finishes the activity and logs the live click plus ad
     * events; a non-live avatar publishes zoom info for a large-avatar view. The avatar click is
     * tracked in both cases.
     */
    @OnClick(2131498080)
    public void onAvatarClick() {
        if (this.mUserHeadView.isShowLiving()) {
            if (!this.finishOnAvatarClick) {
                this.openLiveDetail();
            } else {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("source", "profile");
            EventLogger.onEventV3("click_avatar_living", params);
            // Ad events run only for promotion profiles; the ad id and extra JSON come from block
            // arguments.
            if (this.getBoolean("is_promotion_ad") || this.getBoolean("is_promotion_live_ad")) {
                long adId = this.getLong("native_ad_id");
                String adExt = this.getString("native_ad_ext");

                // Invalid native_ad_ext JSON is swallowed, which skips every ad event after the
                // parse.
                try {
                    JSONObject adExtJson = new JSONObject(adExt);
                    AdEventReporter3.onEvent(this.getContext(), "homepage_ad", "live_click_source", adId, 0L, adExtJson);
                    if (this.getBoolean("is_promotion_live_ad")) {
                        AdEventReporter3.onEvent(ResourceUtils.getContext(), "homepage_ad", "click", adId, 0L, adExtJson);
                        // Click-track URLs are sent to the client-side tracker only when block
                        // data holds a list under click_track_url.
                        if (this.getData("click_track_url") != null) {
                            Object trackUrls = this.getData("click_track_url");
                            if (trackUrls instanceof List) {
                                ArrayList clickTrackUrls = (ArrayList) trackUrls;
                                SSAdEventData eventData = AdEventReporter2.buildTrackEventData(adId, "click", adExtJson.optString("log_extra"));
                                GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, clickTrackUrls, eventData);
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        } else {
            // The zoom info records the avatar's on-screen position and size so the large avatar
            // can animate from it.
            this.putData("EVENT_SHOW_LARGE_AVATAR", ZoomAnimationUtils.getZoomInfo(this.mUserHeadView));
        }

        trackAvatarClick();
    }


    /**
     * Default block never finishes the activity on avatar click.
     */
    public UserProfileRotateHeadBlock() {
        this(false);
    }

    public UserProfileRotateHeadBlock(boolean finishOnAvatarClick) {
        this.liveDetailState = -1;
        this.finishOnAvatarClick = finishOnAvatarClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(com.ss.android.ugc.boom.R.layout.idp, container, false);
    }

    /**
     * Runs only in the i18n build with the flash-count experiment on; the fan-ticket layout is
     * then hidden even when no flash count is shown.
     */
    private void bindFlashCount(final IUser user) {
        if (AppConfig2.IS_I18N && ExperimentConfigs.enableFlashCountShowOnUserProfile(true)) {
            this.mealTicketLayout.setVisibility(View.GONE);
            // The flash layout is made visible only for a non-zero count and is not hidden again
            // by this method.
            if (user.getFlashInfo() != null && user.getFlashInfo() != null && user.getFlashInfo().getFlashCount() != 0L) {
                this.diaplayFlashCount(user.getFlashInfo().getFlashCount());
                this.flashCountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The profile URL is read when the tap happens, from the user captured at
                        // bind time, and nothing opens when it is empty.
                        if (!TextUtils.isEmpty(user.getFlashInfo().getProfileUrl())) {
                            SchemaHelper.openScheme(UserProfileRotateHeadBlock.this.getActivity(), user.getFlashInfo().getProfileUrl(), null);
                        }

                    }
                });
                this.flashCountLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
