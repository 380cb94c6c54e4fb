/*
 * Binds one two-column feed card that shows a video cover with the author's avatar, nickname and
 * follow button, and reports analytics for views, clicks, follows and dislikes. bind drives
 * everything: bindCover sizes and loads the cover, then stopAnimation fills the author area and
 * wires the follow button. When the international live-tag setting is on and the author has a live
 * room, bind also starts the Lottie ring and tag animations. A refresh stream then re-checks the
 * tag on scroll through updateVisibilityAnimation. The coverHeight, coverModel and useDynamicCover
 * fields are set by bindCover and read later by the scroll check and by onCoverClick.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.app.e.ImageLoadMonitor;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.util.FeedCoverHeightUtils;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.LoginInterrupter;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.FeedSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class VideoWithFollowCardViewHolder extends AnimatedCoverViewHolder {
    /**
     * Avatar bitmap size, passed as both width and height to FrescoImages.bindAvatar.
     */
    private static int avatarSize = ResourceUtils.dp2Px(32.0F);
    /**
     * Bottom margin of the nickname when the follow button is shown, leaving room for the button
     * below it.
     */
    private static int userNameMarginWithFollow = ResourceUtils.dp2Px(46.0F);
    /**
     * Smaller bottom margin of the nickname used once the follow button is hidden.
     */
    private static int userNameMarginWithoutFollow = ResourceUtils.dp2Px(14.0F);
    /**
     * Subtracted from the screen width before halving it into the cover width in bindCover.
     */
    private static int horizontalPadding;
    @BindView(2131498209)
    HSImageView mVideoCoverView;
    @BindView(R.layout.bx6)
    ImageView mDislikeIv;
    @BindView(R.layout.i3h)
    FollowButton followButton;
    @BindView(R.layout.he6)
    LottieAnimationView animationViewTag;
    @BindView(R.layout.he5)
    LottieAnimationView animationViewRing;

    @BindView(2131498080)
    VHeadView headView;
    @BindView(2131498124)
    TextView userName;

    /**
     * The item currently bound; replaced on every bind and read by every click and report method.
     */
    public FeedItem feedItem;
    /**
     * Receives the bound item at the start of every cover click, before any navigation happens;
     * may be null.
     */
    protected PublishSubject<FeedItem> feedItemSubject;
    protected FeedDataKey feedDataKey;
    private IUserCenter userCenter;
    private ILogin loginService;

    private FeedVideoMonitor feedMonitor;
    private ILaunchMonitor launchMonitor;
    private DetailIntentFactory detailJumper;
    private final IPreloadService preloadService;
    /**
     * Only the constructor with the extra observable sets this; when null, bind never subscribes
     * to scroll refreshes.
     */
    private Observable<Object> refreshObservable;
    /**
     * Image model the cover was loaded from: the dynamic cover when useDynamicCover is true,
     * otherwise the static cover. onCoverClick reads it again.
     */
    private ImageModel coverModel;
    private boolean useDynamicCover;
    /**
     * Cover height from the last bindCover, used by updateVisibilityAnimation to find the room
     * left under the cover.
     */
    private int coverHeight;
    /**
     * Three distances in the units dp2Px returns, from 12, 120 and 48 dp.
     * updateVisibilityAnimation compares them with the card position to decide whether the live
     * tag plays forward or reverts.
     */
    private int topInset = ResourceUtils.dp2Px(12.0F);
    private int visibleHeight = ResourceUtils.dp2Px(120.0F);
    private int bottomInset = ResourceUtils.dp2Px(48.0F);

    @Override
    protected View getCoverView() {
        return this.mVideoCoverView;
    }


    /**
     * Plays the reverse tag animation once, only when the tag flag is true, and then clears the
     * flag. This keeps a repeated call from replaying the revert. The view tag must already hold a
     * Boolean, because unboxing a null tag throws.
     */
    private void getCoverImageView() {
        if ((boolean) this.animationViewTag.getTag()) {
            this.animationViewTag.setAnimation("indicator_streaming_tag_red_revert.json");
            this.animationViewTag.playAnimation();
            this.animationViewTag.setTag(false);
        }
    }

    /**
     * Starts the forward tag animation unless one is already running or the flag is already true,
     * then shows the view and sets the flag. Later scroll checks therefore do not restart it, and
     * getCoverImageView knows to revert it.
     */
    private void playTagAnimation() {
        boolean showAnimation = (boolean) this.animationViewTag.getTag();
        if (!this.animationViewTag.isAnimating() && !showAnimation) {
            this.animationViewTag.setAnimation("indicator_streaming_tag_red.json");
            this.animationViewTag.playAnimation();
        }
        this.animationViewTag.setVisibility(View.VISIBLE);
        this.animationViewTag.setTag(true);
    }


    /**
     * 视频卡片作者区域展示埋点上报
     */
    private void reportHeadShow() {
        String enterFrom = "video_tab";
        String requestId = feedItem.resId;
        Item item = feedItem.item;
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, feedDataKey.getLabel()).putModule(enterFrom)
                .putLogPB(feedItem.logPb)
                .putRequestId(requestId)
                .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                .putVideoId(item.getId())
                .submit("video_card_head_show");

    }

    /**
     * 头像/昵称点击：作者直播中时进入直播间，否则进入作者详情页
     */

    @OnClick({2131498124, 2131498080})
    public void onProfileClick() {
        // The click can arrive before any item is bound or after a bind with an empty item, so
        // both are checked first.
        if (feedItem == null || feedItem.item == null) {
            return;
        }

        IUser author = feedItem.item.author();
        if (author != null) {
            // Opens the live room only when all three hold: international build, live-tag setting
            // on, and a positive room id. In every other case, including room id 0, the profile
            // page opens.
            if (AppConfig2.IS_I18N && SettingKeys2.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue() && author.getLiveRoomId() > 0) {
                openLiveRoom(author);
                reportLiveEnter(author);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("v3_source", "video");
                UserProfileActivity.startActivity(itemView.getContext(), author.getId(), author.getEncryptedId(), -1, feedItem.item.getId(), "video", feedDataKey.getLabel(), feedItem.resId, feedItem.logPb, bundle);
                reportProfileClick();
            }
        }
    }

    private void bindCover() {
        // Only Media items have a video model; for any other item the cover keeps its previous
        // size and image.
        if (!(feedItem.item instanceof Media)) {
            return;
        }

        Media media = (Media) feedItem.item;

        // 计算封面的宽和高
        int width = (ResourceUtils.getScreenWidth() - horizontalPadding) / 2;
        coverHeight = FeedCoverHeightUtils.getCoverHeightAB(media, width);
        setCoverSize(width, coverHeight);

        if (media.getVideoModel() == null)
            return;

        coverModel = media.getVideoModel().getDynamicCoverModel();
        // The dynamic cover is used only if it exists, has a non-empty URI and its setting is on.
        // Otherwise the static cover model replaces it.
        useDynamicCover = coverModel != null && !TextUtils.isEmpty(coverModel.getUri()) && SettingKeys2.FEED_VIDEO_DYNAMIC_COVER.getValue();
        if (!useDynamicCover) {
            coverModel = media.getVideoModel().getCoverModel();
        }
        // The listener runs when the static cover load ends. It shows the cover view and preloads
        // the video only on success while the holder is attached with the preload setting on. It
        // then reports the picture result to the feed load monitor.
        final ImageLoadMonitor monitor =
                new ImageLoadMonitor(coverModel, feedDataKey.getLabel(), String.valueOf(media.getId()), feedMonitor,
                        (result, source) -> {
                            mVideoCoverView.setVisibility(View.VISIBLE);

                            if (isAttached() && result && FeedSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                                preloadService.preloadFeed(media);
                            }

                            GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshPagePicShow(feedDataKey, feedItem, result);
                        });

        // The dynamic cover goes through the base class's bindImage; only the static path attaches
        // the monitor above.
        if (useDynamicCover) {
            bindImage(coverModel);
        } else {
            FrescoImages.load(coverModel).listener(monitor).into(mVideoCoverView);
        }
        // The placeholder background uses the average color of the same model that was chosen for
        // display.
        if (useDynamicCover) {
            mVideoCoverView.setBackgroundDrawable(FeedPlaceholders.getPlaceholderColor(media.getVideoModel().getDynamicCoverModel().avgColor));
        } else {
            mVideoCoverView.setBackgroundDrawable(FeedPlaceholders.getPlaceholderColor(media.getVideoModel().getCoverModel().avgColor));
        }
    }

    /**
     * 个人头像点击埋点上报
     */
    private void reportProfileClick() {
        // Returns without logging when there is no item, no author or no feed key, since all three
        // supply event fields.
        if (feedItem == null || feedItem.item == null) {
            return;
        }

        IUser author = feedItem.item.author();
        if (author == null || feedDataKey == null) {
            return;
        }
        boolean isAd = AdHelper.isAd(feedItem.item);

        // The old-style and v3 events use different base names, and each is adjusted for ads by
        // EventNameFormatter.
        String mEvent = EventNameFormatter.formatEvent(isAd, "other_profile");
        String mV3Event = EventNameFormatter.formatEvent(isAd, "enter_profile");

        EventFactory.newEvent(mEvent, feedDataKey.getLabel(), author.getId())
                .put("log_pb", feedItem.logPb)
                .put("request_id", feedItem.resId)
                .put("vid", feedItem.item.getId())
                .submit();

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", feedDataKey.getLabel()).putModule("video_tab")
                .put("user_id", author.getId())
                .put("log_pb", feedItem.logPb)
                .put("request_id", feedItem.resId)
                .put("video_id", feedItem.item.getId())
                .compatibleWithV1()
                .submit(mV3Event);
    }

    @Override
    protected void onAnimatedImageReady() {
        // Falls back to user id 0 when the author is missing. feedItem and its item are still
        // dereferenced for the video id, so a bound item is assumed.
        long authUid = 0;
        if (feedItem != null && feedItem.item != null && feedItem.item.author() != null) {
            authUid = feedItem.item.author().getId();
        }

        V3Utils.newEvent(V3Utils.TYPE.SHOW, feedDataKey.getLabel())
                .put("user_id", authUid)
                .put("video_id", feedItem.item.getId())
                .putModule("video_tab")
                .submit("pm_videocard_cover_finish");
    }

    /**
     * Despite its name, this binds the whole author area: avatar, nickname, verification mark,
     * follow status, follow button and name margin, and then logs the head show. It runs on every
     * bind and after every matching follow change. It needs a non-null feedItem.item.
     */
    protected void stopAnimation() {
        IUser author = feedItem.item.author();
        if (author == null) {
            return;
        }
        //正常头像
        if (author.getAvatarThumb() != null) {
            FrescoImages.bindAvatar(headView, author.getAvatarThumb(), avatarSize, avatarSize);
        }

        // An empty nickname leaves whatever text the recycled view already showed.
        if (!TextUtils.isEmpty(author.getNickName())) {
            userName.setText(author.getNickName());
        }
        UserVerifyUtils.addAvatarV(author, headView);

        IUser mCacheUser = this.userCenter.getCacheUser(author.getId());
        if (mCacheUser != null) {
            //check those things to follow status really changed, avoid overwriting after user changed follow
            author.setFollowStatus(mCacheUser.getFollowStatus());
        }

        ArrayList<LoginInterrupter> interrupters = new ArrayList<>();

        ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(2)
                .extraInfo(new FollowBundleBuilder()
                        .uid(author.getId())
                        .encryptUid(author.getEncryptedId())
                        .enterfrom(feedDataKey.getLabel())
                        .build())
                .build();
        // Casts the context to FragmentActivity, so this holder must be inflated inside a
        // FragmentActivity or the cast throws.
        interrupters.add(new LoginInterrupter((FragmentActivity) itemView.getContext(), this.userCenter, loginService, loginInfo));

        String followSource = feedDataKey.getLabel();
        followButton.bind(author,
                interrupters,
                new PageParams.Builder().followSource(followSource).build(),
                (FollowState result) -> {
                    if (result.isSuccess()) {
                        reportFollowClick(result.getUserStatus());
                        if (!PreferenceKeys.FEED_FOLLOW_CLICK.getValue()) {
                            IESUIUtils.displayToast(itemView.getContext(), R.string.jcl);
                            PreferenceKeys.FEED_FOLLOW_CLICK.setValue(true);
                        } else {
                            IESUIUtils.displayToast(itemView.getContext(), R.string.jpt);
                        }
                    }
                    if (result.isStart()) {
                        if (userCenter.isLogin()) {
                            reportFollowClick(BaseGuestMocService.UserStatus.LOGIN);
                        } else {
                            reportFollowClick(BaseGuestMocService.UserStatus.GUEST);
                        }
                    } else if (result.isResume()) {
                        reportFollowClick(BaseGuestMocService.UserStatus.GUEST_LOGIN);
                    }
                });
        // Adjusts the layout for the follow status the author holds now, after the cache sync
        // above.
        updateUserNameMargin(author.getFollowStatus());

        reportHeadShow();

    }


    /**
     * Fed by the follow-state stream that bind subscribes to. Changes for other users are ignored.
     * A match stores the new status and rebinds the author area, which also rebinds the follow
     * button and logs another head show.
     */
    private void onFollowStateChanged(FollowPair pair) {
        if (feedItem == null || feedItem.item == null || feedItem.item.author() == null) {
            return;
        }

        if (pair.getUserId() == feedItem.item.author().getId()) {
            feedItem.item.author().setFollowStatus(pair.getFollowStatus());
            stopAnimation();
        }
    }

    protected void updateUserNameMargin(int followStatus) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) userName.getLayoutParams();
        // Status 0 keeps the larger margin for the button. Any other value uses the smaller margin
        // and hides the button.
        if (!(followStatus == 0)) {
            layoutParams.bottomMargin = userNameMarginWithoutFollow;
            followButton.setVisibility(View.GONE);
        } else {
            layoutParams.bottomMargin = userNameMarginWithFollow;
        }
        userName.setLayoutParams(layoutParams);

    }

    private void reportLiveShow(IUser author) {
        if (author == null) {
            return;
        }

        String enterFrom = "video";
        String mRequestId = feedItem.resId;


        // Live SDK show event for the author tab. The builder's arguments go through the live
        // service's host data mapping, but only when that service exists, and the event is then
        // submitted either way.
        V3Utils.EventBuilder mBuilder = V3Utils.newEvent()
                .put("event_page", enterFrom)
                .putModule("author_tab")
                .put("anchor_id", author.getId())
                .put("room_id", author.getLiveRoomId())
                .put("action_type", "show")
                .put("sdk_version", 1300)
                .put("request_id", mRequestId)
                .put("log_pb", feedItem.logPb);
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(mBuilder.getArgs());
        }
        mBuilder.submit("livesdk_live_show");
    }

    /**
     * Decides from the card position whether the live tag should play or revert, then restarts the
     * looping ring if it has stopped. The position argument is not read.
     */
    private void updateVisibilityAnimation(int position) {
        int mHeightPortion = Math.abs(itemView.getBottom());
        int top = itemView.getTop();

        // The card top is at or above the list top: play while the visible bottom part, less
        // topInset, is at least visibleHeight. For example, with bottom 200, topInset 12 and
        // visibleHeight 120, 188 >= 120 plays.
        if (top <= 0) {
            if (mHeightPortion - this.topInset >= visibleHeight) {
                playTagAnimation();
            } else {
                getCoverImageView();
            }
        } else if (top > 0) {
            // The card starts below the top: take the space between the cover bottom and the
            // screen bottom less bottomInset. For example, with screen 1920, bottomInset 48, top
            // 1000 and cover 600, 1872 - 1000 - 600 = 272 >= 120 - 12 = 108 plays.
            int bottom = ResourceUtils.getScreenHeight() - bottomInset;
            int invisibleHeight = bottom - top - coverHeight;
            if ((visibleHeight - topInset) <= invisibleHeight) {
                playTagAnimation();
            } else {
                getCoverImageView();
            }
        }

        if (animationViewRing != null && !animationViewRing.isAnimating()) {
            animationViewRing.loop(true);
            animationViewRing.playAnimation();
            animationViewRing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the live room intent with the same request id, log_pb, anchor and room ids that
     * reportLiveEnter logs. If buildIntent returns null, nothing starts.
     */
    private void openLiveRoom(IUser author) {
        if (author == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("source", "author_tab");
        bundle.putString("enter_from", "video");
        bundle.putString("request_id", feedItem.resId);
        bundle.putString("log_pb", feedItem.logPb);
        bundle.putLong("anchor_id", author.getId());
        bundle.putLong("room_id", author.getLiveRoomId());
        bundle.putString("action_type", "click");
        Intent intent = LiveDetailActivity.buildIntent(itemView.getContext(), author, "video", bundle);
        if (intent != null) {
            itemView.getContext().startActivity(intent);
        }
    }

    @Override
    protected void onDislikeCompleted(Item item) {
        String enterFrom = "video";
        // The author and video ids come from the item passed in, while the request id and log_pb
        // come from the bound feedItem.
        String event = EventNameFormatter.formatEvent(AdHelper.isAd(item), "video_x");
        String requestId = feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel()).putModule(enterFrom)
                .putSource(enterFrom)
                .putLogPB(feedItem.logPb)
                .putRequestId(requestId)
                .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                .putVideoId(item.getId())
                .submit(event);

    }

    @Override
    protected void onReportDislike(Item item) {
        String enterFrom = "video";
        // Same fields as onDislikeCompleted, under the event name built from video_x_dislike.
        String event = EventNameFormatter.formatEvent(AdHelper.isAd(item), "video_x_dislike");
        String requestId = feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel()).putModule(enterFrom)
                .putSource(enterFrom)
                .putLogPB(feedItem.logPb)
                .putRequestId(requestId)
                .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                .putVideoId(item.getId())
                .submit(event);
    }

    /**
     * 关注按钮点击埋点上报
     */
    private void reportFollowClick(BaseGuestMocService.UserStatus status) {
        // Logged and not-logged-in follows use the same base name for both events, either follow
        // or unlogin_follow. The status only decides which name is used and the pre_type value.
        Item item = feedItem.item;

        String event2 = "follow";
        String event1 = "follow";
        if (!status.isLogin()) {
            event1 = event2 = "unlogin_follow";
        }
        boolean isAd = AdHelper.isAd(item);
        String mEvent = EventNameFormatter.formatEvent(isAd, event1);
        String mV3Event = EventNameFormatter.formatEvent(isAd, event2);

        String enterFrom = "video_tab";
        String requestId = feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, feedDataKey.getLabel()).putModule(enterFrom)
                .putLogPB(feedItem.logPb)
                .putRequestId(requestId)
                .put("pre_type", status.preType())
                .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                .compatibleWithV1()
                .putVideoId(item.getId())
                .submit(mV3Event);

        // The old-style event takes the author id as its third argument, or 0 when the item has no
        // author.
        EventFactory.newEvent(mEvent, feedDataKey.getLabel(), item.author() != null ? item.author().getId() : 0L)
                .logPB(feedItem.logPb)
                .requestId(requestId)
                .vid(item.getId())
                .put("position", enterFrom)
                .submit();

    }

    private void reportLiveEnter(IUser user) {
        if (user == null) {
            return;
        }

        V3Utils.EventBuilder mBuilder = V3Utils.newEvent()
                .putEnterFrom("video")
                .putSource("author_tab")
                .put("anchor_id", user.getId())
                .put("room_id", user.getLiveRoomId())
                .put("action_type", "click")
                .put("request_id", feedItem.resId)
                .put("log_pb", feedItem.logPb);
        // For builds other than IS_VIGO, live_play carries a staging flag and an extra
        // audience_enter_live event is logged with the room id.
        if (!AppConfig2.IS_VIGO) {
            mBuilder.put("_staging_flag", "1");
        }
        mBuilder.submit("live_play");
        if (!AppConfig2.IS_VIGO) {
            EventFactory.newEvent("audience_enter_live", "video_author_tab", user.getLiveRoomId())
                    .put("request_id", feedItem.resId)
                    .put("enter_type", "click")
                    .put("log_pb", feedItem.logPb)
                    .submit();
        }
    }

    @Override
    protected boolean isDislikeReasonEnabled() {
        // This card reports dislike reasons as disabled.
        return false;
    }

    @Override
    protected boolean isDislikeReasonSupport() {
        // This card reports dislike reasons as unsupported.
        return false;
    }

    /**
     * dislike埋点上报
     */
    @Override
    protected void onDislikeWithReason(Item item) {
        boolean isAd = AdHelper.isAd(item);
        String mEvent = EventNameFormatter.formatEvent(isAd, "dislike_video");
        String mV3Event = EventNameFormatter.formatEvent(isAd, "video_dislike");
        String enterFrom = "video";
        String requestId = feedItem.resId;


        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel()).putModule(enterFrom)
                .putSource(enterFrom)
                .putVideoId(item.getId())
                .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                .putRequestId(requestId)
                .putLogPB(feedItem.logPb)
                .compatibleWithV1()
                .submit(mV3Event);

        // Unlike the other old-style events here, the third argument is the video id rather than
        // an author id.
        EventFactory.newEvent(mEvent, feedDataKey.getLabel(), item.getId())
                .logPB(feedItem.logPb)
                .requestId(requestId)
                .submit();
    }

    /**
     * Every path ends in jumpToDetail. When the start-optimize setting is on and the static
     * cover's first URL has a local file, the cover bitmap is loaded first and handed to the zoom
     * animation keyed by item id. Dynamic covers and uncached images skip that step.
     */
    final void onCoverClick(View view) {
        if (feedItemSubject != null) {
            feedItemSubject.onNext(feedItem);
        }

        if (!FeedSettingKeys.DETAIL_START_OPTIMIZE.getValue()) {
            jumpToDetail(feedItem);
        } else if (useDynamicCover
                || TextUtils.isEmpty(FrescoImages.getImageAbsolutePath(itemView.getContext(),
                coverModel.urls.get(0)))) {
            jumpToDetail(feedItem);
        } else {
            FrescoImages.loadBitmapSynchronized(coverModel, -1, -1, true, new ImageLoadUtils.ImageBitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The bitmap is held only softly, so memory pressure can clear it before the
                    // detail page reads it.
                    SoftReference<Bitmap> softReference = new SoftReference<>(bitmap);
                    ZoomAnimationUtils.setEnterDetailItem(new Pair<>(feedItem.item.getId(), softReference));
                    jumpToDetail(feedItem);
                }

                @Override
                public void onFailed(Exception e) {
                    // A failed load still opens the detail page, just without a preloaded bitmap.
                    jumpToDetail(feedItem);
                }
            });
        }
    }

    protected void jumpToDetail(FeedItem item) {
        // Without a network, a toast is shown and no detail page opens.
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
            return;
        }

        // The cover view is passed as the zoom source so the transition grows from this card.
        detailJumper
                .with(itemView.getContext(), feedDataKey, item, "video")
                .v1Source(feedDataKey.getLabel())
                .zoomView(mVideoCoverView)
                .jump();
    }

    private void setCoverSize(int width, int height) {
        ViewGroup.LayoutParams params = mVideoCoverView.getLayoutParams();
        // Layout params are replaced only when the size changes, which avoids a relayout when a
        // recycled holder gets a same-size cover.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mVideoCoverView.setLayoutParams(params);
        }
    }

    @Override
    public void bind(FeedItem item, final int position) {
        // Both live animations are hidden before the early return, so a recycled card never keeps
        // the previous item's live indicator.
        super.bind(item, position);
        animationViewRing.setVisibility(View.INVISIBLE);
        animationViewTag.setVisibility(View.INVISIBLE);
        feedItem = item;

        if (feedItem == null || feedItem.item == null) {
            return;
        }
        // bindCover must run before the click listeners, because onCoverClick reads the coverModel
        // and useDynamicCover it sets.
        bindCover();
        stopAnimation();

        this.mVideoCoverView.setOnClickListener(new CoverClickListener(this));

        this.mVideoCoverView.setOnLongClickListener(v -> {
            // When the base dislike handler accepts the long press, the parent is told not to
            // intercept touches so a scroll does not cancel it.
            boolean myRet = VideoWithFollowCardViewHolder.this.handleDislike(VideoWithFollowCardViewHolder.this.feedItem.item);
            if (myRet) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return myRet;
        });
        bindDislikeButton(mDislikeIv, feedItem.item);

        // Errors from the follow stream go to FollowStateConsumer instead of breaking the
        // subscription.
        register(userCenter.followStateChanged()
                .subscribe(VideoWithFollowCardViewHolder.this::onFollowStateChanged, FollowStateConsumer.INSTANCE));
        if (AppConfig2.IS_I18N && SettingKeys2.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue()) {
            IUser author = feedItem.item.author();
            // An author with no live room skips the animations, but the refresh subscription below
            // is still made.
            if (author == null || author.getLiveRoomId() <= 0) {
            } else {
                if (animationViewRing != null) {
                    animationViewRing.setAnimation("indicator_streaming_ring_white.json");
                    animationViewRing.loop(true);
                    animationViewRing.playAnimation();
                    animationViewRing.setVisibility(View.VISIBLE);
                }
                if (animationViewTag != null) {
                    // The tag flag is reset to false just before it is read, so the forward tag
                    // animation starts unless one is already running, and the flag becomes true.
                    animationViewTag.setTag(false);
                    boolean showAnimation = (boolean) animationViewTag.getTag();
                    if (!animationViewTag.isAnimating() && !showAnimation) {
                        animationViewTag.setAnimation("indicator_streaming_tag_red.json");
                        animationViewTag.playAnimation();
                        animationViewTag.setVisibility(View.VISIBLE);
                        animationViewTag.setTag(true);
                    }
                }
                reportLiveShow(author);
            }
            if (refreshObservable != null) {
                // On each refresh event the captured author is checked for a live room before the
                // tag visibility is re-evaluated.
                register(refreshObservable
                        .subscribe(it -> {
                            IUser user = author;
                            if (user != null) {
                                if (user.getLiveRoomId() > 0) {
                                    updateVisibilityAnimation(position);
                                }
                            }
                        }, RefreshErrorHandler.INSTANCE));
            }
        }
    }


    /**
     * This constructor leaves refreshObservable null, so cards built with it never react to scroll
     * refreshes. ButterKnife binds the views last, after all dependencies are stored.
     */
    public VideoWithFollowCardViewHolder(View itemView, DislikeRepository dislikeRepository,
                                         FeedDataManager manager,
                                         FeedDataKey feedDataKey,
                                         Observable<Boolean> permissionObservable,
                                         Observable<Object> pauseObservable,
                                         Observable<Object> refreshObservable,
                                         TabRepository tabRepository,
                                         FeedVideoMonitor feedMonitor,
                                         ILaunchMonitor launchMonitor,
                                         DetailIntentFactory detailJumper,
                                         IPreloadService preloadService,
                                         PublishSubject<FeedItem> pPublishSubject,
                                         ILogin loginService,
                                         IUserCenter userCenter) {
        super(itemView, dislikeRepository, manager, feedDataKey, tabRepository, permissionObservable, pauseObservable, refreshObservable);
        this.feedMonitor = feedMonitor;
        this.launchMonitor = launchMonitor;
        this.detailJumper = detailJumper;
        this.preloadService = preloadService;
        this.feedItemSubject = pPublishSubject;
        this.feedDataKey = feedDataKey;
        this.loginService = loginService;
        this.userCenter = userCenter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Same as the constructor above, except the final observable is stored as refreshObservable
     * and drives the scroll-based live tag checks in bind.
     */
    public VideoWithFollowCardViewHolder(View itemView, DislikeRepository dislikeRepository,
                                         FeedDataManager manager,
                                         FeedDataKey feedDataKey,
                                         Observable<Boolean> permissionObservable,
                                         Observable<Object> pauseObservable,
                                         Observable<Object> refreshObservable,
                                         TabRepository tabRepository,
                                         FeedVideoMonitor feedMonitor,
                                         ILaunchMonitor launchMonitor,
                                         DetailIntentFactory detailJumper,
                                         IPreloadService preloadService,
                                         PublishSubject<FeedItem> pPublishSubject,
                                         ILogin loginService,
                                         IUserCenter userCenter,
                                         Observable<Object> pOObservable) {
        super(itemView, dislikeRepository, manager, feedDataKey, tabRepository, permissionObservable, pauseObservable, refreshObservable);
        this.feedMonitor = feedMonitor;
        this.launchMonitor = launchMonitor;
        this.detailJumper = detailJumper;
        this.preloadService = preloadService;
        this.feedItemSubject = pPublishSubject;
        this.feedDataKey = feedDataKey;
        this.loginService = loginService;
        this.userCenter = userCenter;
        this.refreshObservable = pOObservable;
        ButterKnife.bind(this, itemView);
    }
}
