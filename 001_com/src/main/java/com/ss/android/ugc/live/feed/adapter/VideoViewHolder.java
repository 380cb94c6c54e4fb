/*
 * Binds one video card in a two-column feed: it sizes and loads the cover, shows the author
 * avatar, title, like count and recommendation reason, and plays live-stream Lottie animations
 * when the author is broadcasting. bind() is the entry point, and it stores the FeedItem and
 * position that every later click, report and animation handler reads. A cover click goes through
 * onCoverClick to openDetail, sometimes loading the cover bitmap first. An avatar click opens a
 * profile or a live room unless minor mode blocks it. Ad exposure is gated by the paused and
 * adExposed flags, so attach, resume, pause and detach give at most one expose per show-over, and
 * a static count of successful cover loads drives one-time launch timing reports.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaRecommendReason;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.track.MmaSdkConfig;
import com.ss.android.ugc.live.app.e.ImageLoadMonitor;
import com.ss.android.ugc.live.basegraph.GraphFacade;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.stat.CoverLoadMonitor;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.util.FeedCoverHeightUtils;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.minor.detail.MinorFeatureInvalidDialog;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewHolder extends DislikeReasonViewHolder {
    /**
     * Static, so it counts successful cover loads across all holders; values 1 to 4 drive
     * moniteCover, and on reaching 4 bindCover adds 10 so later loads stay above that window.
     */
    public static int mLoadImages;

    /**
     * Shared by all holders; moniteCover fills it with the launch_cover_1 to launch_cover_4
     * timings and sends it once the fourth value is in.
     */
    private static JSONObject launchMonitorParams = new JSONObject();
    private LottieAnimationView liveTagAnimationView;
    private LottieAnimationView liveRingAnimationView;
    public FeedItem feedItem;
    public ImageModel coverModel;
    public final IPreloadService preloadService;
    int avatarSize = (int) UIUtils.dip2Px(ResourceUtils.getContext(), R.dimen.bg8);
    protected ImageView indicatorView;
    protected FeedDataKey feedDataKey;
    protected PublishSubject<FeedItem> itemClickSubject;
    /**
     * Not assigned in this class; bindCover subtracts it from the screen width before halving to
     * get the column width, so an unset value of 0 means the full width is halved.
     */
    protected static int horizontalPadding;

    @BindView(R.id.ah6) protected HSImageView mUserAvatarView;
    @BindView(R.id.bnh) protected TextView mVideoTitleView;
    @BindView(R.id.bng) public HSImageView mVideoCoverView;
    /**
     * This field and the recommend-reason, indicator and live animation views below are looked up
     * in findViews and stay null when isSimpleMode() returns true, so their users check for null
     * or for simple mode first.
     */
    TextView diggCountView;
    private TextView recommendReasonView;
    private ImageView recommendReasonIconView;
    private LinearLayout recommendReasonLayout;
    /**
     * Height chosen by bindCover; updateLiveIndicator subtracts it to judge how much of the card
     * fits above the bottom bar.
     */
    private int coverHeight;
    private FeedVideoMonitor feedMonitor;
    private DetailIntentFactory detailRouter;
    public ILaunchMonitor launchMonitor;
    private BootService bootService;
    private PublishSubject<Object> resumeSubject;
    private PublishSubject<Object> liveRefreshSubject;
    private MinorStatusManager liveStatusProvider;
    private PublishSubject<Object> pauseSubject;
    /**
     * Adapter position from the last bind; openDetail compares it against the keys of the feed's
     * landscape items.
     */
    private int position;

    /**
     * Pixel thresholds used only by updateLiveIndicator; at a density of 3 they are 36, 360 and
     * 144 px.
     */
    private int topOffsetPx = ResourceUtils.dp2Px(12.0F);
    private int minVisibleHeightPx = ResourceUtils.dp2Px(120.0F); // 视频的最小可见高度120dp
    private int bottomBarHeightPx = ResourceUtils.dp2Px(48.0F);
    /**
     * Together these gate ad reporting: reportAdExpose runs only when not paused and not yet
     * exposed, and reportAdShowOver only after an expose, clearing the flag again.
     */
    private boolean paused = false; // 暂停时不上报广告曝光
    private boolean adExposed = false; //是否已经曝光广告

    /**
     * Opens the detail page for the item. With no network it shows a toast and returns. If the
     * item has no normal cover scale yet, it may store the card height over half the screen width
     * as that scale; for example a 540 px card on a 1080 px screen gives 540 / 540 = 1.0. A debug
     * event is logged, and the jump then uses either zoom info built from getCoverImageUrls or the
     * cover view as the zoom source.
     */
    protected void openDetail(FeedItem feedItem, boolean withZoom) {
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
            return;
        }
        if (feedItem.item.getNormalCoverScale() <= 0) {
            SparseArray<String> landscapeItems = this.feedDataManager.getFeedLandscapeItems(feedDataKey);
            if (landscapeItems != null && landscapeItems.size() > 0) {
                // SparseArray keeps keys in ascending order, so the last index gives the largest
                // landscape key; only items before it get the scale set.
                int last = landscapeItems.keyAt(landscapeItems.size() - 1);
                if (this.position < last) {
                    feedItem.item.setNormalCoverScale(1.0f * this.itemView.getHeight() / (ResourceUtils.getScreenWidth() / 2));
                }
            }
        }

        // Landscape feed ads ask for a distinct zoom from the cover view in the else branch below.
        boolean fromAd = AdHelper.isLandscapeFeedAd(feedItem);
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video")
                .put("pos", "jumpToDetail")
                .put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString())
                .put("item", this.feedItem.toString())
                .submit("debug_video_click");
        DetailIntentFactory.DetailJumpBuilder builder = detailRouter.with(itemView.getContext(), feedDataKey, feedItem, "video")
                .v1Source(feedDataKey.getLabel());
        // In this class isZoomEnabled returns false and getCoverImageUrls returns null, so only a
        // subclass overriding both reaches the zoom-info branch.
        if (withZoom && isZoomEnabled() && getCoverImageUrls() != null && !getCoverImageUrls().isEmpty()) {
            ZoomAnimationUtils.ZoomInfo info = new ZoomAnimationUtils.ZoomInfo();
            info.setImages(getCoverImageUrls());
            info.setCustom(true);
            builder.zoomInfo(info);
        } else {
            builder.zoomView(mVideoCoverView)
                    .zoomDistinct(fromAd);
        }
        builder.jump();
    }

    /**
     * Loads the cover bitmap synchronously, with -1 passed for both dimensions, then opens detail
     * without zoom whether it succeeds or fails. On success the bitmap is first handed to
     * ZoomAnimationUtils paired with the item id, inside a SoftReference so the garbage collector
     * may reclaim it under memory pressure.
     */
    private void prepareEnterDetailCover() {
        FrescoImages.loadBitmapSynchronized(coverModel, -1, -1, true, new ImageLoadUtils.ImageBitmapCallback() {
            @Override public void onFailed(Exception e) {
                openDetailNoZoom(feedItem);
            }

            @Override public void onSuccess(Bitmap bitmap) {
                SoftReference<Bitmap> bitmapSoftReference = new SoftReference<>(bitmap);
                ZoomAnimationUtils.setEnterDetailItem(new Pair<>(feedItem.item.getId(), bitmapSoftReference));
                openDetailNoZoom(feedItem);
            }
        });
    }

    /**
     * Attaching counts as the start of an ad show; reportAdExpose ignores it while paused or when
     * an expose is already recorded.
     */
    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        reportAdExpose(feedItem, "attach to window");
    }

    /**
     * Detaching ends the show; reportAdShowOver acts only if an expose was recorded since the last
     * show-over.
     */
    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        reportAdShowOver(feedItem);
    }

    /**
     * Runs on each resumeSubject emission. paused must be cleared before reportAdExpose, or the
     * expose check would return at once. View tracking for this item view is then resumed.
     */
    private void resumeAdTrack() {
        paused = false;
        reportAdExpose(feedItem, "resume");
        ViewTrackService viewTrackService =
                GraphProvider.combinationGraph().provideIViewTrackService();
        if (viewTrackService != null) {
            viewTrackService.resume(itemView);
        }
    }

    /**
     * Runs on each pauseSubject emission; adExposed is left as is, so resuming after an earlier
     * expose does not report a second one.
     */
    private void pauseAdTrack() {
        paused = true;
        ViewTrackService viewTrackService =
                GraphProvider.combinationGraph().provideIViewTrackService();
        if (viewTrackService != null) {
            viewTrackService.pause(itemView);
        }
    }

    /**
     * Binds the author thumbnail at avatarSize square; with no author or thumbnail the view keeps
     * whatever image it already had.
     */
    protected void bindAuthorAvatar() {
        IUser user = feedItem.item.author();
        if (user != null && user.getAvatarThumb() != null) {
            FrescoImages.bindAvatar(mUserAvatarView, user.getAvatarThumb(), avatarSize, avatarSize);
        }
    }

    /**
     * The view's tag holds a Boolean meaning the red tag is shown, set in bind and by
     * showLiveTagAnimation; the revert animation plays only when it is true, and the tag is then
     * cleared so repeated calls do nothing.
     */
    private void hideLiveTagAnimation() {
        // 停止播放回到初始状态
        if (liveTagAnimationView != null && (boolean) liveTagAnimationView.getTag()) {
            liveTagAnimationView.setAnimation("indicator_streaming_tag_red_revert.json");
            liveTagAnimationView.playAnimation();
            liveTagAnimationView.setTag(false);
        }
    }

    /**
     * Starts the red tag animation only when it is neither animating nor marked shown, then marks
     * it shown, so repeated scroll updates do not restart it.
     */
    private void showLiveTagAnimation() {
        if (liveTagAnimationView != null) {
            boolean isRunning = (boolean) liveTagAnimationView.getTag();
            if (!liveTagAnimationView.isAnimating() && !isRunning) {
                liveTagAnimationView.setAnimation("indicator_streaming_tag_red.json");
                liveTagAnimationView.playAnimation();
            }
            liveTagAnimationView.setVisibility(View.VISIBLE);
            liveTagAnimationView.setTag(true);
        }
    }

    /**
     * In simple mode these lookups are skipped and the fields stay null.
     */
    private void findViews() {
        if (!isSimpleMode()) {
            diggCountView = (TextView) itemView.findViewById(R.id.eoe);
            recommendReasonView = (TextView) itemView.findViewById(R.id.g63);
            recommendReasonIconView = (ImageView) itemView.findViewById(R.id.g5r);
            recommendReasonLayout = (LinearLayout) itemView.findViewById(R.id.g5s);
            indicatorView = (ImageView) itemView.findViewById(R.id.eot);
            liveRingAnimationView = (LottieAnimationView) itemView.findViewById(R.id.e46);
            liveTagAnimationView = (LottieAnimationView) itemView.findViewById(R.id.e47);
        }
    }

    /**
     * Builds the accessibility text as the title followed by the like count plus a suffix string;
     * an empty title falls back to a default string, and an empty count adds nothing.
     */
    private void updateContentDescription() {
        CharSequence title = mVideoTitleView.getText();
        CharSequence diggCount = diggCountView != null ? diggCountView.getText() : "";
        title = !TextUtils.isEmpty(title) ? title.toString() : ResourceUtils.getString(R.string.jn4);
        diggCount = !TextUtils.isEmpty(diggCount) ? diggCount.toString() + ResourceUtils.getString(R.string.jmo) : "";
        itemView.setContentDescription(title + (String) diggCount);
    }

    /**
     * Only Media items are handled: a non-null title is shown and makes the card focusable, a null
     * title hides the title view with GONE, and the like count is refreshed when that view exists.
     */
    protected void bindTitleAndStats() {
        if (feedItem.item instanceof Media) {
            Media media = (Media) feedItem.item;

            if (media.title() != null) {
                mVideoTitleView.setText(media.title());
                if (mVideoTitleView.getVisibility() != View.VISIBLE) {
                    mVideoTitleView.setVisibility(View.VISIBLE);
                }
                itemView.setFocusable(true);
            } else {
                mVideoTitleView.setVisibility(View.GONE);
            }

            if (diggCountView != null) {
                updateDiggCount(media);
            }
        }
    }

    /**
     * Records launch timing for the first four successful cover loads, each as milliseconds since
     * app start under launch_cover_N, and the first one also records the feed end time. On the
     * fourth it sends all collected values as one launch_cover_show_time event. Counts outside 1
     * to 4 return at once, which covers both the state before any load and the state after
     * bindCover pushes the count past 4.
     */
    public void moniteCover() {
        if (mLoadImages < 1 || mLoadImages > 4) {
            return;
        }
        try {
            if (mLoadImages == 1) {
                launchMonitorParams.put("launch_feed_end", launchMonitor.getFeedEndTime());
                launchMonitorParams.put("launch_cover_1",
                    System.currentTimeMillis() - launchMonitor.getAppStartTime());
            } else if (mLoadImages == 2) {
                launchMonitorParams.put("launch_cover_2",
                    System.currentTimeMillis() - launchMonitor.getAppStartTime());
            } else if (mLoadImages == 3) {
                launchMonitorParams.put("launch_cover_3",
                    System.currentTimeMillis() - launchMonitor.getAppStartTime());
            } else {
                launchMonitorParams.put("launch_cover_4",
                    System.currentTimeMillis() - launchMonitor.getAppStartTime());
                MonitorManager.monitorEvent("launch_cover_show_time", null, launchMonitorParams, null);
            }
        } catch (JSONException e) {
            //ignored
        }
    }

    /**
     * Shows the reason row with an icon chosen by reason type 2, 4 or 1, but only when the reason
     * text is non-empty. Any other type, or no reason, hides the row. When the type matches but
     * the text is empty, the row keeps the visibility it had from an earlier binding.
     */
    private void bindRecommendReason() {
        if (!isSimpleMode()) {
            Media media = (Media) this.feedItem.item;
            if (media != null && media.getMediaRecommendReason() != null) {
                MediaRecommendReason mediaRecommendReason = media.getMediaRecommendReason();
                if (mediaRecommendReason.getType() == 2) {
                    if (!TextUtils.isEmpty(mediaRecommendReason.getReason())) {
                        this.recommendReasonLayout.setVisibility(View.VISIBLE);
                        this.recommendReasonView.setText(mediaRecommendReason.getReason());
                        this.recommendReasonIconView.setImageResource(R.drawable.cl7);
                    }
                } else if (mediaRecommendReason.getType() == 4) {
                    if (!TextUtils.isEmpty(mediaRecommendReason.getReason())) {
                        this.recommendReasonLayout.setVisibility(View.VISIBLE);
                        this.recommendReasonIconView.setImageResource(R.drawable.tt);
                        this.recommendReasonView.setText(mediaRecommendReason.getReason());
                    }
                } else if (mediaRecommendReason.getType() == 1) {
                    if (!TextUtils.isEmpty(mediaRecommendReason.getReason())) {
                        this.recommendReasonLayout.setVisibility(View.VISIBLE);
                        this.recommendReasonIconView.setImageResource(R.drawable.cl4);
                        this.recommendReasonView.setText(mediaRecommendReason.getReason());
                    }
                } else {
                    this.recommendReasonLayout.setVisibility(View.GONE);
                }
            } else {
                this.recommendReasonLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends two profile-entry events, a legacy one and a V3 one, whose names are formatted for ad
     * or non-ad items. Nothing is sent if the item, its author or the feed key is missing.
     */
    private void reportProfileEvent() {
        if (feedItem != null && feedItem.item != null && feedItem.item.author() != null
                && feedDataKey != null) {
            IUser iUser = feedItem.item.author();
            boolean adFromFeed = AdHelper.isAd(feedItem.item);
            String enterVideoProfileEvent = EventNameFormatter.formatEvent(adFromFeed, "other_profile");
            String enterProfileV3Event = EventNameFormatter.formatEvent(adFromFeed, "enter_profile");

            EventFactory.newEvent(enterVideoProfileEvent, feedDataKey.getLabel(), iUser.getId())
                    .put("log_pb", feedItem.logPb)
                    .put("request_id", feedItem.resId)
                    .put("vid", feedItem.item.getId())
                    .submit();

            V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", feedDataKey.getLabel())
                    .putModule("video")
                    .put("user_id", iUser.getId())
                    .put("log_pb", feedItem.logPb)
                    .put("request_id", feedItem.resId)
                    .put("video_id", feedItem.item.getId())
                    .compatibleWithV1()
                    .submit(enterProfileV3Event);
        }
    }

    /**
     * Avatar click handler. In minor mode it shows a blocking dialog, only when the context is an
     * AppCompatActivity, and goes nowhere. Otherwise, with the international live-tag switch on
     * and a live room id above 0, it opens the live room. In every other case it opens the
     * author's profile and reports the profile events.
     */
    @OnClick({R.id.ah6})
    public void onEnterProfileClick() {
        if (feedItem == null || feedItem.item == null) {
            return;
        }

        IUser iUser = feedItem.item.author();
        if (iUser == null) {
            return;
        }
        // 青少年模式，将跳转拦截并提示用户
        if (liveStatusProvider != null && liveStatusProvider.currentStatusOpen()) {
            if (this.itemView.getContext() instanceof AppCompatActivity) {
                MinorFeatureInvalidDialog.showForProfile(((AppCompatActivity) this.itemView.getContext()));
            }
        } else {
            // 作者正在直播时直接进入直播间
            if (AppConfig2.IS_I18N && SettingKeys.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue() && iUser.getLiveRoomId() > 0) {
                openLiveRoom(iUser);
                reportLiveEnter(iUser);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("v3_source", "video");
                // Type 3 items get extra profile args from AdEventReporter.buildProfileArgs, the
                // same type check reportAdClick makes; the item is cast to Media for that call.
                if (feedItem.type == 3) {
                    Bundle adArgs = AdEventReporter.buildProfileArgs((Media) feedItem.item, 1);
                    if (adArgs != null) {
                        bundle.putAll(adArgs);
                    }
                }
                UserProfileActivity.startActivity(itemView.getContext(), iUser.getId(), iUser.getEncryptedId(), -1L, feedItem.item.getId(), "video",
                        feedDataKey.getLabel(), feedItem.resId, feedItem.logPb, bundle);
                reportProfileEvent();
            }
        }
    }

    /**
     * Sizes and loads the cover for Media items. The width is half of the screen width minus
     * horizontalPadding, for example (1080 - 0) / 2 = 540, and FeedCoverHeightUtils picks the
     * height for that width. The loader shows the first frame or the 360p cover while it waits, if
     * either is cached, and decodes as RGB 565. Every load result goes to the listener below.
     */
    protected void bindCover() {
        if (feedItem.item instanceof Media) {
            final Media media = (Media) feedItem.item;
            boolean abUseCoverNormal = media.isUseCoverNormal();
            int coverWidth = (ResourceUtils.getScreenWidth() - horizontalPadding) / 2;
            coverHeight = FeedCoverHeightUtils.getCoverHeightAB(media, coverWidth, abUseCoverNormal);

            //强制一个固定尺寸
            this.resizeCover(coverWidth, coverHeight);

            if (media.getVideoModel() != null) {
                // The normal cover is used when the flag asks for it or when the item already has
                // a normal cover scale, for example one set by openDetail; otherwise the regular
                // cover model is used.
                if (abUseCoverNormal || media.getNormalCoverScale() > 0) {
                    coverModel = media.getVideoModel().getCoverNormal();
                } else {
                    coverModel = media.getVideoModel().getCoverModel();
                }

                // Start time of this load; the success branch reports elapsed time from it to
                // CoverLoadMonitor.
                final long startTime = System.currentTimeMillis();

                FrescoImages.LoadBuilder loadBuilder = FrescoImages
                        .load(coverModel)
                        .showWhenHasCache(media.getVideoModel().getFirstFrame())
                        .showWhenHasCache(media.get360PCoverImage())
                        .bmp565(true)
                        .listener(new ImageLoadMonitor(coverModel, feedDataKey.getLabel(), String.valueOf(media.getId()), feedMonitor, new ImageLoadMonitor.LoadResultCallback() {
                            @Override
                            public void onResult(boolean success, String source) {
                                mVideoCoverView.setVisibility(View.VISIBLE);
                                if (success) {
                                  // Counted only on success and shared by all holders, so
                                  // moniteCover below sees the global order of successful loads.
                                  mLoadImages++;
                                }
                                GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshPagePicShow(feedDataKey, feedItem, success);
                                if (media.isNativeAd()) {
                                    SSAd ssAd = media.getNativeAdInfo();
                                    if (ssAd != null) {
                                        // Ad image URLs are joined with a $$$ separator, which
                                        // also trails the last URL, for the ad image load monitor
                                        // event.
                                        StringBuilder urls = new StringBuilder();
                                        if (ssAd.getImageModel() != null && !Lists.isEmpty(ssAd.getImageModel().getUrls())) {
                                            for (String imgUrl : ssAd.getImageModel().getUrls()) {
                                                urls.append(imgUrl).append("$$$");
                                            }
                                        }
                                        MonitorEvents.monitorAdFeedImageLoad(ssAd.getId(), success, urls.toString(), source,
                                                ssAd.getLogExtra(), ssAd.getImageModel() == null ?
                                                        0 : ssAd.getImageModel().getWidth(), ssAd.getImageModel() == null ? 0 :
                                                        ssAd.getImageModel().getHeight());
                                    }
                                }

                                /** 监控启动后首批封面的展示时间 */
                                moniteCover();
                                // After the fourth success, first_feed_time is reported once, and
                                // adding 10 keeps the count above 4 from then on, so neither this
                                // block nor moniteCover runs again.
                                if (mLoadImages == 4) {
                                  MonitorManager.monitorDirectOnTimer("hotsoon_app_performance", "first_feed_time", System.currentTimeMillis() -
                                          launchMonitor.getAppStartTime());
                                  mLoadImages += 10;
                                }

                                // Video preloading after the cover loads happens only for
                                // successful loads, on holders still attached, and only when the
                                // setting is on.
                                if (isAttached() && success && PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                                    preloadService.preloadFeed(media);
                                }

                                if (success) {
                                    if (media.isNativeAd()) {
                                        CoverLoadMonitor.INSTANCE.monitorFeedCover("feed_cover_ad",
                                                System.currentTimeMillis() - startTime, coverModel);
                                    } else {
                                        CoverLoadMonitor.INSTANCE.monitorFeedCover("feed_cover_video",
                                                System.currentTimeMillis() - startTime, coverModel);
                                    }
                                }
                            }
                        }));
                // Items from the draw diff stream skip the fade-in.
                if (feedItem.isFromDrawDiffStream) {
                    loadBuilder.fadeDuration(0);
                }
                loadBuilder.into(mVideoCoverView);
                // The background is a placeholder color from the cover model's average color, seen
                // until the image draws.
                if (media.getVideoModel().getCoverModel() != null) {
                    mVideoCoverView.setBackgroundDrawable(FeedPlaceholders.getPlaceholderColor(media.getVideoModel().getCoverModel().avgColor));
                }
            }
        }
    }

    /**
     * Every detail open in this class goes through here, so openDetail always takes its cover-view
     * zoom branch.
     */
    protected void openDetailNoZoom(FeedItem feedItem) {
        openDetail(feedItem, false);
    }

    /**
     * Decides whether the red live tag shows, based on how much of the card is on screen. At a
     * density of 3, a card with top at or above 0 and bottom 500 gives 500 - 36 = 464, which is at
     * least 360, so the tag shows. A card with top 1000 on a 2000 px screen with a 720 px cover
     * gives 2000 - 144 - 1000 - 720 = 136, which is below 360 - 36 = 324, so the tag hides. The
     * ring is restarted and looped whenever it has stopped.
     */
    private void updateLiveIndicator(int position) {
        int itemBottomScreenY = Math.abs(itemView.getBottom());
        int itemTopY = itemView.getTop(); // 视频距离列表顶部的距离

        // itemView距离顶部小于0，已滑出屏幕，开始计算底部对应的展示情况
        if (itemTopY <= 0) {
            if (itemBottomScreenY - topOffsetPx >= minVisibleHeightPx) {
                showLiveTagAnimation();
            } else {
                hideLiveTagAnimation();
            }
        } else { //itemView距离顶部大于0，计算顶部展示情况
            int screenHeight = ResourceUtils.getScreenHeight() - bottomBarHeightPx -itemTopY - coverHeight;
            if (minVisibleHeightPx - topOffsetPx <= screenHeight) {
                showLiveTagAnimation();
            } else {
                hideLiveTagAnimation();
            }
        }
        // 直播状态持续展示播放光环
        if (liveRingAnimationView != null && !liveRingAnimationView.isAnimating()) {
            liveRingAnimationView.loop(true);
            liveRingAnimationView.playAnimation();
            liveRingAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only type 3 items that are promotion media ads with ad pack info report here. They send an
     * embeded_ad click event, then hit the click-tracking URLs with the log_extra value when there
     * are any.
     */
    private void reportAdClick(FeedItem data) {
        //ad
        if (data == null || data.item == null) {
            return;
        }
        if (data.type != 3) {
            return;
        }
        Media media = (Media) data.item;
        if (media.isPromotionMediaAd() && media.getAdPackInfo() != null) {
            JSONObject extraJson = media.getAdPackInfo().buildEventCommonParams(1);
            AdEventReporter3.onEvent(itemView.getContext(), "embeded_ad",
                    "click", media.getAdPackInfo().getId(), 0, extraJson);
            if (!Lists.isEmpty(media.getAdPackInfo().getClickTrackUrlList())) {
                SSAdEventData eventData = AdEventReporter2.buildTrackEventData(media
                        .getAdPackInfo().getId(), "click", extraJson == null ? "" : extraJson.optString("log_extra"));
                GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null,
                        media.getAdPackInfo().getClickTrackUrlList(), eventData);
            }
        }
    }

    /**
     * Pairs with reportAdExpose. It runs only after an expose and clears adExposed first, so a
     * second detach does nothing. It then stops MMA show tracking and unbinds view tracking. The
     * duration from the unbind result moves to the top level and the rest goes under ad_extra_data
     * in a show_over event; any exception, such as a JSON error, drops that event silently.
     */
    private void reportAdShowOver(FeedItem data) {
        SSAd adInfo = AdHelper.fromFeed(data);
        //去重逻辑
        if (adInfo == null || !adExposed) {
            return;
        }

        adExposed = false;
        IAdTrackService adTrackService = GraphProvider.combinationGraph().provideIAdTrackService();
        if (adTrackService != null) {
            //SHOW OVER
            adTrackService.stop(adInfo.getMmaEffectiveShowTrackUrlList());
        }
        ViewTrackService viewTrackService =
                GraphProvider.combinationGraph().provideIViewTrackService();
        if (viewTrackService != null) {
            try {
                JSONObject data2 = viewTrackService.unbind(itemView);
                JSONObject trackJSONObject = adInfo.buildEventCommonParams(1);
                long duration = data2.optLong("duration", 0);
                data2.remove("duration");
                trackJSONObject.put("duration", duration);
                trackJSONObject.put("ad_extra_data", data2);
                AdEventReporter3.onEvent(itemView.getContext(), "embeded_ad",
                        "show_over", adInfo.getId(), 0, trackJSONObject);
            } catch (Exception e) {
                //ignored
            }
        }
    }

    /**
     * Logs a video_x_dislike click event whose name is formatted for ads. Request id and log_pb
     * come from the bound feedItem, and video and user ids come from the passed item; the user id
     * is added only when the item has an author.
     */
    @Override
    protected void onReportDislike(Item item) {
        String event = EventNameFormatter.formatEvent(AdHelper.isAd(item), "video_x_dislike");
        String resId = feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel())
                .putModule("video")
                .putSource("video")
                .putLogPB(feedItem.logPb)
                .putRequestId(resId)
                .putif(item.author() != null, event1 -> event1.putUserId(item.author().getId()))
                .putVideoId(item.getId())
                .submit(event);
    }

    /**
     * Sends live_play as a V3 event. When the build is not IS_VIGO, it also adds a staging flag
     * and sends the legacy audience_enter_live event.
     */
    private void reportLiveEnter(IUser iUser) {
        if (iUser != null) {
            V3Utils.V3Event v3Event = V3Utils.newEvent()
                    .putEnterFrom("video")
                    .putSource("author_tab")
                    .put("anchor_id", iUser.getId())
                    .put("room_id", iUser.getLiveRoomId())
                    .put("action_type", "click")
                    .put("request_id", feedItem.resId)
                    .put("log_pb", feedItem.logPb);
            if (!AppConfig2.IS_VIGO) {
                v3Event.put("_staging_flag", "1");
            }
            v3Event.submit("live_play");
            if (!AppConfig2.IS_VIGO) {
                EventFactory.newEvent("audience_enter_live", "video_author_tab", iUser.getLiveRoomId())
                        .put("request_id", feedItem.resId)
                        .put("enter_type", "click")
                        .put("log_pb", feedItem.logPb)
                        .submit();
            }
        }
    }

    /**
     * Passes the source, request and room details as extras to the live detail activity; nothing
     * starts if the intent builder returns null.
     */
    private void openLiveRoom(IUser iUser) {
        if (iUser != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "author_tab");
            bundle.putString("enter_from", "video");
            bundle.putString("request_id", feedItem.resId);
            bundle.putString("log_pb", feedItem.logPb);
            bundle.putLong("anchor_id", iUser.getId());
            bundle.putLong("room_id", iUser.getLiveRoomId());
            bundle.putString("action_type", "click");
            Intent intent = LiveDetailActivity.buildIntent(itemView.getContext(), iUser, "video", bundle);
            if (intent != null) {
                itemView.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Same fields as onReportDislike, but under the video_x event name.
     */
    @Override
    protected void onDislikeCompleted(Item item) {
        String event = EventNameFormatter.formatEvent(AdHelper.isAd(item), "video_x");
        String resId = feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel())
                .putModule("video")
                .putSource("video")
                .putLogPB(feedItem.logPb)
                .putRequestId(resId)
                .putif(item.author() != null, event1 -> event1.putUserId(item.author().getId()))
                .putVideoId(item.getId())
                .submit(event);
    }

    /**
     * Subclass hook; when true, findViews skips the optional views and bindRecommendReason does
     * nothing.
     */
    protected boolean isSimpleMode() {
        return false;
    }

    /**
     * Subclass hook; openDetail uses zoom info only when this is true and getCoverImageUrls is
     * non-empty.
     */
    protected boolean isZoomEnabled() {
        return false;
    }

    /**
     * 获取封面视图
     */
    @Override
    protected View getCoverView() {
        return mVideoCoverView;
    }

    /**
     * 取封面大图的url
     */
    protected List<String> getCoverImageUrls() {
        // Returning null here keeps openDetail on its cover-view zoom path.
        return null;
    }

    @Override
    public boolean isDislikeReasonEnabled() {
        return false;
    }

    @Override
    public boolean isDislikeReasonSupport() {
        return false;
    }

    /**
     * Sends a V3 video_dislike event with V1 compatibility and a separate legacy dislike_video
     * event, both names formatted for ads.
     */
    @Override
    protected void onDislikeWithReason(Item item) {
        boolean fromAd = AdHelper.isAd(item);
        String event = EventNameFormatter.formatEvent(fromAd, "dislike_video");
        String v3Event = EventNameFormatter.formatEvent(fromAd, "video_dislike");
        String resId = feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel())
                .putModule("video")
                .putSource("video")
                .putVideoId(item.getId())
                .putif(item.author() != null, event1 -> event1.putUserId(item.author().getId()))
                .putRequestId(resId)
                .putLogPB(feedItem.logPb)
                .compatibleWithV1()
                .submit(v3Event);
        EventFactory.newEvent(event, feedDataKey.getLabel(), item.getId())
                .logPB(feedItem.logPb)
                .requestId(resId)
                .submit();
    }

    /**
     * Adds the boot service, live refresh subject and minor status provider on top of the
     * protected constructor. Without liveStatusProvider, avatar clicks skip the minor check and
     * updateDiggCount keeps the like count hidden.
     */
    public VideoViewHolder(View itemView, FeedDataKey feedDataKey, PublishSubject<FeedItem>
        itemClickSubject, PublishSubject<Object> resumeSubject, PublishSubject<Object> pauseSubject, FeedDataManager feedDataManager,
                           DislikeRepository dislikeRepository, TabRepository tabRepository, FeedVideoMonitor feedMonitor, DetailIntentFactory detailRouter,
                           ILaunchMonitor launchMonitor, IPreloadService preloadService, BootService bootService,
                           PublishSubject<Object> liveRefreshSubject, MinorStatusManager liveStatusProvider) {
        this(itemView, feedDataKey, itemClickSubject, resumeSubject, pauseSubject, feedDataManager,
                dislikeRepository, tabRepository, feedMonitor, detailRouter, launchMonitor, preloadService);
        this.bootService = bootService;
        this.liveRefreshSubject = liveRefreshSubject;
        this.liveStatusProvider = liveStatusProvider;
    }

    /**
     * ButterKnife binds the annotated views before findViews runs, so all views are ready for
     * bind; the fields only the public constructor sets stay null here.
     */
    protected VideoViewHolder(View itemView, FeedDataKey feedDataKey, PublishSubject<FeedItem> itemClickSubject,
                              PublishSubject<Object> resumeSubject, PublishSubject<Object> pauseSubject, FeedDataManager feedDataManager,
                              DislikeRepository dislikeRepository, TabRepository tabRepository, FeedVideoMonitor feedMonitor, DetailIntentFactory detailRouter,
                              ILaunchMonitor launchMonitor, IPreloadService preloadService) {
        super(itemView, dislikeRepository, feedDataManager, feedDataKey, tabRepository);
        ButterKnife.bind(this, itemView);
        this.feedDataKey = feedDataKey;
        this.itemClickSubject = itemClickSubject;
        this.resumeSubject = resumeSubject;
        this.pauseSubject = pauseSubject;
        this.feedMonitor = feedMonitor;
        this.detailRouter = detailRouter;
        this.launchMonitor = launchMonitor;
        this.preloadService = preloadService;
        findViews();
    }

    /**
     * Hides the live animations, stores the item and position, and returns early for a null item,
     * leaving the other views as the previous binding left them. Otherwise it binds cover, avatar
     * and text, and subscribes to resume and pause for ad tracking. It wires the cover click and a
     * long-press dislike. When the international live-tag switch is on and the author is live, it
     * starts the looping ring and red tag animations and reports one live show. Each subscription
     * goes through register with an empty error handler.
     */
    @Override
    public void bind(FeedItem item, int position) {
        /** 直播动画初始状态为不可见*/
        if(liveTagAnimationView != null && liveRingAnimationView != null) {
            liveTagAnimationView.setVisibility(View.INVISIBLE);
            liveRingAnimationView.setVisibility(View.INVISIBLE);
        }
        feedItem = item;
        this.position = position;
        if (feedItem == null || feedItem.item == null) {
            return;
        }

        bindCover();
        bindAuthorAvatar();
        bindTitleAndStats();
        if (this.resumeSubject != null) {
            register(this.resumeSubject.subscribe(o -> resumeAdTrack(), t -> {
            }));
        }
        if (this.pauseSubject != null) {
            register(this.pauseSubject.subscribe(o -> pauseAdTrack(), t -> {
            }));
        }
        mVideoCoverView.setOnClickListener(this::onCoverClick);
        mVideoCoverView.setOnLongClickListener(v -> {
            boolean ret = handleDislike(feedItem.item);
            if(ret) {
                // When the long press starts a dislike, the parent is told not to intercept
                // further touches, so the list does not take over the gesture.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return ret;
        });
        bindRecommendReason();
        bindDislikeButton(indicatorView, feedItem.item);
        /** 开关打开如果是直播显示播放动画和红点动画 */
        if (AppConfig2.IS_I18N && SettingKeys.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue()) {
            IUser user = feedItem.item.author();
            if (user != null && user.getLiveRoomId() > 0) {
                if (liveRingAnimationView != null && !liveRingAnimationView.isAnimating()) {
                    liveRingAnimationView.setAnimation("indicator_streaming_ring_white.json");
                    liveRingAnimationView.loop(true);
                    liveRingAnimationView.playAnimation();
                    liveRingAnimationView.setVisibility(View.VISIBLE);
                }
                if (liveTagAnimationView != null) {
                    // The tag is reset to false just before it is read, so the check below depends
                    // only on isAnimating.
                    liveTagAnimationView.setTag(false);
                    boolean isRunning = (boolean) liveTagAnimationView.getTag();
                    if (!liveTagAnimationView.isAnimating() && !isRunning) {
                        liveTagAnimationView.setAnimation("indicator_streaming_tag_red.json");
                        liveTagAnimationView.playAnimation();
                        liveTagAnimationView.setVisibility(View.VISIBLE);
                        liveTagAnimationView.setTag(true);
                    }
                }
                // 开播时上报一次
                reportLiveShow(user);
            }
            // 收到刷新通知时更新直播动画状态
            if (liveRefreshSubject != null) {
                // Each refresh uses the user and position captured by this bind call, and
                // updateLiveIndicator runs only while that user has a live room.
                register(liveRefreshSubject.subscribe(o -> {
                    if (user != null && user.getLiveRoomId() > 0) {
                        updateLiveIndicator(position);
                    }
                }, t -> {
                }));
            }
        }
        updateContentDescription();
    }

    /**
     * Ignores a second click on the same cover id within 1000 ms, then logs a debug event, sends
     * the item to itemClickSubject and reports an ad click. Without the detail start optimization,
     * or without a cover model, it opens detail at once. Otherwise it first resolves the cover's
     * first URL to a local path. On success prepareEnterDetailCover loads the bitmap for the
     * transition; on error it logs and opens directly.
     */
    final void onCoverClick(View view) {
        if (ClickGuard.isDoubleClick(this.mVideoCoverView.getId(), 1000L)) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video")
                .put("pos", "onClick")
                .put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString())
                .put("item", feedItem.toString())
                .submit("debug_video_click");
        if (itemClickSubject != null) {
            itemClickSubject.onNext(feedItem);
        }
        this.reportAdClick(feedItem);
        if (!PlaybackSettingKeys.DETAIL_START_OPTIMIZE.getValue()) {
            openDetailNoZoom(feedItem);
        } else {
            if (coverModel == null) {
                openDetailNoZoom(feedItem);
            } else {
                register(FrescoImages.asyncGetImageAbsolutePath(GraphFacade.depends().context(),
                        coverModel.urls.get(0))
                        .subscribe(s -> {
                            prepareEnterDetailCover();
                        }, throwable -> {
                            ALogWrapper.e("VideoViewHolder", throwable);
                            openDetailNoZoom(feedItem);
                        }));
            }
        }
    }

    /**
     * Hidden for native ads. Shown with a formatted count only when stats exist, the count exceeds
     * the FEED_VIDEO_MIN_DIGG setting, and a minor status provider exists with minor mode off. The
     * content description is rebuilt because it includes this text.
     */
    private void updateDiggCount(Media media) {
        if (media.isNativeAd()) {
            diggCountView.setVisibility(View.GONE);
        } else if (media.getItemStats() != null && media.getItemStats()
            .getDiggCount() > SettingKeys.FEED_VIDEO_MIN_DIGG.getValue() && this.liveStatusProvider != null && !this.liveStatusProvider.currentStatusOpen()) {
            diggCountView.setVisibility(View.VISIBLE);
            diggCountView.setText(DisplayCountUtils.getDisplayCount(media.getItemStats().getDiggCount()));
        } else {
            diggCountView.setVisibility(View.GONE);
        }
        updateContentDescription();
    }

    /**
     * Builds a livesdk_live_show event; when the live SDK service exists, its logger's
     * hostDataMapping receives the event args before the event is submitted.
     */
    private void reportLiveShow(IUser user) {
        if (user != null) {
            V3Utils.V3Event v3Event = V3Utils.newEvent()
                    .put("event_page", "video")
                    .putModule("author_tab")
                    .put("anchor_id", user.getId())
                    .put("room_id", user.getLiveRoomId())
                    .put("action_type", "show")
                    .put("request_id", feedItem.resId)
                    .put("sdk_version", 1300)
                    .put("log_pb", feedItem.logPb);
            if (TTLiveSDK.getLiveService() != null) {
                final JSONObject jsonObject = v3Event.getArgs();
                TTLiveSDK.getLiveService().liveLogger().hostDataMapping(jsonObject);
            }
            v3Event.submit("livesdk_live_show");
        }
    }

    /**
     * Applies the size and center crop only when the layout params differ, so a recycled holder of
     * the same size does not request a new layout; inner-test builds also log the size together
     * with the screen size.
     */
    private void resizeCover(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mVideoCoverView.getLayoutParams();
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mVideoCoverView.setLayoutParams(layoutParams);
            if (ChannelUtils.isInnerTest()) {
                V3Utils.newEvent()
                        .put("width", width)
                        .put("height", height)
                        .put("screenWidth", ResourceUtils.getScreenWidth())
                        .put("screenHeight", ResourceUtils.getScreenHeight())
                        .submit("debug_resize_cover");
            }
        }
    }


    /**
     * Records one exposure per show. It skips non-ads, a paused holder, or an expose already
     * recorded, and sets adExposed before reporting so a repeated attach or resume is ignored. It
     * starts MMA expose tracking for the show URLs. View tracking is bound with the configured
     * show ratios only when an MMA config exists.
     */
    private void reportAdExpose(FeedItem feedItem, String where) {
        SSAd adInfo = AdHelper.fromFeed(feedItem);
        //去重逻辑
        if (adInfo == null || paused || adExposed) {
            return;
        }

        adExposed = true;

        IAdTrackService adTrackService = GraphProvider.combinationGraph().provideIAdTrackService();
        if (adTrackService != null) {
            //SHOWING
            adTrackService.onExpose(adInfo.getMmaEffectiveShowTrackUrlList(), itemView);
        }
        ViewTrackService viewTrackService =
                GraphProvider.combinationGraph().provideIViewTrackService();
        MmaSdkConfig config = SettingKeys.MMA_CONFIG.getValue();
        if (viewTrackService != null && config != null) {
            viewTrackService.bind(itemView, config.getShowRatios());
        }
    }
}
