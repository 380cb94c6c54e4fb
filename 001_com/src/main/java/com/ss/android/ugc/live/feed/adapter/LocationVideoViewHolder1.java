/*
 * Renders one video card in a location feed. The card shows a cover sized to half the screen
 * width, the author avatar, title, recommendation badge and location label. bind stores the
 * FeedItem, and every later click, dislike and report handler reads that stored item, so those
 * handlers depend on a prior bind. A cover tap emits the item on the shared subject and then opens
 * the detail page. An avatar tap opens the author's profile and logs two analytics events. A
 * city-code subscription registered in bind hides the location whenever a current city is set.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.app.e.ImageLoadMonitor;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.stat.CoverLoadMonitor;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.util.FeedCoverHeightUtils;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

public class LocationVideoViewHolder1 extends BaseFeedViewHolder {
    private static final int screenWidth = ResourceUtils.getScreenWidth();
    @BindView(2131498252)
    TextView mVideoTitle;
    @BindView(2131498209)
    ImageView mVideoCoverView;
    @BindView(2131498080)
    VHeadView mAvatarView;
    @BindView(R.layout.bx6)
    ImageView mDislikeIv;
    @BindView(2131495718)
    TextView mVideoLocation;
    @BindDimen(R.drawable.ly)
    int size;
    @BindView(2131496506)
    ImageView mRecommendIconIV;
    @BindView(2131496519)
    TextView mRecommendTv;
    @BindView(2131496508)
    LinearLayout mRecommendLayout;

    /**
     * Written by bind and read by every handler; null before the first bind or after binding a
     * null item.
     */
    public FeedItem feedItem;
    public FeedDataKey feedDataKey;
    public final IPreloadService preloadService;
    private FeedVideoMonitor monitor;
    private PublishSubject<FeedItem> feedItemSubject;
    private DetailIntentFactory detailJumper;
    private String enterFrom;
    private CityService cityManager;


    /**
     * Supplies the cover image view to BaseFeedViewHolder.
     */
    @Override
    protected View getCoverView() {
        return mVideoCoverView;
    }

    public LocationVideoViewHolder1(View itemView, FeedDataKey dataKey, String enterFrom, PublishSubject<FeedItem> feedItemSubject,
                                    FeedDataManager manager, DislikeRepository dislikeRepository,
                                    TabRepository tabRepository, FeedVideoMonitor monitor, DetailIntentFactory detailJumper,
                                    IPreloadService preloadService, CityService cityManager) {
        super(itemView, dislikeRepository, manager, dataKey, tabRepository);
        ButterKnife.bind(this, itemView);
        this.feedItemSubject = feedItemSubject;
        this.feedDataKey = dataKey;
        this.monitor = monitor;
        this.detailJumper = detailJumper;
        this.preloadService = preloadService;
        this.enterFrom = enterFrom;
        this.cityManager = cityManager;
    }

    /**
     * Returns null both when nothing is bound and when the payload is not a Media, so callers need
     * only one null check.
     */
    private Media getMedia() {
        return feedItem != null && feedItem.item instanceof Media ? (Media) feedItem.item : null;
    }

    /**
     * Builds the accessibility text from the title, or string jn4 when the title is empty,
     * followed directly by the location with no separator; for example, title "Sunset" and
     * location "Park" give "SunsetPark".
     */
    private void updateContentDescription() {
        CharSequence title = mVideoTitle.getText();
        CharSequence name = mVideoLocation.getText();
        String head = "";
        if (!TextUtils.isEmpty(title)) {
            head = title.toString();
        } else {
            head = ResourceUtils.getString(R.string.jn4);
        }
        String tail = "";
        if (!TextUtils.isEmpty(name)) {
            tail = name.toString();
        }
        String desc = head + tail;
        itemView.setContentDescription(desc);
    }

    @OnClick(2131498209)
    public void onCoverClick() {
        // The network check comes first, so when offline only a toast appears: no item is emitted
        // and no page opens.
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
            return;
        }
        Media media = getMedia();
        // A missing Media or a Media with no author makes the tap do nothing.
        if (media == null || media.getAuthor() == null) {
            return;
        }
        // The item is published before the jump, so subscribers see it before the detail screen
        // opens. The cover view is passed as the zoom source.
        feedItemSubject.onNext(feedItem);
        detailJumper.with(itemView.getContext(), feedDataKey, feedItem, "video")
                .v1Source(feedDataKey.getLabel())
                .zoomView(mVideoCoverView)
                .jump();
    }

    @OnClick(2131498080)
    public void onEnterProfileClick() {
        // Only a null item or payload returns early; the payload is then treated as a Media
        // without a type check.
        if (feedItem == null || feedItem.item == null) {
            return;
        }
        User author = ((Media) feedItem.item).getAuthor();
        if (author != null) {
            Bundle bundle = new Bundle();
            bundle.putString("v3_source","video");
            // Opens the profile with the author's plain and encrypted ids, the video id, the feed
            // label, request id and log_pb, plus a bundle marking the v3 source as video. Logging
            // happens only after this launch call.
            UserProfileActivity.startActivity(itemView.getContext(), author.getId(),
                    author.getEncryptedId(), -1L, feedItem.item.getId(),
                    feedDataKey.getLabel(), "city", feedItem.resId, feedItem.logPb, bundle);

            reportEnterProfile();
        }
    }


    /**
     * Each guard returns silently, so an event is sent only when the item, its author and the data
     * key are all present. Two events follow: a v1 event via EventFactory, then a v3 click event.
     * Both have names formatted by whether the item is an ad.
     */
    private void reportEnterProfile() {
        if (feedItem == null) return;
        if (feedItem.item == null) return;
        if (feedItem.item.author() == null) return;
        if(feedDataKey == null) return;
        IUser author = feedItem.item.author();

        boolean isAD = AdHelper.isAd(feedItem.item);
        String otherProfileEvent = EventNameFormatter.formatEvent(isAD, "other_profile");
        String enterProfileEvent = EventNameFormatter.formatEvent(isAD, "enter_profile");
        EventFactory.newEvent(otherProfileEvent, feedDataKey.getLabel(), author.getId())
                .put("log_pb", feedItem.logPb)
                .put("request_id",feedItem.resId)
                .put("vid",feedItem.item.getId())
                .submit();

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", feedDataKey.getLabel())
                .putModule("video")
                .put("user_id", author.getId())
                .put("log_pb", feedItem.logPb)
                .put("request_id", feedItem.resId)
                .put("video_id", feedItem.item.getId())
                .putEnterFrom(enterFrom)
                .compatibleWithV1()
                .submit(enterProfileEvent);
    }


    /**
     * A null or empty value hides the whole badge; otherwise the badge shows the fixed cl4 icon
     * and the given text.
     */
    private void showRecommend(String value) {
        if (TextUtils.isEmpty(value)) {
            mRecommendLayout.setVisibility(View.GONE);
        } else {
            mRecommendLayout.setVisibility(View.VISIBLE);
            mRecommendIconIV.setImageResource(R.drawable.cl4);
            mRecommendTv.setText(value);
        }
    }

    @Override
    protected void onDislikeWithReason(Item item) {
        // Request id and log_pb come from the bound feedItem, while the passed item supplies only
        // the video id for the v1 event.
        JSONObject jsonObject = new JSONObject();
        String requestId = feedItem.resId;
        try {
            jsonObject.put("request_id", requestId);
            jsonObject.put("log_pb", feedItem.logPb);
        } catch (Exception e) {
            // If filling the JSON throws, the v1 dislike event is still sent, with null extras.
            jsonObject = null;
        }
        IUser author = feedItem.item.author();
        EventLogger.onEvent(itemView.getContext(), "dislike_video", feedDataKey.getLabel(), item.getId(), 0L, jsonObject);
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel())
                .compatibleWithV1().
                        putLogPB(feedItem.logPb).putVideoId(feedItem.item.getId())
                .putModule("video")
                .putSource("video")
                .putRequestId(requestId);

        // user_id is added only when the bound item has an author.
        if (author != null) {
            builder.put("user_id", author.getId());
        }

        builder.submit("video_dislike");
    }


    @Override
    protected void onDislikeCompleted(Item item) {
        String requestId= feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel())
                .putModule("video")
                .putSource("video")
                .putLogPB(feedItem.logPb)
                .putRequestId(requestId)
                .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                .putVideoId(item.getId())
                .submit("video_x");
    }

    @Override
    protected void onReportDislike(Item item) {
        String requestId= feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel())
                .putModule("video")
                .putSource("video")
                .putLogPB(feedItem.logPb)
                .putRequestId(requestId)
                .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                .putVideoId(item.getId())
                .submit("video_x_dislike");
    }

    private void setCoverSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mVideoCoverView.getLayoutParams();
        // Layout params and scale type are changed only when the size differs, so rebinding a
        // same-size cover triggers no new layout request.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mVideoCoverView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        this.feedItem = feedItem;
        // The field is set before this check, so after a null bind every handler sees null and
        // returns early, while the views keep their earlier content.
        if (this.feedItem == null || this.feedItem.item == null) {
            return;
        }
        // The payload is cast to Media without a type check.
        Media media = (Media) this.feedItem.item;
        VideoModel videoModel = media.getVideoModel();
        // The width is half the current screen width, and the height comes from the media's
        // proportions via FeedCoverHeightUtils; for example, a 1080 px screen gives a 540 px wide
        // cover.
        int coverWidth = ResourceUtils.getScreenWidth() / 2;
        int coverHeight = FeedCoverHeightUtils.getCoverHeightAB(media, coverWidth);
        setCoverSize(coverWidth, coverHeight);

        //设置封面图
        if (videoModel.getCoverModel() != null) {
            // A solid placeholder in the cover's average color shows as the background until the
            // image arrives.
            Drawable cover = FeedPlaceholders.getPlaceholderColor(videoModel.getCoverModel().avgColor);
            mVideoCoverView.setBackgroundDrawable(cover);
        }

        // A long press offers dislike. When it is handled, the parent is told not to intercept
        // touches, so a scrolling container does not take over the gesture.
        mVideoCoverView.setOnLongClickListener(view -> {
            boolean handled = handleDislike(media);
            if (handled) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return handled;
        });
        // The timestamp is captured before the load starts, so the reported cover load time covers
        // the whole request.
        long start = System.currentTimeMillis();
        ImageLoadUtils.loadImage(mVideoCoverView, videoModel.getCoverModel(), coverWidth, coverHeight,
                new ImageLoadMonitor(videoModel.getCoverModel(), feedDataKey.getLabel(), String.valueOf(media.getId()),
                        monitor, new ImageLoadMonitor.LoadResultCallback() {
                    @Override
                    public void onResult(boolean success, String errorMsg) {
                        // The cover is made visible on both success and failure. Preloading needs
                        // the holder attached, a successful load and the VIDEO_PRELOAD_AFTER_COVER
                        // setting. Load time is reported only when attached and successful.
                        mVideoCoverView.setVisibility(View.VISIBLE);
                        if (isAttached() && success && PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                            preloadService.preloadFeed(media);
                        }
                        if (isAttached() && success) {
                            CoverLoadMonitor.INSTANCE.reportVideoCoverLoad(start);
                        }
                        // This reads the outer field, so it reports whichever item is bound when
                        // the callback fires, and it always reports, whatever the result.
                        GraphProvider.combinationGraph().provideFeedDataLoadMonitor().onRefreshPagePicShow(feedDataKey, LocationVideoViewHolder1.this.feedItem, success);
                    }
                }));

        //设置头像
        User user = media.getAuthor();
        if (user != null) {
            FrescoImages.bindAvatar(mAvatarView, user.getAvatarThumb(), size, size);
        }

        //设置title
        mVideoTitle.setText(media.getText());

        itemView.setFocusable(true);
        // 显示城市信息
        String localLocation = media.getLocation();
        // The subscription is handed to register from the base class. A non-empty city code hides
        // the label; an empty one shows the media's own location when it has one.
        register(cityManager.subscribeCurrentCityCode().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    mVideoLocation.setVisibility(View.GONE);
                } else if (localLocation != null && !localLocation.isEmpty()) {
                    mVideoLocation.setText(localLocation);
                    mVideoLocation.setVisibility(View.VISIBLE);
                } else {
                    mVideoLocation.setVisibility(View.GONE);
                }
            }
        }));
        // Applies the same rule at once using getCurrentCityCode, so the label is set before the
        // subscription emits.
        if (localLocation != null && !localLocation.isEmpty() && TextUtils.isEmpty(cityManager.getCurrentCityCode())) {
            mVideoLocation.setText(localLocation);
            mVideoLocation.setVisibility(View.VISIBLE);
        } else {
            mVideoLocation.setVisibility(View.GONE);
        }
        showRecommend(media.getPosition());
        // Wires the dislike button to the bound payload through the base class.
        bindDislikeButton(mDislikeIv, this.feedItem.item);
        // Runs last so the description picks up the title and location text set above.
        updateContentDescription();
    }
}
