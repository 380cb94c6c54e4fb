/*
 * Drives inline playback of one media item inside a community feed card. bind() resets the views,
 * stores the media, sizes the card from the video's aspect ratio, loads the cover and starts
 * preloading. Playback is controlled by the scroll play manager through start, resume, pause and
 * stop, and by host onEvent codes. The shared player reports back through wrapped listeners whose
 * condition holds only while it plays this unit's media in this unit's activity. Timers for show
 * time, play time, first frame and stalls feed analytics events sent on render, buffering, stop
 * and detach.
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
import com.ss.android.ugc.core.callback.SimpleSurfaceTextureListener;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.setting.PreloadConfig;
import com.ss.android.ugc.core.model.user.BaseUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.DelayedVisibility;
import com.ss.android.ugc.core.utils.TimeTracker;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.ViewUtils;
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.VideoPlayActivity;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.playback.DifferentPageVideoPlay;
import com.ss.android.ugc.live.community.playback.core.VideoPlayItem;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleMediaViewHolder;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.click.VideoInfoHelper;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.moment.listener.FloatWindowEventListener;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.tt.android.qualitystat.UserStat;

import dagger.Lazy;
import dagger.MembersInjector;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class CircleVideoViewUnit extends CircleMediaViewHolder implements
        Observer<Boolean>,
        ListenableMediaPlayer.FirstPlayEndListener,
        ListenableMediaPlayer.PlaybackListener,
        VideoPlayItem,
        FloatWindowEventListener {

    /**
     * Item currently bound; null until the first bind, which is why several callbacks check it
     * before use.
     */
    protected Media media;
    /**
     * Preload size read for the media at start; reported later with the first-frame event.
     */
    protected long cacheSize;
    /**
     * Stored by start and turned into the "no_auto" or "auto" play_type of the play, finish and
     * duration events.
     */
    protected boolean noAutoPlay;
    /**
     * Wraps the TextureView's SurfaceTexture; created when the texture becomes available and
     * nulled when it is destroyed, so the player may be handed null in between.
     */
    Surface surface;
    @Inject ListenableMediaPlayer playerManager;
    @Inject IPreloadService preloadService;
    @Inject VideoScrollPlayManager videoManager;
    @BindView(R.id.h5t) TextureView videoView;
    @BindView(R.id.h4t) HSImageView coverView;
    @BindView(R.id.h5g) ImageView muteView;
    @BindView(R.id.h5d) View loadingView;
    @BindView(R.id.h5j) View playView;
    @Inject ActivityMonitor activityMonitor;
    @Inject protected Lazy<ViewModelProvider.Factory> viewModelFactory;
    protected CommunityVideoModel videoModel;
    /**
     * Shows or hides the loading view through DelayedVisibility, created with a 1000 ms delay.
     */
    DelayedVisibility loadingHelper;
    @Inject Gson gson;
    /**
     * True only once the cover of the currently bound media has loaded successfully; sent as
     * load_success in the video_show event.
     */
    public boolean coverLoadSuccess;
    /**
     * Accumulates time the video is actually playing: started on first render and when buffering
     * ends, stopped when buffering starts or on error.
     */
    protected TimeTracker playTimeCostHelper;
    /**
     * Measures how long the card stays attached; restarted on attach and flushed as video_show on
     * detach.
     */
    public TimeTracker videoShowTimeCostHelper;
    // 首帧耗时统计
    private TimeTracker firstFrameTimeHelper;
    // 卡顿耗时统计
    private TimeTracker blockTimeHelper;
    // 全屏切换
    private boolean skipClickEvent;
    /**
     * Per-media saved positions: written when an activity pause event arrives, read and deleted in
     * onPrepared.
     */
    @Inject DifferentPageVideoPlay playTimeCache;
    FragmentActivity activity;
    @Inject DetailIntentFactory schemeRouter;
    @Inject ShowTrigger clickRecorder;
    /**
     * Set by event 1 so that event 2 resumes the player even when isPlaying() is false.
     */
    private boolean pendingResume;
    /**
     * Set by event 3 and cleared by event 2; while set, start and resume return without doing
     * anything.
     */
    private boolean paused;
    protected TrackingParams feedContext;

    public CircleVideoViewUnit(MembersInjector<CircleVideoViewUnit> membersInjector, Context context, ViewGroup parent, TrackingParams trackingParams) {
        super(context, parent);
        ButterKnife.bind(this, contentView);
        // Injection must happen before the view model lookup below, which reads the injected
        // factory.
        membersInjector.injectMembers(this);
        this.feedContext = trackingParams;
        activity = ActivityUtils.getActivity(contentView.getContext());
        // The view model is scoped to the activity, so every unit in that activity shares one mute
        // state.
        videoModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(CommunityVideoModel.class);
        videoView.setSurfaceTextureListener(new SimpleSurfaceTextureListener() {
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Releases both the texture and its wrapping surface, then clears the field so
                // later setSurface calls pass null rather than a released surface.
                surfaceTexture.release();
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // A new texture is handed to the player at once only if this unit's media is
                // already playing and its activity is in front; otherwise start and onPrepared
                // hand it over.
                surface = new Surface(surfaceTexture);
                if (isPlaying() && activityMonitor.currentActivity() == activity) {
                    playerManager.setSurface(surface);
                }
            }
        });
        // Observers are added on attach and removed on detach, so an off-screen card stops
        // receiving mute changes, scroll-play callbacks and player callbacks.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                videoModel.mute().observe(activity, CircleVideoViewUnit.this);
                videoManager.addVideoObserver(CircleVideoViewUnit.this);
                playerManager.addPlayStateListener(playStateListener);
                playerManager.addOnFirstPlayEndListener(firstPlayEndListener);
                videoShowTimeCostHelper.reset();
                videoShowTimeCostHelper.start();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                videoModel.mute().removeObserver(CircleVideoViewUnit.this);
                videoManager.removeVideoObserver(CircleVideoViewUnit.this);
                playerManager.removePlayStateListener(playStateListener);
                playerManager.removeOnFirstPlayEndListener(firstPlayEndListener);
                // Show and play durations are flushed on detach, before the card can be rebound to
                // other media.
                submitShowEvent();
                submitDuration();
            }
        });
        videoView.setOnClickListener(new CircleVideoViewUnitClickListener(this));

        loadingHelper = DelayedVisibility.get(loadingView, 1000L);
        playTimeCostHelper = TimeTracker.get();
        videoShowTimeCostHelper = TimeTracker.get();
        firstFrameTimeHelper = TimeTracker.get();
        blockTimeHelper = TimeTracker.get();

        // On an activity pause event with media bound, stores the shared player's current position
        // under this media's id so onPrepared can seek back to it.
        Consumer<ActivityEvent> subscriber = event -> {
            if (event.isPause() && media != null) {
                playTimeCache.saveMediaPlayTime(media.getId(), playerManager.getCurPlayTime());
            }
        };
        register(activityMonitor.activityStatus().subscribe(subscriber));
        // Rounds both the video and the cover by 4 dp; subclasses can turn this off by overriding
        // shouldRoundCorner.
        if (shouldRoundCorner()) {
            CornerUtils.roundCorner(videoView, ResourceUtils.dp2Px(4.0F));
            CornerUtils.roundCorner(coverView, ResourceUtils.dp2Px(4.0F));
        }
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before the
     * attach callback registers it. The lambda reads media and activity at call time, so it
     * follows rebinding.
     */
    ListenableMediaPlayer.FirstPlayEndListener firstPlayEndListener = new ListenableMediaPlayer.FirstPlayEndListener.GuardedFirstPlayEndListener(() -> PlayerUtils.isPlayCurrentMedia(playerManager, media) && activityMonitor.currentActivity() == activity, this);

    /**
     * Same condition as the first-play-end wrapper: the player must hold this unit's media and
     * this unit's activity must be current.
     */
    ListenableMediaPlayer.PlaybackListener playStateListener = new ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener(() -> PlayerUtils.isPlayCurrentMedia(playerManager, media) && activityMonitor.currentActivity() == activity, this);

    protected boolean shouldRoundCorner() {
        return true;
    }


    @Override public int getLayoutId() {
        return R.layout.bps;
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
    public void pause() {
        playerManager.pause();
    }

    @Override
    public boolean isPlaying() {
        // The player is shared between cards, so being busy is not enough; it must also be playing
        // this unit's media.
        return playerManager.isPlaying() && PlayerUtils.isPlayCurrentMedia(playerManager, media);
    }

    @OnClick(R.id.h5j)
    public void play() {
        videoManager.play(this);
    }

    @Override
    public void resume() {
        if (paused) {
            return;
        }
        if (isPlaying()) {
            playView.setVisibility(View.GONE);
            playerManager.setSurface(surface);
            playerManager.resume(media);
            playerManager.setMute(videoModel.isMute());
            videoView.setAlpha(1);
            loadingHelper.setVisible(false);
        } else {
            start(false);
        }
    }

    @Override
    public void stop() {
        // The shared player is stopped only when this unit's activity is in front, so a card on a
        // background page leaves the foreground player alone; durations and views are reset either
        // way.
        if (activity == activityMonitor.currentActivity()) {
            playerManager.stop();
        }
        submitDuration();
        resetPlayback();
    }

    @Override
    public void onPrepare(IPlayable playable) {
        UserStat.onEventStart(HotsoonUserScene.Community.Player);
    }

    @Override
    public void onPrepared(IPlayable playable, PlayItem item) {
        // The surface is set again here because the texture may have become available after start.
        // A saved position of 0 counts as none, and the entry is deleted so it is used only once.
        playerManager.setSurface(surface);
        playerManager.start();
        if (media != null) {
            int playTime = playTimeCache.getMediaPlayTime(media.getId());
            if (playTime != 0) {
                playerManager.seekToPlay(playTime);
            }
            playTimeCache.deleteMediaTime(media.getId());
        }
    }

    @Override
    public void onError(int error, int extra, Object detail) {
        // Records the player scene as failed, flagging whether the network was unavailable, then
        // restores the play button and stops the play timer.
        UserStat.onEventEndWithError(HotsoonUserScene.Community.Player, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), "");
        resetPlayback();
        playTimeCostHelper.stop();
    }

    @Override
    public void onRender(long playTime) {
        // First rendered frame: the video, kept at alpha 0 since start, is revealed, loading is
        // hidden, the play timer starts and the first-frame event is sent.
        UserStat.onEventEnd(HotsoonUserScene.Community.Player);
        videoView.setAlpha(1);
        loadingHelper.setVisible(false);
        playTimeCostHelper.start();
        submitFirstFrame();
    }

    @Override
    public void onFirstPlayEnd() {
        if (media != null) {
            submitFinishEvent();
        }
    }

    @Override
    public void onBuffering(boolean isBuffering, long playTime) {
        loadingHelper.setVisible(isBuffering);
        if (isBuffering) {
            playTimeCostHelper.stop();
            VideoInfoHelper.commonVideoInfo(media).put("duration", blockTimeHelper.getCostTime())
                    .submit("rd_circle_block_end");
        } else {
            playTimeCostHelper.start();
            blockTimeHelper.resetAndStart();
            VideoInfoHelper.commonVideoInfo(media)
                    .submit("rd_circle_block_start");
        }

    }

    @Override
    public void onBufferUpdate(int percent) {
    }

    @Override
    public void onPlayStateChanged(int state) {
    }

    /**
     * Shows the play button and hides the video by alpha, so the cover shows through, then cancels
     * the preload of whatever media is bound at that moment.
     */
    private void resetPlayback() {
        playView.setVisibility(View.VISIBLE);
        videoView.setAlpha(0);
        loadingHelper.setVisible(false);
        preloadService.cancelPreload(media);
    }

    @Override
    public void onChanged(Boolean isMute) {
        // Observer of the shared mute LiveData; only updates the icon, because the player's mute
        // is set by toggleMute and the playback paths.
        muteView.setImageResource(isMute ? R.drawable.cpv : R.drawable.cq1);
    }

    private void showVideoViews() {
        coverView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        muteView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.h5g)
    public void clickMute() {
        // The new state is computed before toggleMute so the event name matches it; toggleMute
        // computes the same value again from the model.
        boolean mute = !videoModel.isMute();
        toggleMute();
        String action = mute ? "pm_mute_sound" : "pm_open_sound";
        V3Utils.newEvent()
                .put("event_page", feedContext.getPage())
                .putIfNotNull(media.author, "user_id", BaseUser::getId)
                .put("item_id", media.getId())
                .putIfNotNull(media.getCircle(), "hashtag_id", Circle::getId)
                .putIfNotNull(media.getCircle(), "hashtag_content", Circle::getTitle)
                .submit(action);
    }

    protected void toggleMute() {
        boolean mute = !videoModel.isMute();
        // Writing to the shared model updates the icon of every attached card; the player is muted
        // separately.
        videoModel.updateMute(mute);
        playerManager.setMute(mute);
    }

    private void bindMedia() {
        adjustLayout();
        bindMusicView();
        // The flag is cleared before loading, and the listener compares the image model by
        // reference with the current cover. This way a late callback from a previous bind cannot
        // set it for the new media.
        coverLoadSuccess = false;
        playTimeCostHelper.reset();
        FrescoImages.bindImage(coverView, media.getVideoCoverImage(), R.color.ahq, new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
            @Override
            protected void onFinished(boolean success, ImageModel imageModel) {
                if (imageModel == media.getVideoCoverImage()) {
                    coverLoadSuccess = success;
                }
            }
        });
        preloadService.preloadFeed(media);
    }

    @Override
    public void bind(Media m, int position) {
        showVideoViews();
        resetPlayback();
        this.media = m;
        bindMedia();
    }

    @Override
    public void onEvent(int event) {
        // Example: events 1, 3, then 2 set pendingResume, block start and resume, then clear the
        // block and resume the player even if isPlaying() is false, consuming pendingResume.
        switch (event) {
            case 1:
                pendingResume = true;
                break;
            case 2:
                paused = false;
                if (isPlaying() || pendingResume) {
                    playerManager.setSurface(surface);
                    playerManager.resume(media);
                    playerManager.setMute(videoModel.isMute());
                    pendingResume = false;
                }
                break;
            case 3:
                paused = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void start(boolean noAutoPlay) {
        if (paused) {
            return;
        }
        if (activity != activityMonitor.currentActivity()) {
            return;
        }
        this.noAutoPlay = noAutoPlay;
        firstFrameTimeHelper.start();
        cacheSize = preloadService.getPreloadSize(media);
        // 播放时上报事件
        submitPlayEvent();
        if (!isPlaying()) {
            playView.setVisibility(View.GONE);
            loadingHelper.setVisible(true);
            playerManager.prepare(media);
            playerManager.setSurface(surface);
            playerManager.setMute(videoModel.isMute());
            videoView.setAlpha(0);
        } else {
            resume();
        }
    }

    /**
     * Builds the common video event from the tracking params and the media; media must be bound,
     * and the callers shown check it first.
     */
    protected V3Utils.EventBuilder createEvent(V3Utils.TYPE type) {
        return V3Utils.newEvent(type, V3Utils.BELONG.VIDEO_VIEW, feedContext.getPage())
                .putModule(feedContext.getModule())
                .putSource(feedContext.getV3Source())
                .putLogPB(feedContext.getLogPB())
                .putEnterFrom(feedContext.getEnterFrom())
                .putRequestId(feedContext.getRequestId())
                .putIfNotNull(media.getAuthor(), "user_id", BaseUser::getId)
                .putIfNotNull(media.getCircle(), "circle_id", Circle::getId)
                .putIfNotNull(media.getCircle(), "circle_content", Circle::getTitle)
                .putVideoId(media.getId())
                .put("tab", feedContext.getTabType())
                .putVideoType(media.getMediaType());
    }

    protected void submitShowEvent() {
        // Sent only when the show timer has a positive cost; the timer is reset afterwards so a
        // later detach does not report the same time twice.
        if (media != null && videoShowTimeCostHelper.getCostTime() > 0) {
            createEvent(V3Utils.TYPE.SHOW).put("load_success", coverLoadSuccess ? 1 : 0)
                    .put("time", videoShowTimeCostHelper.getCostTime())
                    .submit("video_show");
            videoShowTimeCostHelper.reset();
        }
    }

    protected void submitPlayEvent() {
        if (media != null) {
            // A flag set by openFullScreen suppresses exactly one video_play event and then clears
            // itself.
            if (skipClickEvent) {
                skipClickEvent = false;
            } else {
                createEvent(V3Utils.TYPE.CLICK).putActionType("click").put("play_type", noAutoPlay ? "no_auto" : "auto")
                        .submit("video_play");
            }
        }
    }

    protected void submitFinishEvent() {
        createEvent(V3Utils.TYPE.CLICK).put("play_type", noAutoPlay ? "no_auto" : "auto").putActionType("click")
                .submit("video_finish");
    }

    protected void submitFirstFrame() {
        // A missing preload setting falls back to a default PreloadConfig. The preload size
        // follows the codec in use: playing H.265 reports the feed H.265 size and video_type
        // "h265", otherwise the H.264 size.
        boolean h265 = playerManager.isPlayingH265();
        PreloadConfig preloadConfig = PlaybackSettingKeys.PRELOAD_CONFIG.getValue();
        if (preloadConfig == null) {
            preloadConfig = new PreloadConfig();
        }
        long preloadSize = h265 ? preloadConfig.getFeedH265Size() : preloadConfig.getFeedH264Size();
        VideoInfoHelper.commonVideoInfo(media).put("duration", firstFrameTimeHelper.getCostTime()).put("cache_size", cacheSize)
                .put("preload_size", preloadSize).put("video_type", h265 ? "h265" : "h264")
                .submit("rd_circle_video_first_frame");
        firstFrameTimeHelper.reset();
    }

    protected void submitDuration() {
        // Like the show event, this is sent only for a positive cost and then reset, so stop
        // followed by detach reports the play time once.
        if (media != null && playTimeCostHelper.getCostTime() > 0) {
            createEvent(V3Utils.TYPE.CLICK)
                    .putActionType("click")
                    .put("play_type", noAutoPlay ? "no_auto" : "auto")
                    .put("time", playTimeCostHelper.getCostTime())
                    .submit("video_duration");
            playTimeCostHelper.reset();
        }
    }

    /**
     * The music label is optional in the layout. It is hidden for ads, missing music, ids of 0 or
     * less, and music with an original user id above 0 not marked to show in video. Example: id 5,
     * original user 9, not shown in video gives hidden.
     */
    protected void bindMusicView() {
        TextView musicView = (TextView) contentView.findViewById(R.id.bl7);
        if (musicView == null) {
            return;
        }
        if (media == null || media.isNativeAd()) {
            musicView.setVisibility(View.GONE);
            return;
        }
        Music music = media.getMusic();
        if (music == null || music.getId() <= 0 || (music.getOroginalUserId() > 0 && !music.isShowInVideo())) {
            musicView.setVisibility(View.GONE);
        } else {
            musicView.setVisibility(View.VISIBLE);
            musicView.setOnClickListener(new CircleVideoMusicClickListener(this, music));
        }
    }
    /**
     * Sizes the whole card from the video's aspect, clamped to 0.625..1.6, with side padding 16 dp
     * in detail or 56 dp elsewhere. Example, 1080x1920 outside detail: real aspect 0.5625, clamped
     * 0.625. Width is two thirds of (screen minus 80 dp) plus 4 dp, height is width divided by
     * 0.625. The texture is scaled about its centre by 0.625/0.5625 + 0.02, about 1.13, so it
     * fills the clamped box by cropping.
     */
    protected void adjustLayout() {
        if (media.getVideoModel() != null) {
            float realAspect = (media.getVideoModel().getWidth() * 1.0f / media.getVideoModel().getHeight());
            float aspect = Math.min(1.6f, Math.max(0.625f, realAspect));
            int sidePadding;
            if (feedContext.isFromDetail()) {
                sidePadding = 16;
            } else {
                sidePadding = 16 + 40;
            }
            int videoWidth, videoHeight;
            if (realAspect > 1) {
                videoWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(16 + sidePadding);
            } else {
                videoWidth = (int) ((ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(16 + sidePadding + 8)) * 0.6666667f + ResourceUtils.dp2Px(4.0F));
            }
            videoHeight = (int) (videoWidth / aspect);
            ViewGroup.LayoutParams videoViewLayoutParams = contentView.getLayoutParams();
            videoViewLayoutParams.width = videoWidth;
            videoViewLayoutParams.height = videoHeight;
            contentView.setLayoutParams(videoViewLayoutParams);
            Matrix matrix = new Matrix();
            float translate = Math.max(realAspect, aspect) / Math.min(realAspect, aspect) + 0.02f;
            matrix.postScale(translate, translate, videoWidth / 2, videoHeight / 2);
            videoView.setTransform(matrix);
        }
    }

    @Override
    public ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int msg, Object msgContent, ViewUnitMessageHandler base) {
        // report a bad video
        if (msg == 80002) {
            reportBadVideo();
            return ViewUnitMessageHandler.ReturnSign.RESULT_NEXT;
        }
        return super.handleViewUnitMessage(msg, msgContent, base);
    }
    /**
     * Stops the player and hides the cover, video and mute views, then sends an event with the
     * current play position as duration.
     */
    private void reportBadVideo() {
        playerManager.stop();
        coverView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        muteView.setVisibility(View.GONE);
        V3Utils.newEvent(V3Utils.TYPE.SHOW,
                V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .put("video_id", String.valueOf(media.getId()))
                .putif(playerManager != null, builder -> builder.put("duration", String.valueOf(playerManager.getCurPlayTime())))
                .put("tab", feedContext.getTabType())
                .submit("rd_record_bad_video");
    }

    protected void openFullScreen() {
        // Repeat taps on the video within 1000 ms are ignored.
        if (ClickGuard.isDoubleClick(R.id.h5t, 1000L)) return;

        play();
        // From the filter page, the current surface is passed to VideoPlayActivity. Otherwise the
        // shared player is released, the detail page is opened, and the next video_play event is
        // suppressed.
        if (feedContext.isFromFilterPage()) {
            VideoPlayActivity.start(activity, contentView, media, gson, false, surface);
        } else {
            playerManager.release();
            openVideoDetail();
            skipClickEvent = true;
        }
        if (media != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, feedContext.getPage())
                    .putModule(feedContext.getModule())
                    .putEnterFrom(feedContext.getEnterFrom())
                    .putSource(feedContext.getV3Source())
                    .putIfNotNull(media.author, "user_id", BaseUser::getId)
                    .putIfNotNull(media, "item_id", Media::getId)
                    .putRequestId(feedContext.getRequestId())
                    .putLogPB(feedContext.getLogPB())
                    .putIfNotNull(media.getCircle(), "circle_id", Circle::getId)
                    .putIfNotNull(media.getCircle(), "circle_content", Circle::getTitle)
                    .put("tab", feedContext.getTabType())
                    .submit("video_full_screen");
            clickRecorder.recordClickInfo(media.id, feedContext.getTabType());
        }
    }

    /**
     * Opens full screen for a tap on the video.
     */
    final void onVideoViewClick(View view) {
        openFullScreen();
    }

    final void onMusicClick(Music music, View view) {
        // Ignores repeat taps on the same view id, then opens the music page with the card's
        // tracking params.
        if (!ClickGuard.isDoubleClick(view.getId())) {
            HashTagUnionActivity.startMusic(view.getContext(), music, media.getId(), feedContext.getRequestId(),
                    feedContext.getLogPB(), feedContext.getPage(), feedContext.getEnterFrom(), feedContext.getV3Source());
        }
    }

    /**
     * Marks the media for a forced update and opens the detail page with a feed key for the
     * media's circle, or 0 when it has none, zooming from the video view.
     */
    private void openVideoDetail() {
        if (media != null) {
            media.setNeedForceUpdate(true);
            FeedDataKey feedDataKey = FeedDataKey.buildKey("circle", "", media.getCircle() != null ? media.getCircle().getId() : 0L);
            schemeRouter.withStore(
                    activity,
                    feedDataKey,
                    media, feedContext.getModule(),
                    feedContext.getPage())
                    .superiorPageFrom(feedContext.getEnterFrom())
                    .zoomView(videoView)
                    .filterV1Log(true)
                    .detectUpSlide(true)
                    .jump();
        }
    }

    /**
     * Accessors expose the bound views and the shared player to other code.
     */
    public TextureView getVideoView() {
        return videoView;
    }

    public HSImageView getCoverView() {
        return coverView;
    }

    public ImageView getMuteView() {
        return muteView;
    }

    public ListenableMediaPlayer getPlayerManager() {
        return playerManager;
    }
}
