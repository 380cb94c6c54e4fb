/*
 * Shows one community feed video in a list item, with its cover image, inline playback on a
 * TextureView, a mute toggle, a music tag, and analytics events. A caller binds a Media, then
 * drives start, resume, pause and stop. The player answers through PlayStateListener and
 * PlayCallback methods: onPrepared attaches the surface and starts playback, and onRender reveals
 * the video and starts the play timer. Attach and detach hooks add and remove the observers and
 * send the show and duration events. The injected PlayerManager, the CommunityVideoModel mute
 * state and MediaPlayTimeStore are state this unit shares with other code.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.support.v4.app.FragmentActivity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.listener.SimpleSurfaceTextureListener;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.setting.PreloadConfig;
import com.ss.android.ugc.core.model.user.BaseUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.utils.CostTimeHelper;
import com.ss.android.ugc.core.utils.ImageLoader2;
import com.ss.android.ugc.core.utils.ImageLoader3;
import com.ss.android.ugc.core.utils.LoadingHelper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.RoundCornerUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ViewUtils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.VideoPlayActivity;
import com.ss.android.ugc.live.community.common.ActivityResolver;
import com.ss.android.ugc.live.community.common.params.CommonParams;
import com.ss.android.ugc.live.community.play.video.PlayCallback;
import com.ss.android.ugc.live.community.play.video.VideoObservable;
import com.ss.android.ugc.live.community.play.MediaPlayTimeStore;
import com.ss.android.ugc.live.community.track.ClickRecorder;
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel;
import com.ss.android.ugc.live.detail.DetailJumper;
import com.ss.android.ugc.live.detail.util.VideoEventUtils;
import com.ss.android.ugc.live.detail.util.PlayUtils;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.moment.FloatWindowEventListener;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.tools.utils.ClickUtils2;
import com.tt.android.qualitystat.UserStat;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Inject;

/**
 * Acts as the mute LiveData observer, the player's state and first-play-end listener, a
 * PlayCallback target for VideoObservable, and a float window event listener through onEvent.
 */
public class CommuVideoViewUnit extends BaseViewUnit<Media> implements Observer<Boolean>, PlayerManager.OnFirstPlayEndListener, PlayerManager.PlayStateListener, PlayCallback, FloatWindowEventListener {
    protected CommonParams viewParams;
    /**
     * Set only by the cover load callback for the current media's cover, and sent as load_success
     * in the video_show event.
     */
    public boolean coverLoadSuccess;
    @BindView(2131498258)
    TextureView videoView;
    @BindView(2131498215)
    HSImageView coverView;
    @BindView(2131498242)
    ImageView muteView;
    @BindView(2131498244)
    View playView;
    @BindView(2131498239)
    View loadingView;
    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;
    @Inject
    ActivityMonitor activityMonitor;
    @Inject
    PlayerManager playerManager;
    @Inject
    IPreloadService preloadService;
    @Inject
    VideoObservable videoObservable;
    @Inject
    MediaPlayTimeStore mediaPlayTimeStore;
    @Inject
    DetailJumper detailRouter;
    @Inject
    ClickRecorder clickRecorder;
    @Inject
    Gson gson;
    FragmentActivity activity;
    protected CommunityVideoModel videoModel;
    protected Media media;
    /**
     * Preload size read from the preload service in start, sent as cache_size in the first frame
     * event.
     */
    protected long preloadSize;
    LoadingHelper loadingHelper;
    /**
     * Measures how long the view stays attached. It is restarted on attach and reported and reset
     * on detach.
     */
    public CostTimeHelper videoShowTimeCostHelper;
    protected CostTimeHelper playTimeCostHelper;
    private CostTimeHelper firstFrameCostHelper;
    private CostTimeHelper bufferCostHelper;
    /**
     * Recorded in start and turned into the "auto" or "no_auto" play_type on play, duration and
     * finish events.
     */
    protected boolean noAutoPlay;
    /**
     * Set after a content click opens the detail page, so that the next reportPlayClick sends
     * nothing and clears the flag.
     */
    private boolean skipNextPlayEvent;
    /**
     * Set by float window action 1, so that action 2 resumes playback even when this media is not
     * the one playing.
     */
    private boolean pendingResume;
    /**
     * While true, start and resume return at once. Action 3 sets it and action 2 clears it.
     */
    private boolean inBackground;
    /**
     * Built from the TextureView's SurfaceTexture once it is available and released when the
     * texture is destroyed. Until then it is null and is passed to the player as is.
     */
    Surface surface;

    /**
     * The Adapter is given this unit as target and a condition that holds only when the player is
     * on this unit's media and this unit's activity is the current one.
     */
    PlayerManager.PlayStateListener playStateListener = new PlayerManager.PlayStateListener.Adapter(() ->
            PlayUtils.isPlayCurrentMedia(playerManager, media) && activityMonitor.currentActivity() == activity, this);

    PlayerManager.OnFirstPlayEndListener firstPlayEndListener = new PlayerManager.OnFirstPlayEndListener.Adapter(() ->
            PlayUtils.isPlayCurrentMedia(playerManager, media) && activityMonitor.currentActivity() == activity, this);

    /**
     * Order matters here. Views are bound first so videoView and contentView exist, then members
     * are injected so viewModelFactory can be used, and the view model is scoped to the hosting
     * activity so all units there share one mute state.
     */
    public CommuVideoViewUnit(MembersInjector<CommuVideoViewUnit> injector, Context context, ViewGroup parent, CommonParams viewParams) {
        super(context, parent);
        ButterKnife.bind(this, contentView);
        injector.injectMembers(this);
        this.viewParams = viewParams;
        activity = ActivityResolver.getActivity(contentView.getContext());
        videoModel = ViewModelProviders.of(activity, viewModelFactory.get())
                .get(CommunityVideoModel.class);
        videoView.setSurfaceTextureListener(new SimpleSurfaceTextureListener() {
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true tells TextureView that the SurfaceTexture is released here.
                surface.release();
                CommuVideoViewUnit.this.surface.release();
                CommuVideoViewUnit.this.surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                // Hands the new surface to the player only when this media is already playing in
                // the current activity. Otherwise onPrepared or resume supplies it later.
                if (isPlaying() && activityMonitor.currentActivity() == activity) {
                    playerManager.setSurface(surface);
                }
            }
        });
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // The mute observer and player listeners live only while the view is attached, so
                // recycled, off-screen items stop getting callbacks.
                videoModel.mute().observe(activity, CommuVideoViewUnit.this);
                videoObservable.addVideoObserver(CommuVideoViewUnit.this);
                playerManager.addPlayStateListener(playStateListener);
                playerManager.addOnFirstPlayEndListener(firstPlayEndListener);
                videoShowTimeCostHelper.reset();
                videoShowTimeCostHelper.start();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                videoModel.mute().removeObserver(CommuVideoViewUnit.this);
                videoObservable.removeVideoObserver(CommuVideoViewUnit.this);
                playerManager.removePlayStateListener(playStateListener);
                playerManager.removeOnFirstPlayEndListener(firstPlayEndListener);
                // Detaching also flushes the show-time and play-duration events for the media
                // bound at that moment.
                reportVideoShow();
                reportDuration();
            }
        });
        videoView.setOnClickListener(this::onVideoViewClick);
        loadingHelper = LoadingHelper.get(loadingView, 1000L);
        playTimeCostHelper = CostTimeHelper.get();
        videoShowTimeCostHelper = CostTimeHelper.get();
        firstFrameCostHelper = CostTimeHelper.get();
        bufferCostHelper = CostTimeHelper.get();
        // Each time an activity pauses, the player's current position is saved under this media's
        // id. onPrepared reads it back once to seek.
        register(activityMonitor.activityStatus()
                .subscribe((ActivityEvent event) -> {
                    if (event.isPause()) {
                        if (media != null) {
                            mediaPlayTimeStore.saveMediaPlayTime(media.getId(), playerManager.getCurPlayTime());
                        }
                    }
                }));
        if (shouldRoundCorner()) {
            RoundCornerUtils.roundCorner(videoView, ResourceUtils.dp2Px(4.0f));
            RoundCornerUtils.roundCorner(coverView, ResourceUtils.dp2Px(4.0f));
        }
    }

    protected boolean shouldRoundCorner() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hp8;
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * Clicks on the video surface itself take the same path as a content click.
     */
    final void onVideoViewClick(View v) {
        handleContentClick();
    }

    public ImageView getMuteView() {
        return muteView;
    }

    public HSImageView getCoverView() {
        return coverView;
    }

    public TextureView getVideoView() {
        return videoView;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    @Override
    public void bind(Media item, int position) {
        // resetPlayState runs before media is replaced, so cancelPreload targets the previously
        // bound item (null on the first bind), and setupMedia then preloads the new one.
        showCoverViews();
        resetPlayState();
        this.media = item;
        setupMedia();
    }

    /**
     * Puts the item back in its idle look: play button shown, video hidden through alpha 0 and not
     * through visibility so the surface is kept, and loading hidden.
     */
    private void resetPlayState() {
        playView.setVisibility(View.VISIBLE);
        videoView.setAlpha(0f);
        loadingHelper.setVisible(false);
        preloadService.cancelPreload(media);
    }

    private void showCoverViews() {
        coverView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        muteView.setVisibility(View.VISIBLE);
    }

    private void setupMedia() {
        adjustVideoLayout();
        bindMusicTag();
        // Cleared before the new cover loads. The callback sets it only if the loaded image is
        // still the current media's cover by reference, so a late result from a recycled bind is
        // ignored.
        coverLoadSuccess = false;
        playTimeCostHelper.reset();
        ImageLoader2.bindImage(coverView, media.getVideoCoverImage(), R.color.ahq,
                new ImageLoader3.Callback.SimpleCallback() {
                    @Override
                    protected void onLoadComplete(boolean success, ImageModel data) {
                        if (data == media.getVideoCoverImage()) {
                            coverLoadSuccess = success;
                        }
                    }
                });
        preloadService.preloadFeed(media);
    }

    @Override
    public int getHeight() {
        return contentView.getHeight();
    }

    @Override
    public Rect getLocation() {
        return ViewUtils.getViewVisibleRectOnScreen(contentView);
    }

    @Override
    public int getWidth() {
        return contentView.getWidth();
    }

    @Override
    public void resume() {
        // Action 3 of onEvent sets this flag, and playback then stays paused until action 2 clears
        // it.
        if (inBackground) {
            return;
        }
        // When the player is already on this media, only the surface, mute and visuals are
        // restored. Otherwise playback starts again from prepare as an auto play.
        if (isPlaying()) {
            playView.setVisibility(View.GONE);
            playerManager.setSurface(surface);
            playerManager.resume(media);
            playerManager.setMute(videoModel.isMute());
            videoView.setAlpha(1f);
            loadingHelper.setVisible(false);
        } else {
            start(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // Requires both that the shared player is playing and that its item is this media, so
        // another item's playback does not count.
        return playerManager.isPlaying() && PlayUtils.isPlayCurrentMedia(playerManager, media);
    }

    protected void reportVideoShow() {
        // A zero cost time means nothing was measured since the last report. Resetting afterwards
        // keeps a second detach from reporting again.
        if (media != null && videoShowTimeCostHelper.getCostTime() > 0) {
            buildVideoEvent(V3Utils.TYPE.SHOW)
                    .put("load_success", coverLoadSuccess ? 1 : 0)
                    .put("time", videoShowTimeCostHelper.getCostTime())
                    .submit("video_show");
            videoShowTimeCostHelper.reset();
        }
    }

    protected void reportPlayClick() {
        if (media != null) {
            // Swallows exactly one play event after a content click opened the detail page.
            if (skipNextPlayEvent) {
                skipNextPlayEvent = false;
                return;
            }
            buildVideoEvent(V3Utils.TYPE.CLICK)
                    .putActionType("click")
                    .put("play_type", noAutoPlay ? "no_auto" : "auto")
                    .submit("video_play");
        }
    }

    @Override
    public void pause() {
        playerManager.pause();
    }

    @Override
    public void stop() {
        // The player is stopped only if this unit's activity is current. The duration report and
        // the idle reset run either way.
        if (activity == activityMonitor.currentActivity()) {
            playerManager.stop();
        }
        reportDuration();
        resetPlayState();
    }

    protected void reportDuration() {
        // Sends only when playback time was measured, then resets, so stop followed by detach
        // reports once.
        if (media != null && playTimeCostHelper.getCostTime() > 0) {
            buildVideoEvent(V3Utils.TYPE.CLICK)
                    .putActionType("click")
                    .put("play_type", noAutoPlay ? "no_auto" : "auto")
                    .put("time", playTimeCostHelper.getCostTime())
                    .submit("video_duration");
            playTimeCostHelper.reset();
        }
    }

    /**
     * Needs a non-null media because buildVideoEvent reads it. The only caller here,
     * onFirstPlayEnd, checks for that.
     */
    protected void reportVideoFinish() {
        buildVideoEvent(V3Utils.TYPE.CLICK)
                .put("play_type", noAutoPlay ? "no_auto" : "auto")
                .putActionType("click")
                .submit("video_finish");
    }

    protected void handleContentClick() {
        // Clicks within one second, keyed on the video view's id, are ignored.
        if (ClickUtils2.isDoubleClick(R.id.h5t, 1 * 1000L)) {
            return;
        }
        play();
        // Outside the filter page the shared player is released before the detail page opens, and
        // the next play event is suppressed. On the filter page a full screen activity is started
        // and is handed the current surface.
        if (!viewParams.isFromFilterPage()) {
            playerManager.release();
            openDetail();
            skipNextPlayEvent = true;
        } else {
            VideoPlayActivity.start(activity, contentView, media, gson, false, surface);
        }
        if (media != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, viewParams.getPage())
                    .putModule(viewParams.getModule())
                    .putEnterFrom(viewParams.getEnterFrom())
                    .putSource(viewParams.getV3Source())
                    .putIfNotNull(media.author, "user_id", BaseUser::getId)
                    .putIfNotNull(media, "item_id", Media::getId)
                    .putRequestId(viewParams.getRequestId())
                    .putLogPB(viewParams.getLogPB())
                    .putIfNotNull(media.getMoment(), "circle_id", Moment::getId)
                    .putIfNotNull(media.getMoment(), "circle_content", Moment::getTitle)
                    .put("tab", viewParams.getTabType())
                    .submit("video_full_screen");
            clickRecorder.recordClickInfo(media.id, viewParams.getTabType());
        }
    }

    // Sizes the view for the video, with the aspect ratio clamped between 10:16 and 16:10
    protected void adjustVideoLayout() {
        // Worked example, not from detail (margin 56): a 1920x1080 video has ratio 1.78, clamped
        // to 1.6. Width is the screen width minus 72dp, height is width/1.6, and scale is
        // 1.78/1.6+0.02 ≈ 1.13 about the centre. A 720x1280 video (0.5625, clamped to 0.625) uses
        // two thirds of the screen width minus 80dp, plus 4dp.
        if (media.getVideoModel() != null) {
            float videoRatio = media.getVideoModel().getWidth() * 1.0f / media.getVideoModel().getHeight();
            float targetRatio = Math.min(1.6f, Math.max(0.625f, videoRatio));
            int horizontalMargin = (viewParams.isFromDetail() ? 16 : 56);
            int targetWidth;
            if (videoRatio > 1) {
                targetWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(16 + horizontalMargin);
            } else {
                targetWidth = (int) ((ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(16 + horizontalMargin + 8)) * (2f / 3) + ResourceUtils.dp2Px(4.0f));
            }
            int targetHeight = (int) (targetWidth / targetRatio);
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            lp.width = targetWidth;
            lp.height = targetHeight;
            contentView.setLayoutParams(lp);

            Matrix transform = new Matrix();
            // When the ratio is within range the scale is 1.02. Otherwise the video is scaled up
            // about the view centre so it fills the clamped box and the overflow is cropped. The
            // extra 0.02 adds a small overscan.
            float scale = Math.max(videoRatio, targetRatio) / Math.min(videoRatio, targetRatio) + 0.02f;
            transform.postScale(scale, scale, targetWidth / 2, targetHeight / 2);
            videoView.setTransform(transform);
        }
    }

    @OnClick(2131498244)
    public void play() {
        videoObservable.play(this);
    }

    @OnClick(2131498242)
    public void clickMute() {
        // Read before resetMute flips the shared state, so isMute already holds the new value and
        // chooses the event name to match.
        boolean isMute = !videoModel.isMute();
        resetMute();
        String eventKey;
        if (isMute) {
            eventKey = "pm_mute_sound";
        } else {
            eventKey = "pm_open_sound";
        }
        V3Utils.newEvent()
                .put("event_page", viewParams.getPage())
                .putIfNotNull(media.author, "user_id", BaseUser::getId)
                .put("item_id", media.getId())
                .putIfNotNull(media.getMoment(), "hashtag_id", Moment::getId)
                .putIfNotNull(media.getMoment(), "hashtag_content", Moment::getTitle)
                .submit(eventKey);
    }

    protected void bindMusicTag() {
        TextView tagView = (TextView) contentView.findViewById(R.id.ba8);
        // The tag view can be absent from the layout, and then nothing happens.
        if (tagView != null) {
            if (media == null || media.isNativeAd()) {
                tagView.setVisibility(View.GONE);
            } else {
                Music music = media.getMusic();
                // Shown only for music with a positive id whose original user id is not positive,
                // or which is flagged to show in the video.
                if (music != null && music.getId() > 0 && ((music.getOroginalUserId() <= 0) || music.isShowInVideo())) {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setOnClickListener(v -> onMusicClick(music, v));
                } else {
                    tagView.setVisibility(View.GONE);
                }
            }
        }
    }

    final void onMusicClick(Music music, View view) {
        if (ClickUtils2.isDoubleClick(view.getId())) {
            return;
        }
        HashTagUnionActivity.startMusic(view.getContext(), music, media.getId(), viewParams.getRequestId(),
                viewParams.getLogPB(), viewParams.getPage(), viewParams.getEnterFrom(), viewParams.getV3Source());
    }

    private void openDetail() {
        if (media != null) {
            media.setNeedForceUpdate(true);
            // The detail feed is keyed under "circle" with the moment id, or 0 when the media has
            // no moment.
            FeedDataKey feedDataKey = FeedDataKey.buildKey("circle", "", media.getMoment() != null ? media.getMoment().getId() : 0);
            detailRouter.withStore(activity, feedDataKey, media, viewParams.getModule(), viewParams.getPage())
                    .superiorPageFrom(viewParams.getEnterFrom())
                    .zoomView(videoView)
                    .filterV1Log(true)
                    .detectUpSlide(true)
                    .jump();
        }
    }

    @Override
    public void onError(int player, int error, Object obj) {
        // Ends the player user-scene stat as an error, with the flag set when no network is
        // available.
        UserStat.onEventEndWithError(HotsoonUserScene.Community.Player
                , "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "");
        resetPlayState();
        playTimeCostHelper.stop();
    }

    @Override
    public void onBuffering(boolean isBuffering, long bufferCount) {
        loadingHelper.setVisible(isBuffering);
        if (isBuffering) {
            playTimeCostHelper.stop();
            VideoEventUtils.commonVideoInfo(media)
                    .put("duration", bufferCostHelper.getCostTime())
                    .submit("rd_circle_block_end");
        } else {
            playTimeCostHelper.start();
            bufferCostHelper.resetAndStart();
            VideoEventUtils.commonVideoInfo(media)
                    .submit("rd_circle_block_start");
        }
    }

    @Override
    public void onBufferUpdate(int percent) {

    }

    @Override
    public void onPrepare(IPlayable iPlayable) {
        UserStat.onEventStart(HotsoonUserScene.Community.Player);
    }

    @Override
    public void onPrepared(IPlayable iPlayable, PlayItem playItem) {
        // Playback starts as soon as the item is prepared. A position saved on an activity pause
        // is used once: seek if non-zero, then remove it.
        playerManager.setSurface(surface);
        playerManager.start();
        if (media != null) {
            int stayTime = mediaPlayTimeStore.getMediaPlayTime(media.getId());
            if (stayTime != 0) {
                playerManager.seekToPlay(stayTime);
            }
            mediaPlayTimeStore.deleteMediaTime(media.getId());
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onFirstPlayEnd() {
        if (media != null) {
            reportVideoFinish();
        }
    }

    @Override
    public void onChanged(Boolean isMute) {
        // Called with the shared mute state from the view model, so every attached unit in the
        // activity updates its icon together.
        muteView.setImageResource(isMute ? R.drawable.cpv : R.drawable.cq1);
    }

    @Override
    public void onRender(long timestamp) {
        UserStat.onEventEnd(HotsoonUserScene.Community.Player);
        videoView.setAlpha(1f);
        loadingHelper.setVisible(false);
        playTimeCostHelper.start();
        reportFirstFrame();
    }

    protected void reportFirstFrame() {
        // The configured preload size depends on the codec. cache_size sends the size the preload
        // service gave at start, and preload_size sends this configured size.
        boolean isH265 = playerManager.isPlayingH265();
        PreloadConfig preloadConfig = SettingKeys.PRELOAD_CONFIG.getValue();
        long preloadSize = isH265 ? preloadConfig.getFeedH265Size() :
                preloadConfig.getFeedH264Size();
        VideoEventUtils.commonVideoInfo(media)
                .put("duration", firstFrameCostHelper.getCostTime())
                .put("cache_size", this.preloadSize)
                .put("preload_size", preloadSize)
                .put("video_type", isH265 ? "h265" : "h264")
                .submit("rd_circle_video_first_frame");
        // Reset so the next start measures a fresh time to first frame.
        firstFrameCostHelper.reset();
    }

    public void resetMute() {
        // Flips the activity-wide mute flag and applies it to the player straight away.
        boolean mute = !videoModel.isMute();
        videoModel.updateMute(mute);
        playerManager.setMute(mute);
    }

    @Override
    public void onEvent(int action) {
        // Action 1 only marks a pending resume. Action 2 leaves the background state and, if this
        // media is playing or a resume is pending, reattaches the surface and restores mute.
        // Action 3 enters the background state, which blocks start and resume.
        switch (action) {
            case 1:
                pendingResume = true;
                break;
            case 2:
                inBackground = false;
                if (isPlaying() || pendingResume) {
                    playerManager.setSurface(surface);
                    playerManager.resume(media);
                    playerManager.setMute(videoModel.isMute());
                    pendingResume = false;
                }
                break;
            case 3:
                inBackground = true;
                break;
        }
    }

    @Override
    public void start(boolean noAutoPlay) {
        if (inBackground) {
            return;
        }
        // Nothing happens unless this unit's activity is current, so a unit in a covered activity
        // cannot take over the shared player.
        if (activity == activityMonitor.currentActivity()) {
            this.noAutoPlay = noAutoPlay;
            firstFrameCostHelper.start();
            preloadSize = preloadService.getPreloadSize(media);
            reportPlayClick();
            if (!isPlaying()) {
                playView.setVisibility(View.GONE);
                loadingHelper.setVisible(true);
                // The surface is set right after prepare. The video stays at alpha 0, with the
                // loading view shown, until onRender.
                playerManager.prepare(media);
                playerManager.setSurface(surface);
                playerManager.setMute(videoModel.isMute());
                videoView.setAlpha(0f);
            } else {
                resume();
            }
        }
    }

    protected V3Utils.EventBuilder buildVideoEvent(V3Utils.TYPE type) {
        // Builds the common fields shared by the video events. It reads media without a null
        // check, so callers must have bound a media.
        return V3Utils.newEvent(type, V3Utils.BELONG.VIDEO_VIEW, viewParams.getPage())
                .putModule(viewParams.getModule()).putSource(viewParams.getV3Source())
                .putLogPB(viewParams.getLogPB())
                .putEnterFrom(viewParams.getEnterFrom())
                .putRequestId(viewParams.getRequestId())
                .putIfNotNull(media.getAuthor(), "user_id", BaseUser::getId)
                .putIfNotNull(media.getMoment(), "circle_id", Moment::getId)
                .putIfNotNull(media.getMoment(), "circle_content", Moment::getTitle)
                .putVideoId(media.getId())
                .put("tab", viewParams.getTabType())
                .putVideoType(media.getMediaType());
    }

    @Override
    public ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int type, Object data, ViewUnitMessageHandler viewUnitMessageHandler) {
        // 80002: the video is reported as bad
        if (type == 80002) {
            reportBadVideo();
            // After handling this type, RESULT_NEXT is returned and the superclass is not asked.
            return ViewUnitMessageHandler.ReturnSign.RESULT_NEXT;
        }
        return super.handleViewUnitMessage(type, data, viewUnitMessageHandler);
    }

    private void reportBadVideo() {
        // Stops playback and hides the cover, video and mute views, then reports the id and
        // current play time.
        playerManager.stop();
        coverView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        muteView.setVisibility(View.GONE);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .put("video_id", String.valueOf(media.getId()))
                .putif(playerManager != null, builder -> builder.put("duration", String.valueOf(playerManager.getCurPlayTime())))
                .put("tab", viewParams.getTabType())
                .submit("rd_record_bad_video");
    }
}
