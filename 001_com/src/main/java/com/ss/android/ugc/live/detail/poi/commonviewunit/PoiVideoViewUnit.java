/*
 * Shows one media item as a card with its cover and plays its video inline on a TextureView, using
 * a player that is injected and shared with other units. bind resets the player views, stores the
 * media, sizes the card, loads the cover and starts a preload. start prepares the player,
 * onPrepared starts it and seeks to any saved position, and onRender reveals the video. Attaching
 * the card registers it with the mute LiveData, the scroll-play manager and the player listeners,
 * and detaching undoes this and sends the show and duration events. Most player calls run only
 * when this unit's activity is the monitor's current activity and onEvent has not suspended
 * playback.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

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
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.callback.SimpleSurfaceTextureListener;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.BaseUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.DelayedVisibility;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeTracker;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ViewUtils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.VideoPlayActivity;
import com.ss.android.ugc.live.community.playback.DifferentPageVideoPlay;
import com.ss.android.ugc.live.community.playback.core.VideoPlayItem;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.poi.videodetail.FloatWindowEventListener;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoModel;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import dagger.Lazy;
import dagger.MembersInjector;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PoiVideoViewUnit extends BaseViewUnit<Media> implements Observer<Boolean>, ListenableMediaPlayer.FirstPlayEndListener, ListenableMediaPlayer.PlaybackListener, VideoPlayItem, FloatWindowEventListener {

    /**
     * 214 dp is converted to pixels once, when the class loads.
     */
    private static final int videoHeight = ResourceUtils.dp2Px(214.0F);
    @Inject
    ListenableMediaPlayer playerManager;
    @Inject
    ActivityMonitor activityMonitor;
    @Inject
    DifferentPageVideoPlay mediaTimeStore;
    @Inject
    IPreloadService preloadService;
    @Inject
    Gson gson;
    @Inject
    VideoScrollPlayManager videoManager;
    @BindView(R.id.h5t)
    FixedTextureView videoView;
    /**
     * Set from the cover-load callback, and only for the cover currently bound; reported as
     * load_success in video_show.
     */
    public boolean coverLoadSuccess;
    @BindView(R.id.h4t)
    HSImageView coverView;
    @BindView(R.id.h5g)
    ImageView muteView;
    @BindView(R.id.h5j)
    View playView;
    @BindView(R.id.h5d)
    View loadingView;
    /**
     * Recorded by start and sent as play_type, "no_auto" or "auto", in the play, finish and
     * duration events.
     */
    protected boolean noAutoPlay;
    protected TrackingParams playParams;
    @BindView(R.id.bl7)
    TextView originMusicView;
    protected PoiVideoModel viewModel;
    Surface surface;
    FragmentActivity activity;
    protected Media media;
    protected TimeTracker playTimeCostHelper;
    public TimeTracker videoShowTimeCostHelper;
    DelayedVisibility loadingDelay;
    /**
     * Set by onEvent(3) and cleared by onEvent(2); while it is true, start and resume do nothing.
     */
    private boolean playbackSuspended;
    private int position;
    /**
     * Set by onEvent(1) and consumed by onEvent(2), which then resumes even if the player is not
     * playing.
     */
    private boolean pendingResume;
    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;

    public PoiVideoViewUnit(MembersInjector<PoiVideoViewUnit> videoViewUnitMembersInjector, Context context, ViewGroup parent, TrackingParams trackingParams, int position) {
        super(context, parent);
        // Binding comes first because the surface listener below needs videoView. Injection must
        // happen before viewModelFactory.get() is used.
        ButterKnife.bind(this, contentView);
        videoViewUnitMembersInjector.injectMembers(this);
        this.position = position;
        this.playParams = trackingParams;
        this.activity = ActivityUtils.getActivity(contentView.getContext());
        viewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(PoiVideoModel.class);
        videoView.setSurfaceTextureListener(new SimpleSurfaceTextureListener() {
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                surfaceTexture.release();
                // The Surface wraps the destroyed texture, so it is released and cleared here;
                // onSurfaceTextureAvailable builds a new one.
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int j) {
                surface = new Surface(surfaceTexture);
                // A new surface is given to the player only when this unit's own media is playing
                // in the foreground activity, so it does not take the shared player from another
                // unit.
                if (isPlaying() && activityMonitor.currentActivity() == activity) {
                    playerManager.setSurface(surface);
                }

            }
        });
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                viewModel.mute().observe(activity, PoiVideoViewUnit.this);
                videoManager.addVideoObserver(PoiVideoViewUnit.this);
                playerManager.addPlayStateListener(playStateListener);
                playerManager.addOnFirstPlayEndListener(firstPlayEndListener);
                // The show timer runs from attach until detach, where submitShowEvent reports it.
                videoShowTimeCostHelper.reset();
                videoShowTimeCostHelper.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewModel.mute().removeObserver(PoiVideoViewUnit.this);
                videoManager.removeVideoObserver(PoiVideoViewUnit.this);
                playerManager.removePlayStateListener(playStateListener);
                playerManager.removeOnFirstPlayEndListener(firstPlayEndListener);
                submitShowEvent();
                submitDurationEvent();
            }
        });
        videoView.setOnClickListener(new PoiVideoViewClickListener(this));
        // The loading view is shown and hidden through a DelayedVisibility with a 1000 ms delay,
        // not set directly.
        loadingDelay = DelayedVisibility.get(loadingView, 1000L);
        this.playTimeCostHelper = TimeTracker.get();
        this.videoShowTimeCostHelper = TimeTracker.get();
        // Remember the playback position when the activity pauses.
        this.register(this.activityMonitor.activityStatus().subscribe((Consumer<ActivityEvent>) event -> {
            if (event.isPause() && media != null) {
                // The saved time is keyed by media id; onPrepared reads it back once and then
                // deletes it.
                mediaTimeStore.saveMediaPlayTime(media.getId(), playerManager.getCurPlayTime());
            }

        }));

        if (this.isRoundCornerEnabled()) {
            CornerUtils.roundCorner(videoView, ResourceUtils.dp2Px(4.0F));
            CornerUtils.roundCorner(coverView, ResourceUtils.dp2Px(4.0F));
            CornerUtils.roundCorner(contentView, ResourceUtils.dp2Px(4.0F));
        }
    }

    protected boolean isRoundCornerEnabled() {
        return true;
    }

    public HSImageView getCoverView() {
        return coverView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hzw;
    }

    public ImageView getMuteView() {
        return muteView;
    }

    public ListenableMediaPlayer getPlayerManager() {
        return playerManager;
    }

    public TextureView getVideoView() {
        return videoView;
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

    @OnClick({R.id.h5j})
    public void play() {
        videoManager.play(this);
    }

    @OnClick({R.id.h5g})
    public void clickMute() {
        if (!viewModel.isMute()) {
        }

        toggleMute();
    }

    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public void onFirstPlayEnd() {
        if (this.media != null) {
            this.submitPlayFinishEvent();
        }

    }

    // Listeners only forward callbacks while this unit's media plays in the current activity.
    ListenableMediaPlayer.PlaybackListener playStateListener = new ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener(() -> {
        return PlayerUtils.isPlayCurrentMedia(playerManager, media) && activityMonitor.currentActivity() == activity;
    }, this);

    ListenableMediaPlayer.FirstPlayEndListener firstPlayEndListener = new ListenableMediaPlayer.FirstPlayEndListener.GuardedFirstPlayEndListener(() -> {
        return PlayerUtils.isPlayCurrentMedia(playerManager, media) && activityMonitor.currentActivity() == activity;
    }, this);

    /**
     * alpha 0 keeps the texture laid out but lets the cover show through until onRender. preload
     * is cancelled for whatever media is stored at that moment.
     */
    private void resetPlayerView() {
        playView.setVisibility(View.VISIBLE);
        videoView.setAlpha(0.0F);
        loadingDelay.setVisible(false);
        preloadService.cancelPreload(media);
    }

    private void showPlayerViews() {
        coverView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        muteView.setVisibility(View.VISIBLE);
    }

    /**
     * The view model is updated first, and its mute LiveData drives onChanged to swap the icon;
     * the player is then set to the same value.
     */
    protected void toggleMute() {
        boolean nextMute = !this.viewModel.isMute();
        this.viewModel.updateMute(nextMute);
        this.playerManager.setMute(nextMute);
    }

    protected void submitPlayStartEvent() {
        if (this.media != null) {
            this.createEvent(V3Utils.TYPE.CLICK).put("play_type", this.noAutoPlay ? "no_auto" : "auto").submit("video_play");
        }
    }

    /**
     * Unlike submitPlayStartEvent this does no null check on media itself; onFirstPlayEnd does
     * that check before calling it.
     */
    protected void submitPlayFinishEvent() {
        this.createEvent(V3Utils.TYPE.CLICK).put("play_type", this.noAutoPlay ? "no_auto" : "auto").submit("video_finish");
    }

    @Override
    public boolean isPlaying() {
        // The player is shared, so it must be playing and also playing this unit's media.
        return this.playerManager.isPlaying() && PlayerUtils.isPlayCurrentMedia(this.playerManager, this.media);
    }

    @Override
    public void stop() {
        // The shared player is stopped only from the foreground activity, but the duration is
        // always sent and the views always reset.
        if (this.activity == this.activityMonitor.currentActivity()) {
            this.playerManager.stop();
        }

        this.submitDurationEvent();
        this.resetPlayerView();
    }

    /**
     * Sizing and the music label come first; coverLoadSuccess stays false until the load callback
     * reports, and the play timer restarts so the duration covers only this media.
     */
    private void bindCover() {
        this.updateLayoutSize();
        this.bindOriginMusic();
        this.coverLoadSuccess = false;
        this.playTimeCostHelper.reset();
        FrescoImages.bindImage(this.coverView, this.media.getVideoCoverImage(), R.color.ahq, new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
            @Override
            protected void onFinished(boolean success, ImageModel info) {
                // Compared by identity so that a late callback for a previously bound media cannot
                // set the flag for the current one.
                if (info == media.getVideoCoverImage()) {
                    PoiVideoViewUnit.this.coverLoadSuccess = success;
                }

            }
        });
        this.preloadService.preloadFeed(this.media);
    }

    protected void submitShowEvent() {
        // The cost-time check skips the event when the timer never ran; resetting after sending
        // stops a second detach from reporting the same time twice.
        if (this.media != null && this.videoShowTimeCostHelper.getCostTime() > 0L) {
            this.createEvent(V3Utils.TYPE.SHOW).put("load_success", this.coverLoadSuccess ? 1 : 0).put("time", this.videoShowTimeCostHelper.getCostTime()).submit("video_show");
            this.videoShowTimeCostHelper.reset();
        }

    }

    protected void submitDurationEvent() {
        if (this.media != null && this.playTimeCostHelper.getCostTime() > 0L) {
            this.createEvent(V3Utils.TYPE.OTHER).put("play_type", this.noAutoPlay ? "no_auto" : "auto").put("time", this.playTimeCostHelper.getCostTime()).submit("video_duration");
            this.playTimeCostHelper.reset();
        }

    }

    @Override
    public void resume() {
        // If this media is already playing, the surface, mute state and video alpha are restored;
        // if not, playback starts again with play_type "auto".
        if (!this.playbackSuspended) {
            if (this.isPlaying()) {
                this.playView.setVisibility(View.GONE);
                this.playerManager.setSurface(this.surface);
                this.playerManager.resume(this.media);
                this.playerManager.setMute(this.viewModel.isMute());
                this.videoView.setAlpha(1.0F);
                this.loadingDelay.setVisible(false);
            } else {
                this.start(false);
            }
        }

    }

    private void bindOriginMusic() {
        if (this.media != null && !this.media.isNativeAd()) {
            Music music = this.media.getMusic();
            // The label shows when the music has a positive id and either has no original user id
            // (0 or less) or is marked to show in the video. Example: original user id 0 shows it;
            // original user id 5 with isShowInVideo false hides it.
            if (music != null && music.getId() > 0L && (music.getOroginalUserId() <= 0L || music.isShowInVideo())) {
                this.originMusicView.setVisibility(View.VISIBLE);
                this.originMusicView.setOnClickListener(new PoiVideoMusicClickListener(this, music));
            } else {
                this.originMusicView.setVisibility(View.GONE);
            }
        } else {
            this.originMusicView.setVisibility(View.GONE);
        }

    }

    /**
     * Stops playback, hides the cover, video and mute views, and logs the media id with the
     * current play time.
     */
    private void reportBadVideo() {
        playerManager.stop();
        coverView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        muteView.setVisibility(View.GONE);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").put("video_id", String.valueOf(media.getId())).putif(playerManager != null, (event) -> {
            event.put("duration", String.valueOf(playerManager.getCurPlayTime()));
        }).submit("rd_record_bad_video");
    }

    // Sizes the card from the video's aspect ratio and scales the texture so the video fills it.
    private void updateLayoutSize() {
        if (this.media.getVideoModel() != null) {
            // ratio is width over height, and minRatio clamps it to 0.625 to 1.6. i is 16 dp from
            // POI detail, otherwise 56. Example: 1920x1080 gives ratio 1.778, clamped to 1.6. On a
            // 1080 px screen at 3x density from POI detail, width = 1080 - 96 = 984 and height =
            // 984 / 1.6 = 615.
            float ratio = 1.0F * (float) this.media.getVideoModel().getWidth() / (float) this.media.getVideoModel().getHeight();
            float minRatio = Math.min(1.6F, Math.max(0.625F, ratio));
            int imageWidth;
            int i = (this.playParams.isFromPoiDetail() ? 16 : 56);
            if (ratio > 1.0F) {
                imageWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(i + 16);
            } else {
                int containerWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(i + 16 + 8);
                imageWidth = (int) (containerWidth * 0.6666667F + ResourceUtils.dp2Px(4.0F));
            }

            int imageHeight = (int) ((float) imageWidth / minRatio);
            ViewGroup.LayoutParams lp = this.contentView.getLayoutParams();
            lp.width = imageWidth;
            lp.height = imageHeight;
            this.contentView.setLayoutParams(lp);
            Matrix matrix = new Matrix();
            // The gap between the real and clamped ratios gives the zoom: 1.778 / 1.6 = 1.111,
            // plus 0.02 gives 1.131. An unclamped ratio gives 1.02, and the scale is applied about
            // the card's centre.
            float scale = Math.max(ratio, minRatio) / Math.min(ratio, minRatio);
            scale += 0.02F;
            matrix.postScale(scale, scale, (float) (imageWidth / 2), (float) (imageHeight / 2));
            this.videoView.setTransform(matrix);
        }

    }

    protected void openFullScreen() {
        // Taps on the video view within 1000 ms are dropped. play() first asks the scroll manager
        // to play this unit, then the full-screen activity is opened with the current surface.
        if (!ClickGuard.isDoubleClick(R.id.h5t, 1000L)) {
            this.play();
            VideoPlayActivity.start(this.activity, this.contentView, this.media, this.gson, false, this.surface);
            if (this.media != null) {
                V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, this.playParams.getPage()).putModule(this.playParams.getModule()).putEnterFrom(this.playParams.getEnterFrom()).putSource(this.playParams.getV3Source()).putIfNotNull(this.media.author, "user_id", BaseUser::getId).putIfNotNull(this.media, "item_id", Media::getId).putRequestId(this.playParams.getRequestId()).putLogPB(this.playParams.getLogPB());
                HashTag hashTag = this.media.getHashTag();
                // Hashtag id and title are added only when the media has a hashtag.
                event.putIfNotNull(hashTag, "hashtag_id", HashTag::getId).putIfNotNull(hashTag, "hashtag_content", HashTag::getTitle).submit("video_full_screen");
            }

        }
    }

    final void onVideoClick(View view) {
        this.openFullScreen();
    }

    @Override
    public void onBufferUpdate(int percent) {
    }

    @Override
    public void onPlayStateChanged(int state) {
    }

    @Override
    public void onPrepare(IPlayable playable) {
    }

    @Override
    public void onChanged(Boolean muted) {
        this.muteView.setImageResource(muted ? R.drawable.cpv : R.drawable.cq1);
    }

    /**
     * The first rendered frame reveals the texture, hides the loading view and starts timing the
     * play duration.
     */
    @Override
    public void onRender(long renderTs) {
        this.videoView.setAlpha(1.0F);
        this.loadingDelay.setVisible(false);
        this.playTimeCostHelper.start();
    }

    protected V3Utils.EventBuilder createEvent(V3Utils.TYPE type) {
        // Adds the POI log map when poiInfo exists. media is dereferenced here, so callers must
        // not pass a null media.
        return V3Utils.newEvent(type, "", this.playParams.getPage()).putModule(this.playParams.getModule()).putEnterFrom(this.playParams.getEnterFrom()).put(media.getPoiInfo() != null ? media.getPoiInfo().getLogMap() : null).with(this.media);
    }

    @Override
    public void onEvent(int event) {
        // Event 1 only marks a resume as pending. Event 2 lifts the suspension and reattaches the
        // surface and mute state if playing or pending. Event 3 suspends, so start and resume are
        // ignored.
        switch(event) {
            case 1:
                this.pendingResume = true;
                break;
            case 2:
                this.playbackSuspended = false;
                if (this.isPlaying() || this.pendingResume) {
                    this.playerManager.setSurface(this.surface);
                    this.playerManager.resume(this.media);
                    this.playerManager.setMute(this.viewModel.isMute());
                    this.pendingResume = false;
                }
                break;
            case 3:
                this.playbackSuspended = true;
        }

    }

    @Override
    public void start(boolean noAutoPlay) {
        // video_play is logged on every accepted call, even one that only resumes a media already
        // playing.
        if (!this.playbackSuspended && this.activity == this.activityMonitor.currentActivity()) {
            this.noAutoPlay = noAutoPlay;
            this.submitPlayStartEvent();
            if (!this.isPlaying()) {
                this.playView.setVisibility(View.GONE);
                // The video stays at alpha 0 with the loading view shown until onRender; playback
                // itself starts in onPrepared.
                this.loadingDelay.setVisible(true);
                this.playerManager.prepare(this.media);
                this.playerManager.setSurface(this.surface);
                this.playerManager.setMute(this.viewModel.isMute());
                this.videoView.setAlpha(0.0F);
            } else {
                this.resume();
            }
        }
    }

    @Override
    public void bind(Media item, int position) {
        // resetPlayerView runs before media is replaced, so its preload cancel applies to the
        // media bound before.
        this.showPlayerViews();
        this.resetPlayerView();
        this.media = item;
        this.bindCover();
    }

    @Override
    public void onBuffering(boolean start, long bufferTimeStampMs) {
        // The play timer pauses while buffering, so video_duration counts only time spent playing.
        this.loadingDelay.setVisible(start);
        if (start) {
            this.playTimeCostHelper.stop();
        } else {
            this.playTimeCostHelper.start();
        }

    }

    @Override
    public void onPrepared(IPlayable playable, PlayItem playItem) {
        // The surface is set again here and the saved position is used once. Example: paused at
        // 12000 ms, the next prepare seeks to 12000 and deletes the entry; 0 means nothing to
        // seek.
        this.playerManager.setSurface(this.surface);
        this.playerManager.start();
        if (this.media != null) {
            int lastPostionpos = this.mediaTimeStore.getMediaPlayTime(this.media.getId());
            if (lastPostionpos != 0) {
                this.playerManager.seekToPlay(lastPostionpos);
            }

            this.mediaTimeStore.deleteMediaTime(this.media.getId());
        }

    }

    final void onMusicClick(Music music, View itemView) {
        // Repeated taps on the same item view id are dropped; the music page gets the media id and
        // the tracking params.
        if (!ClickGuard.isDoubleClick(itemView.getId())) {
            HashTagUnionActivity.startMusic(itemView.getContext(), music, this.media.getId(), this.playParams.getRequestId(), this.playParams.getLogPB(), this.playParams.getPage(), this.playParams.getEnterFrom(), this.playParams.getV3Source());
        }
    }

    @Override
    public ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int msgId, Object data, ViewUnitMessageHandler next) {
        // After handling 80002 the result stays RESULT_NEXT; every other id goes to the base
        // class.
        ViewUnitMessageHandler.ReturnSign result = ViewUnitMessageHandler.ReturnSign.RESULT_NEXT;
        // 80002 reports a video that cannot be played.
        if (msgId == 80002) {
            this.reportBadVideo();
        } else {
            result = super.handleViewUnitMessage(msgId, data, next);
        }

        return result;
    }

    @Override
    public void onError(int what, int code, Object extra) {
        // On a player error the play button returns, the video is hidden and the play timer stops.
        this.resetPlayerView();
        this.playTimeCostHelper.stop();
    }
}
