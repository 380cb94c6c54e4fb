/*
 * Shows a small, muted live-stream preview of a video author's room on the video detail page, but
 * only for a room that is not audio-only and has a pull URL. A Media value from the block's data
 * stream binds the room and fetches a play controller. A matching "event_first_play_end" then
 * schedules playback on the main thread and starts a room detector. The controller calls back
 * through onPlayerMessage, which reveals the window once and sizes the video area. Pausing, losing
 * primary status, the hide animation and close clicks stop playback, hide the view, log a duration
 * and publish "detail_live_preview_show" as false. Room-end signals swap the video for a blurred
 * cover, and the liveStarted flag blocks a second start until stopPlayController clears it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.livesdk.feed.roomdetector.LiveRoomDetector;
import com.bytedance.android.livesdk.feed.roomdetector.RoomDetectorCallback;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.IHSLivePlayController;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.LiveType;
import com.ss.android.ugc.core.model.user.SimpleRoomStruct;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.click.BlurPostprocessor;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.callback.ThemeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as its own player listener: startLivePlayer passes this to the controller, so frame and
 * size messages arrive in onPlayerMessage.
 */
public class DetailLivePreviewBlock extends ReusableViewBlock implements IHSLivePlayController.HSPlayerMessageListener {
    @BindView(R.id.gmp)
    TextureView textureView;
    @BindView(R.id.bd0)
    FrameLayout surfacceContainer;
    @BindView(R.id.egw)
    ImageView closeBtn;
    @BindView(R.id.ayw)
    TextView distanceTextView;
    @BindView(R.id.ayz)
    HSImageView liveEndImageView;
    @BindView(R.id.ayy)
    TextView liveEndTips;

    /**
     * Created lazily by startRoomDetector; stopLiveRoomDetector nulls it so the next start builds
     * a fresh detector.
     */
    private RoomDetectorCallback roomDetector;
    private SimpleRoomStruct roomStruct;
    IHSLiveService liveService;
    /**
     * Null until a valid Media is bound in bindRoomInfo; it is fetched again from the live service
     * on each bind.
     */
    public IHSLivePlayController mLivePlayController;

    public Media mMedia;
    /**
     * Set when the window becomes visible; mockLivePreviewDuration subtracts it from the current
     * time.
     */
    private long showStartTime;
    /**
     * True from onCreate until onStopped; close clicks are ignored while it is false.
     */
    private boolean previewReady;
    /**
     * Set only after start and mute both succeed, and cleared by stopPlayController;
     * startLivePlayer returns early while it is set.
     */
    private AtomicBoolean liveStarted = new AtomicBoolean(false);
    /**
     * Makes the delayed reveal run once: the first DISPLAYED_PLAY or VIDEO_SIZE_CHANGED sets it,
     * and later messages only resize.
     */
    private boolean hasShownPreview = false;

    @Override
    public boolean enableReuseView() {
        // The view is reused, so resetView must undo the visibility changes made by handleLiveEnd.
        return true;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.LightBlockTypeDefault.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.bxg;
    }

    @Override
    protected String getBlockTag() {
        return "DetailLivePreviewBlock";
    }

    private boolean isAlwaysHidden() {
        // When this preference is true, onCreate returns false and the block is not enabled.
        return PreferenceKeys.VIDEO_DETAIL_LIVE_PREVIEW_ALWAYS_HIDE.getValue();
    }

    @Override
    protected void onStopped() {
        super.onStopped();
        // Drops any running show or hide animation; previewReady false turns close clicks into
        // no-ops until onCreate runs again.
        mView.clearAnimation();
        previewReady = false;
    }

    /**
     * Safe to call repeatedly, because the null check skips a detector that is already stopped.
     */
    public void stopLiveRoomDetector() {
        if (roomDetector != null) {
            roomDetector.stop();
            roomDetector = null;
        }
    }

    private void hidePreviewWithAnimation() {
        // Teardown waits for the animation to end and happens only if the controller is still
        // playing, so a preview stopped in the meantime is left untouched.
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.dt);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mLivePlayController != null && mLivePlayController.isPlaying()) {
                    // Clearing this flag makes the "event_first_play_end" filter reject later
                    // triggers for this media.
                    mMedia.setNeedShowLivePreview(false);
                    stopPlayController(false);
                    mView.setVisibility(View.GONE);
                    // Logs the duration before stopping the detector, while roomStruct is still
                    // set for the event's parameters.
                    mockLivePreviewDuration();
                    stopLiveRoomDetector();
                    putData("detail_live_preview_show", false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mView.startAnimation(anim);
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // Acts only on a visible, initialized view; INVISIBLE keeps its layout space, unlike the
        // GONE used when playback is stopped.
        if (initialized && mView.getVisibility() == View.VISIBLE) {
            mView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void releasePlayer() {
        super.releasePlayer();
        if (mLivePlayController != null) {
            mLivePlayController.destroy(mContext);
        }
        if (textureView != null) {
            // Detaches the surface texture listener from the view after the controller is
            // destroyed.
            textureView.setSurfaceTextureListener(null);
        }
    }

    public void mockLivePreviewDuration() {
        // For example, shown at 10,000 ms and hidden at 14,500 ms gives a duration of 4,500. If
        // the window was never shown, showStartTime is still 0 and the value is the whole current
        // time.
        long diff = System.currentTimeMillis() - showStartTime;
        Map<String, Object> map = new HashMap<>();
        map.put("duration", diff);
        sendLiveEvent("livesdk_live_window_duration", map);
    }

    @Override
    public boolean onCreate() {
        // The service is kept for bindRoomInfo, which takes the play controller from it.
        liveService = GraphProvider.combinationGraph().provideIHSLiveService();
        // previewReady is set whether or not the block is enabled.
        boolean enable = !isAlwaysHidden();
        previewReady = true;
        return enable;
    }

    @Override
    public void resetView() {
        super.resetView();
        // Restores what handleLiveEnd changed: the video and distance are shown again, and the
        // cover and end tip are hidden.
        surfacceContainer.setVisibility(View.VISIBLE);
        textureView.setVisibility(View.VISIBLE);
        liveEndImageView.setVisibility(View.GONE);
        liveEndTips.setVisibility(View.GONE);
        distanceTextView.setVisibility(View.VISIBLE);
    }

    private void scheduleLiveStart() {
        // Requires valid live media and a true "FRAGMENT_USE_VISIBLE_HINT" flag.
        if (isLiveMediaValid(mMedia) && getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            // A 0 ms timer on the io scheduler, observed on the main thread, defers
            // startLivePlayer to a later main-thread turn; register ties the subscription's
            // disposal to the block.
            Disposable d = Observable.timer(0, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((v) -> {
                        startLivePlayer();
                    });
            register(d);
        }
    }

    private void startRoomDetector() {
        if (roomDetector == null) {
            // The detector polls the room by its id and stream id; each callback below ends the
            // preview.
            roomDetector = new LiveRoomDetector(roomStruct.getId(), roomStruct.getStreamId(), true, new RoomDetectorCallback.RoomDetectorCallbackAdapter() {
                // Once any end callback fires, pings stop for good; pings are also skipped while
                // the block is not resumed.
                private boolean pingEnabled = true;

                @Override
                public boolean onPingCheck() {
                    return pingEnabled && isResumed;
                }

                @Override
                public void onRoomFinished() {
                    pingEnabled = false;
                    handleLiveEnd();
                }

                @Override
                public void onUserNotInRoom() {
                    pingEnabled = false;
                    handleLiveEnd();
                }

                @Override
                public void onPingError(int errorCode) {
                    pingEnabled = false;
                    handleLiveEnd();
                }

                @Override
                public void onIllegal(long startTime, long time) {
                    pingEnabled = false;
                    handleLiveEnd();
                }
            });
        }
        // Called even when the detector already existed, so every playback start restarts polling.
        roomDetector.start();
    }

    @Override
    protected void onPaused() {
        super.onPaused();
        // Same teardown as at the end of the hide animation, run only while the player is actually
        // playing.
        if (initialized && mLivePlayController != null && mLivePlayController.isPlaying()) {
            mMedia.setNeedShowLivePreview(false);
            stopPlayController(false);
            mView.setVisibility(View.GONE);
            mockLivePreviewDuration();
            stopLiveRoomDetector();
            putData("detail_live_preview_show", false);
        }
    }

    private void onCloseClicked() {
        if (!previewReady) return;

        sendLiveEvent("livesdk_live_window_close", null);
        // A persisted close counter: stored 0 or 1 becomes 1 or 2, is saved and the preview hides;
        // stored 2 becomes 3 and shows the dialog; stored 3 or more becomes at least 4, is not
        // saved and hides unless always-hide is set.
        int data = PreferenceKeys.VIDEO_DETAIL_LIVE_PREVIEW_CLOSE_DATA.getValue();
        data++;

        if (data < 3) {
            PreferenceKeys.VIDEO_DETAIL_LIVE_PREVIEW_CLOSE_DATA.setValue(data);
            hidePreviewWithAnimation();
        } else if (data == 3) {
            // Lambdas need an effectively final variable, and data has just been incremented, so
            // it is copied here.
            final int tmp = data;

            ThemeUtils.getThemedAlertDlgBuilder(mContext)
                    .setMessage(ResourceUtils.getString(R.string.cmw))
                    .setNegativeButton(ResourceUtils.getString(R.string.cmp), (dialog, which) -> {
                        // Both buttons save the count of 3 and hide the preview; this button also
                        // turns on always-hide, which disables the block at its next onCreate.
                        PreferenceKeys.VIDEO_DETAIL_LIVE_PREVIEW_CLOSE_DATA.setValue(tmp);
                        PreferenceKeys.VIDEO_DETAIL_LIVE_PREVIEW_ALWAYS_HIDE.setValue(true);
                        dialog.dismiss();
                        hidePreviewWithAnimation();
                    })
                    .setPositiveButton(ResourceUtils.getString(R.string.crl), (dialog, which) -> {
                        PreferenceKeys.VIDEO_DETAIL_LIVE_PREVIEW_CLOSE_DATA.setValue(tmp);
                        PreferenceKeys.VIDEO_DETAIL_LIVE_PREVIEW_ALWAYS_HIDE.setValue(false);
                        dialog.dismiss();
                        hidePreviewWithAnimation();
                    })
                    .show();
        } else {
            if (PreferenceKeys.VIDEO_DETAIL_LIVE_PREVIEW_ALWAYS_HIDE.getValue()) return;
            hidePreviewWithAnimation();
        }
    }

    @Override
    protected void doOnViewCreated() {
        // Views must be bound before any subscription touches them; the block stays invisible
        // until the player reports a frame.
        ButterKnife.bind(this, mView);
        mView.setVisibility(View.INVISIBLE);

        // Valid media binds the room and the controller; anything else hides the block with GONE.
        register(getObservableNotNull(Media.class)
                .subscribe(media -> {
                    if (isLiveMediaValid(media)) {
                        mMedia = media;
                        roomStruct = media.getAuthor().getSimpleRoom();
                        bindRoomInfo(roomStruct);
                    } else {
                        mView.setVisibility(View.GONE);
                    }
                }));

        // The event carries a media id; only an id matching the current media that still wants a
        // preview schedules a start.
        register(getObservableNotNull("event_first_play_end", Long.class)
                .filter(l -> mMedia != null && l == mMedia.getId() && mMedia.needShowLivePreview())
                .subscribe(l -> scheduleLiveStart(), NoOpConsumerSeven.INSTANCE));

        // When the page stops being primary, a playing preview is torn down in the same way as on
        // pause.
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(isPrimary -> {
                    if (!isPrimary) {
                        if (mLivePlayController != null && mLivePlayController.isPlaying()) {
                            mMedia.setNeedShowLivePreview(false);
                            stopPlayController(false);
                            mView.setVisibility(View.GONE);
                            mockLivePreviewDuration();
                            stopLiveRoomDetector();
                            putData("detail_live_preview_show", false);
                        }
                    }
                }));

        // An external hide command hides a visible window and logs its duration, but it does not
        // stop the player or the detector.
        register(getObservableNotNull("cmd_detail_live_preview_show", Boolean.class)
                .subscribe(v -> {
                    if (!v && mView.getVisibility() == View.VISIBLE) {
                        mView.setVisibility(View.GONE);
                        mockLivePreviewDuration();
                    }
                }));
        closeBtn.setOnClickListener(this::onCloseClick);
        textureView.setOnClickListener(this::onOpenClick);
    }

    /**
     * Live end destroys the controller instead of stopping it, then shows the end state.
     */
    public void handleLiveEnd() {
        if (mLivePlayController != null) {
            stopPlayController(true);
        }
        if (roomStruct != null) {
            textureView.setVisibility(View.GONE);
            distanceTextView.setVisibility(View.GONE);

            // The cover is loaded with a blur of radius 8; the end tip is shown even when there is
            // no cover.
            if (roomStruct.getLiveCover() != null) {
                liveEndImageView.setVisibility(View.VISIBLE);

                float mScreenRatio = (float) UIUtils.getScreenWidth(getContext()) / (float) UIUtils.getScreenHeight(getContext());
                FrescoImages.load(roomStruct.getLiveCover())
                        .postprocessor(new BlurPostprocessor(8))
                        .into(liveEndImageView);
            }
            liveEndTips.setVisibility(View.VISIBLE);

        }
    }

    private void openLiveRoom() {
        // A missing room or a non-positive room id opens nothing and sends no click event.
        if (roomStruct == null || roomStruct.getId() <= 0) {
            return;
        }

        sendLiveEvent("livesdk_live_window_click", null);

        // A Bundle keeps one value per key, so repeated keys keep the last value put; "video_id"
        // ends up as the long read from "media_id".
        Bundle bundle = new Bundle();
        bundle.putString("request_id", getString("request_id"));
        bundle.putString("log_pb", getString("log_pb"));
        bundle.putString("superior_page_from", getString("enter_from"));
        bundle.putString("video_id", getString("video_id"));
        bundle.putString("source", "author_tab");
        bundle.putLong("video_id", getLong("media_id"));
        bundle.putString("superior_page_from", getString("enter_from"));
        bundle.putString("request_id", getString("request_id"));
        bundle.putString("live.intent.extra.REQUEST_ID", getString("request_id"));
        bundle.putString("log_pb", getString("log_pb"));
        bundle.putString("live.intent.extra.LOG_PB", getString("log_pb"));
        bundle.putString("enter_from_merge", "video");
        bundle.putString("enter_method", "video_head");
        bundle.putLong("anchor_id", roomStruct.getOwnerUserId());
        // Nested extras go under "live.intent.extra.ENTER_LIVE_EXTRA_V1" with their own enter_from
        // of "video_detail".
        Bundle excludeBundle = new Bundle();
        excludeBundle.putString("enter_from", "video_detail");
        excludeBundle.putString("superior_page_from", getString("v1_source"));
        excludeBundle.putLong("video_id", getLong("video_id"));
        excludeBundle.putString("request_id", getString("request_id"));
        excludeBundle.putString("log_pb", getString("log_pb"));
        bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", excludeBundle);

        // buildIntent may return null, and the activity is started only when it does not.
        Intent intent = LiveDetailActivity.buildIntent(mContext, roomStruct.getId(), "video_detail", bundle);
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    private void startLivePlayer() {
        // Do not start while a guide or card is on screen, on 4G, or when already playing
        if (getBoolean("event_commodity_card_show")
                || getBoolean("detail_share_guide_shown")
                || getBoolean("left_slide_guide_shown")
                || getBoolean("up_slide_guide_shown")
                || getBoolean("double_click_guide_shown")
                || getBoolean("key_useful_sticker_show_with_avatar_popup")
                || NetworkUtils.getNetworkType(ResourceUtils.getContext()) == NetworkUtils.NetworkType.MOBILE_4G
                || liveStarted.get()) {
            return;
        }

        // The detector is started before playback, so room-end signals can arrive while the player
        // is still connecting.
        startRoomDetector();
        int type = roomStruct.getLiveType();
        IHSLivePlayController.HSSrOptions options = IHSLivePlayController.HSSrOptions.builder().build();

        // The preview flag is set on the controller before start is called.
        mLivePlayController.setPreviewFlag(true);
        try {
            // Passes this as the listener; an exception from start or mute leaves liveStarted
            // false, so a later trigger can try again.
            mLivePlayController.start(roomStruct.getStreamUrl().getRtmpPullUrl(), textureView, type, options, this);
            mLivePlayController.setMute(true, textureView.getContext());
            liveStarted.set(true);
        } catch (Exception e) {
        }
    }

    final void onOpenClick(View view) {
        openLiveRoom();
    }

    final void onCloseClick(View view) {
        onCloseClicked();
    }

    private void bindRoomInfo(SimpleRoomStruct room) {
        this.distanceTextView.setText(room.getDistance());
        // Rounds the video view's corners by 10 dp.
        CornerUtils.roundCorner(textureView, ResourceUtils.dp2Px(10));

        mLivePlayController = liveService.getLivePlayController();
    }

    /**
     * true destroys the controller (on live end) and false only stops it (on pause or hide);
     * liveStarted is cleared first in both cases.
     */
    public void stopPlayController(boolean destroy) {
        if (mLivePlayController != null) {
            liveStarted.set(false);
            if (destroy) {
                mLivePlayController.destroy(mContext);
            } else {
                mLivePlayController.stop(mContext);
            }
        }
    }

    private boolean isLiveMediaValid(Media media) {
        // Valid means an author with a room that is not AUDIO_LIVE (compared by ordinal), with a
        // stream URL whose RTMP pull URL is non-empty.
        return media != null && media.author() != null && media.author().getSimpleRoom() != null
                && media.author().getSimpleRoom().getLiveType() != LiveType.AUDIO_LIVE.ordinal() && media.author().getSimpleRoom().getStreamUrl() != null
                && !TextUtils.isEmpty(media.author().getSimpleRoom().getStreamUrl().getRtmpPullUrl());
    }

    private void adjustVideoLayout(int videoWidth, int videoHeight) {
        // A zero dimension hides the whole container rather than dividing by zero below.
        if (videoHeight == 0 || videoWidth == 0) {
            surfacceContainer.setVisibility(View.GONE);
            return;
        }

        // Portrait video keeps the container height and scales its width; for example, a height of
        // 400 with 720x1280 video gives a width of 400*720/1280 = 225.
        if (videoWidth < videoHeight) {
            int width, height;
            height = surfacceContainer.getHeight();
            width = (int) (1.0f * height * videoWidth / videoHeight);
            surfacceContainer.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        } else {
            // 横版视频，要调整TextureView的高度
            int width, height;
            // For example, a width of 300 with 1280x720 video gives a height of 300*720/1280 = 168
            // after truncation; the texture is centered in its container.
            width = surfacceContainer.getWidth();
            height = (int) (1.0f * width * videoHeight / videoWidth);
            textureView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        }
    }

    private void sendLiveEvent(String event, Map<String, Object> map) {
        // Events are sent only once a room is bound; roomStruct and mMedia are assigned together,
        // so mMedia.getId() is available here.
        if (roomStruct != null) {
            V3Utils.EventBuilder evt = V3Utils.newEvent()
                    .put("enter_from_merge", getString("enter_from"))
                    .put("enter_method", "video_head")
                    .put("anchor_id", roomStruct.getOwnerUserId())
                    .put("room_id", roomStruct.getId())
                    .put("request_id", getString("request_id"))
                    .put("log_pb", getString("log_pb"))
                    .put("video_id", mMedia.getId());
            if (map != null) {
                // Caller entries are added after the common ones.
                evt.put(map);
            }
            evt.submit(event);
        }
    }

    @Override
    public void onPlayerMessage(IHSLivePlayController.HSPlayerMessage message, Object obj) {
        // Player messages can arrive after the block is destroyed and are dropped then.
        if (isDestroyed) return;

        if (message == IHSLivePlayController.HSPlayerMessage.DISPLAYED_PLAY) {
            // On the first frame, publishes the show flag, turns off the bubble flag, and after
            // 500 ms shows the window with its animation, starts the duration clock and sends the
            // show event.
            if (mView.getVisibility() != View.VISIBLE && !hasShownPreview) {
                hasShownPreview = true;
                putData("detail_live_preview_show", true);
                putData("flame_video_detail_page_show_bubble", false);
                mView.postDelayed(() -> {
                    // Checked again because the block may be destroyed during the 500 ms delay.
                    if (isDestroyed) {
                        return;
                    }
                    mView.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.du);
                    mView.startAnimation(anim);
                    showStartTime = System.currentTimeMillis();
                    sendLiveEvent("livesdk_live_window_show", null);
                }, 500);
            }
            // low 16 bits hold the width, the high bits the height
            int videoSize = mLivePlayController.getVideoSize();
            // For example, a videoSize of 0x050002D0 gives a width of 0x2D0 = 720 and a height of
            // 0x500 = 1280, which is the portrait branch.
            adjustVideoLayout(videoSize & 0xffff, videoSize >> 16);
        } else if (message == IHSLivePlayController.HSPlayerMessage.VIDEO_SIZE_CHANGED) {
            // A size change takes the same one-time reveal, so whichever message comes first shows
            // the window; both then resize the video area.
            if (mView.getVisibility() != View.VISIBLE && !hasShownPreview) {
                hasShownPreview = true;
                putData("detail_live_preview_show", true);
                putData("flame_video_detail_page_show_bubble", false);
                mView.postDelayed(() -> {
                    mView.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.du);
                    mView.startAnimation(anim);
                    showStartTime = System.currentTimeMillis();
                    sendLiveEvent("livesdk_live_window_show", null);
                }, 500);
            }
            int videoSize = mLivePlayController.getVideoSize();
            adjustVideoLayout(videoSize & 0xffff, videoSize >> 16);
        }
    }
}
