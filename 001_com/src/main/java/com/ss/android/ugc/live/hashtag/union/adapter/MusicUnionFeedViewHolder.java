/*
 * Binds one feed item into a half-screen-wide grid cell with cover, title, author, and either a
 * rank badge or an order-type label. bind fills the views, starts cover preloading after the image
 * loads and, in i18n builds with the streaming-tag setting on, shows live indicators. It also
 * subscribes to the refresh subject so later scroll refreshes call updateAnimationByScroll. Taps
 * on the cover open the detail page through the DetailIntentFactory. Taps on the avatar, wired
 * only in that i18n mode, reach the twin click method, which opens the author's live room and logs
 * the click.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.livesdk.base.LiveBuildConfig;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholders;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.subjects.PublishSubject;

public class MusicUnionFeedViewHolder extends BaseViewHolder2<FeedItem> implements View.OnClickListener {

    @BindView(2131498209)
    HSImageView mVideoCoverView;
    @BindView(2131498252)
    TextView mVideoTitleView;
    @BindView(2131498080)
    VHeadView mUserAvatar;
    @BindView(2131497368)
    TextView mUserTitleView;

    @BindView(2131496122)
    TextView orderTypeView;

    @BindView(2131496416)
    ImageView rankImageView;

    @BindView(R.layout.he5)
    LottieAnimationView animationViewRing;
    @BindView(R.layout.he6)
    LottieAnimationView animationViewTag;

    /**
     * Avatar size in pixels, passed as both width and height when binding the author's thumbnail.
     */
    @BindDimen(R.drawable.ly)
    int size;

    public final IPreloadService preloadService;
    private FeedDataKey feedDataKey;
    private PublishSubject<FeedItem> feedClickSubject;
    private PublishSubject<Object> refreshSubject;
    private DetailIntentFactory jumper;
    private boolean isKaraoke;
    private String source;
    private String enterFrom;
    private FeedItem feedItem;
    private String anchorName;
    /**
     * Cover height in pixels, last set by bind; updateAnimationByScroll uses it to find how much
     * of the cell is on screen.
     */
    private int coverHeight;
    private static int screenHeight = ResourceUtils.getScreenHeight();
    /**
     * These offsets are converted from dp to pixels once per holder, e.g. at a density of 2 they
     * are 24, 240 and 96 pixels.
     */
    private int smallOffset = ResourceUtils.dp2Px(12.0F);
    private int largeOffset = ResourceUtils.dp2Px(120.0F);
    private int bottomOffset = ResourceUtils.dp2Px(48.0F);

    /**
     * Plays the reverse tag animation only when the tag view's tag says it is showing, then marks
     * it hidden. It expects the view's tag to already hold a Boolean, because unboxing a null tag
     * would throw.
     */
    private void stopTagAnimation() {
        boolean isPlaying = (boolean) animationViewTag.getTag();
        if (isPlaying) {
            animationViewTag.setAnimation("indicator_streaming_tag_red_revert.json");
            animationViewTag.playAnimation();
            animationViewTag.setTag(false);
        }
    }

    /**
     * Starts the forward animation only if nothing is animating and the tag is not already marked
     * as shown. The view is then made visible and marked shown in every case, so repeated calls
     * while visible do not restart the animation.
     */
    private void startTagAnimation() {
        boolean isPlaying = (boolean) animationViewTag.getTag();
        if (!animationViewTag.isAnimating() && !isPlaying) {
            animationViewTag.setAnimation("indicator_streaming_tag_red.json");
            animationViewTag.playAnimation();
        }

        animationViewTag.setVisibility(View.VISIBLE);
        animationViewTag.setTag(true);
    }

    @OnClick(2131498209)
    public void coverClick() {
        // Taps within 500 ms of the last guarded click are dropped. Without a network only a toast
        // is shown and no navigation happens.
        if (!ClickGuard.isDoubleClick(R.id.h4t, 500L)) {
            if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
                IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
            } else if (feedItem != null) {
                // Subscribers on the click subject hear about the item before the detail page
                // opens, and a null subject just skips this step.
                if (feedClickSubject != null) {
                    feedClickSubject.onNext(feedItem);
                }

                // The cover view is passed as the zoom origin so the detail page can animate out
                // of it.
                jumper.with(itemView.getContext(), feedDataKey, feedItem, source)
                        .v1Source(feedDataKey.getLabel()).superiorPageFrom(enterFrom).zoomView(mVideoCoverView).jump();
            }
        }
    }

    /**
     * Avatar click path used only in i18n builds with the streaming-tag setting on. A live room id
     * above zero marks the author as live; the room opens first and the click events are logged
     * after.
     */
    public void MusicUnionFeedViewHolder__onClick$___twin___(View v) {
        if (AppConfig2.IS_I18N) {
            if (!SettingKeys2.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue() || feedItem == null) {
                return;
            }
            if (feedItem.item != null) {
                IUser user = feedItem.item.author();
                if (user != null && user.getLiveRoomId() > 0) {
                    openLiveRoom(user);
                    sendClickEvent(user);
                }
            }
        }
    }

    /**
     * Decides whether the red tag animation should show, based on how far the cell is inside the
     * screen. It returns at once when anchorName is non-empty, so it only works for live authors
     * with an empty nickname. At density 1 the offsets are 12, 120 and 48 pixels. A cell whose top
     * is at or above 0 starts the tag when its bottom is at least 132. Otherwise, with screen
     * height 1920, top 1000 and cover 720, newOffset is 1920 - 48 - 1000 - 720 = 152, which is at
     * least 108, so the tag starts.
     */
    private void updateAnimationByScroll(int firstVisiablePos) {
        if (!TextUtils.isEmpty(anchorName)) {
            return ;
        }
        int bottom = Math.abs(itemView.getBottom());
        int top = itemView.getTop();
        if (top <= 0) {
            if (bottom - smallOffset >= largeOffset) {
                startTagAnimation();
            } else {
                stopTagAnimation();
            }
        } else {
            int newOffset = ResourceUtils.getScreenHeight() - bottomOffset - top - coverHeight;
            if (largeOffset - smallOffset <= newOffset) {
                startTagAnimation();
            } else {
                stopTagAnimation();
            }
        }

        // The ring restarts with whatever animation was last set on it, looping, if it has
        // stopped.
        if (animationViewRing != null && !animationViewRing.isAnimating()) {
            animationViewRing.loop(true);
            animationViewRing.playAnimation();
            animationViewRing.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The bundle carries the logging fields the live room page reads. buildIntent can return null,
     * in which case nothing starts.
     */
    private void openLiveRoom(IUser user) {
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "author_tab");
            bundle.putString("enter_from", "music_track");
            bundle.putString("request_id",feedItem.resId);
            bundle.putString("log_pb", feedItem.logPb);
            bundle.putLong("anchor_id", user.getId());
            bundle.putLong("room_id", user.getLiveRoomId());
            bundle.putString("action_type", "click");
            Intent liveIntent = LiveDetailActivity.buildIntent(itemView.getContext(), user, "music_track", bundle);
            if (liveIntent != null) {
                itemView.getContext().startActivity(liveIntent);
            }
        }
    }

    /**
     * The live service, when present, gets the builder's argument map through hostDataMapping
     * before the event is submitted, so anything it writes into those args goes out with the show
     * event.
     */
    private void sendShowEvent(com.ss.android.ugc.core.model.user.User user) {
        if (user != null) {
            V3Utils.EventBuilder builder = V3Utils.newEvent().put("event_page", "music_track")
                    .putModule("author_tab")
                    .put("anchor_id", user.getId())
                    .put("room_id", user.getLiveRoomId())
                    .put("action_type", "show")
                    .put("sdk_version", 1300)
                    .put("request_id",feedItem.resId)
                    .put("log_pb", feedItem.logPb);
            if (TTLiveSDK.getLiveService() != null) {
                TTLiveSDK.getLiveService().liveLogger().hostDataMapping(builder.getArgs());
            }
            builder.submit("livesdk_live_show");
        }
    }

    /**
     * Sends a live_play event and, outside VIGO builds, a second audience_enter_live event with
     * the same request id and log_pb. The staging flag is also added only outside VIGO builds.
     */
    private void sendClickEvent(IUser user) {
        if (user != null) {
            V3Utils.EventBuilder builder = V3Utils.newEvent().putEnterFrom("music_track")
                    .putSource("author_tab")
                    .put("anchor_id", user.getId())
                    .put("room_id", user.getLiveRoomId())
                    .put("action_type", "click")
                    .put("request_id",feedItem.resId)
                    .put("log_pb", feedItem.logPb);
            // not mark in vigo
            if (!AppConfig2.IS_VIGO) {
                builder.put("_staging_flag", "1");
            }
            builder.submit("live_play");

            if (!AppConfig2.IS_VIGO) {
                EventFactory.newEvent("audience_enter_live", "music_track", user.getLiveRoomId())
                        .put("request_id",feedItem.resId)
                    .put("enter_type", "click")
                    .put("log_pb", feedItem.logPb)
                    .submit();
            }
        }
    }


    /**
     * The view's existing layout params are changed in place and set again, which makes the view
     * lay out at the new size. CENTER_CROP fills that box and crops the image to keep its aspect
     * ratio.
     */
    private void setCoverSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mVideoCoverView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoCoverView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        // Both indicators are hidden first so a recycled holder never shows the previous item's
        // live state.
        animationViewRing.setVisibility(View.INVISIBLE);
        animationViewTag.setVisibility(View.INVISIBLE);
        if (feedItem != null && feedItem.item != null) {
            this.feedItem = feedItem;
            // The item is cast straight to Media, so every item bound here must be a Media.
            Media media = (Media) this.feedItem.item;
            VideoModel videoModel = media.getVideoModel();
            if (videoModel != null){
                int width = videoModel.getWidth();
                int height = videoModel.getHeight();
                // Resizing is skipped when the video reports a width of 0. Otherwise the cell is
                // half the screen wide, e.g. a 1080 pixel screen gives 540 wide by 720 high.
                if (width != 0) {
                    int valWidth = ResourceUtils.getScreenWidth() / 2;
                    coverHeight = computeCoverHeight(valWidth, width, height);
                    setCoverSize(valWidth, coverHeight);
                }
                // The cover type is set before the cover model is read, so both the placeholder
                // and the image load use the medium cover.
                videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
                // Until the image arrives the background shows a colour made from the cover's
                // average colour; with no cover model the background is cleared.
                Drawable placeholder = videoModel.getCoverModel() != null ?
                        FeedPlaceholders.getPlaceholderColor(videoModel.getCoverModel().avgColor) : null;
                mVideoCoverView.setBackgroundDrawable(placeholder);
                ImageLoadUtils.loadImage(mVideoCoverView, videoModel.getCoverModel(), new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                    @Override
                    public void onLoadSuccess(ImageModel imageModel, int width, int height) {
                        super.onLoadSuccess(imageModel, width, height);
                        // Preloading starts only once the cover has loaded, only while the holder
                        // is still attached, and only when the preload-after-cover setting is on.
                        if (MusicUnionFeedViewHolder.this.isAttached() && (Boolean) PlaybackSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                            MusicUnionFeedViewHolder.this.preloadService.preloadFeed(media);
                        }

                    }
                });
                if (!LiveBuildConfig.I18N && !media.isVideoChatTopic()) {
                    this.mVideoTitleView.setText(media.getText());
                }

                User user = media.getAuthor();
                if (user != null) {
                    mUserTitleView.setText(user.getNickName());
                    FrescoImages.bindAvatar(mUserAvatar, user.getAvatarThumb(), size,size);
                }

                // In karaoke lists the first three positions get distinct rank badges and every
                // later one hides the badge.
                if (isKaraoke) {
                    if (position == 0) {
                        rankImageView.setVisibility(View.VISIBLE);
                        rankImageView.setImageResource(R.drawable.cyl);
                    } else if (position == 1) {
                        rankImageView.setVisibility(View.VISIBLE);
                        rankImageView.setImageResource(R.drawable.cym);
                    } else if (position == 2) {
                        rankImageView.setVisibility(View.VISIBLE);
                        rankImageView.setImageResource(R.drawable.cyn);
                    } else {
                        rankImageView.setVisibility(View.GONE);
                    }
                } else {
                    // Order type 0 hides the label and 1, 2 and 6 each choose a text and
                    // background. Type 6 also adds a trailing space and a bold font from assets.
                    // Any other value changes nothing on the label.
                    switch (feedItem.orderType) {
                        case 0:
                            orderTypeView.setVisibility(View.GONE);
                            break;
                        case 1:
                            orderTypeView.setVisibility(View.VISIBLE);
                            orderTypeView.setText(R.string.k4u);
                            orderTypeView.setBackgroundResource(R.drawable.c4n);
                            break;
                        case 2:
                            orderTypeView.setVisibility(View.VISIBLE);
                            orderTypeView.setText(R.string.k4v);
                            orderTypeView.setBackgroundResource(R.drawable.c4o);
                            break;
                        case 6:
                            orderTypeView.setVisibility(View.VISIBLE);
                            orderTypeView.setText(ResourceUtils.getString(R.string.chg) + " ");
                            orderTypeView.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "bignoodle_sim.ttf"), Typeface.BOLD);
                            orderTypeView.setBackgroundResource(R.drawable.m7);
                            break;
                    }
                }

                if (AppConfig2.IS_I18N) {
                    if (SettingKeys2.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue()) {
                        if (user != null && user.getLiveRoomId() > 0) {
                            if (animationViewRing != null && !animationViewRing.isAnimating()) {
                                animationViewRing.setAnimation("indicator_streaming_ring_white.json");
                                animationViewRing.loop(true);
                                animationViewRing.playAnimation();
                                animationViewRing.setVisibility(View.VISIBLE);
                            }
                            // anchorName is kept in a field, where updateAnimationByScroll reads
                            // it on later refreshes.
                            anchorName = user.getNickName();
                            if (TextUtils.isEmpty(anchorName)) {
                                if (animationViewTag != null) {
                                    // The tag is reset to false before it is read, so the check
                                    // below depends only on whether the view is animating.
                                    animationViewTag.setTag(false);
                                    boolean isPlaying = (boolean) animationViewTag.getTag();
                                    if (!animationViewTag.isAnimating() && !isPlaying) {
                                        animationViewTag.setAnimation("indicator_streaming_tag_red.json");
                                        animationViewTag.playAnimation();
                                        animationViewTag.setVisibility(View.VISIBLE);
                                        animationViewTag.setTag(true);
                                    }
                                }
                            }

                            sendShowEvent(user);
                        }

                        if (refreshSubject != null) {
                            // On each refresh emission, a live author's tag is re-checked against
                            // the cell's current position. NoOpConsumer.NO_OP is passed as the
                            // error handler.
                            register(refreshSubject.subscribe(o -> {
                                if (user != null && user.getLiveRoomId() > 0) {
                                    updateAnimationByScroll(position);
                                }
                            }, NoOpConsumer.NO_OP));
                        }
                    }
                }
            }
        }
    }

    /**
     * The result depends only on the target width: height is always four thirds of it, e.g. 540
     * gives 720.
     */
    private int computeCoverHeight(int width, int srcWidth, int srcHeight) {
        return width * 4 / 3;
    }

    public MusicUnionFeedViewHolder(View itemView, FeedDataKey feedDataKey, PublishSubject<FeedItem> feedClickSubject, DetailIntentFactory detailIntentFactory, IPreloadService preloadService, Bundle eventBundle, PublishSubject<Object> refreshSubject) {
        super(itemView);
        this.feedDataKey = feedDataKey;
        this.feedClickSubject = feedClickSubject;
        this.jumper = detailIntentFactory;
        this.preloadService = preloadService;
        this.refreshSubject = refreshSubject;
        // Without an event bundle the holder is not karaoke and source and enterFrom stay null.
        if (eventBundle != null) {
            this.isKaraoke = eventBundle.getBoolean("is_karaoke");
            this.source = eventBundle.getString("source");
            this.enterFrom = eventBundle.getString("enter_from");
        }
        // Views must be bound before the avatar listener is set below, since mUserAvatar is only
        // filled here.
        ButterKnife.bind(this, itemView);
        if (AppConfig2.IS_I18N && SettingKeys2.I18N_ZHIBOZHONG_ANIMATION_TAG.getValue()) {
            mUserAvatar.setOnClickListener(new MusicUnionClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are forwarded with this holder and the view to the OperationContextLancetProxy
        // method.
        OperationContextLancetProxy.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
