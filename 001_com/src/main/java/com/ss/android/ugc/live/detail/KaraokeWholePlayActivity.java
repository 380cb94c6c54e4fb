/*
 * Plays the long version of a karaoke video, taken from a feed item, full screen on a TextureView
 * through the injected ListenableMediaPlayer. readIntent looks up the item from the launch extras
 * and builds a separate playable whose video model carries the long URI and URLs. Playback starts
 * in tryPlay, which runs from onResume, from surface availability and from onPrepared, and does
 * nothing until a surface exists. The first preparation seeks past the feature delay and briefly
 * shows a replay button. A self-reposting Handler message moves the seek bar and adds up watch
 * time between onResume and onPause, and that total is reported on back press. Player callbacks
 * switch the loading view and the shouldNormalPlay flag so progress updates stop while seeking or
 * buffering.
 */
package com.ss.android.ugc.live.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindDimen;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.utils.DigHoleHelper;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.ScreenUtils;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Registers itself as four kinds of player listener in onCreate and removes all four in finish, so
 * player callbacks stop reaching it once it finishes.
 */
public class KaraokeWholePlayActivity extends InjectableActivity implements ListenableMediaPlayer.EachPlayEndListener, ListenableMediaPlayer.FirstPlayEndListener, ListenableMediaPlayer.SeekCompletionListener, ListenableMediaPlayer.PlaybackListener {
    /**
     * Used as both the width and the height when binding the author avatar.
     */
    @BindDimen(R.drawable.c16)
    int size;

    MentionTextView descriptionText;

    HSImageView coverImage;
    private TextView karaokeSongText;
    protected TextView nicknameText;
    protected LiveHeadView headView;

    @Inject
    ListenableMediaPlayer player;
    @Inject
    FeedDataManager feedRepository;

    FixedTextureView textureView;
    View loadingView;
    private TextView durationText;
    public TextView curPlayTime;
    private ImageView backButton;
    public SeekBar seekBar;
    private RelativeLayout seekBarContainer;
    private View replayView;
    private View placeholderView;
    /**
     * 拖动进度条或缓冲时为 false，此时不更新进度条
     */
    public boolean shouldNormalPlay = true;
    protected IUser author;
    private Media media;
    /**
     * Length of the long video in milliseconds. readIntent sets it before initViews formats it,
     * and it stays 0 when the item has no video model.
     */
    public int videoDuration;
    /**
     * 代表是否准备完毕。
     */
    public boolean mPrepared;
    /**
     * Non-null from surface-available until surface-destroyed. tryPlay does nothing while it is
     * null.
     */
    public Surface mSurface;
    private IPlayable currentPlayable;
    /**
     * Set when pausePlayback pauses this media, so the next tryPlay resumes playback instead of
     * starting or preparing again.
     */
    private boolean pausedByUser;
    /**
     * Limits the feature-delay seek in onPrepared to the first preparation only.
     */
    private boolean firstPrepare = true;
    /**
     * Together with resumed, limits hiding the loader on render to the first frame after creation.
     */
    private boolean rendered;
    /**
     * Position in milliseconds picked on the seek bar, sent to the player when the drag ends.
     */
    public int curTime;
    private FeedDataKey feedDataKey;
    private long mediaId;
    private String mixId;
    private FeedItem feedItem;
    private Item item;
    private String enterFrom;
    private String source;
    /**
     * Extra milliseconds from the intent, added to the item's feature delay when picking the first
     * seek position.
     */
    private long playDelay;

    /**
     * true代表底部有导航栏
     */
    public boolean mNavigationBarShown;

    // 计算观看时长
    public boolean hasStopPlay; //是否播放并暂停，计算用户观看时长
    public long startTime; //播放开始时间
    public long watchTime;  //多少时间观看时长
    public long curWatchTime; //暂停前累计的观看时长

    /**
     * Runs on the thread that created the activity, so each tick can touch the seek bar directly.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The only message handled. It updates progress and watch time, then reposts
                // itself at once for as long as hasStopPlay is false.
                case 111:
                    int curTime = 0;
                    if (player.isPlaying()) {
                        curTime = player.getCurPlayTime();
                    }
                    // Progress is per mille of the duration, for example 30000 ms of 120000 ms
                    // gives 250.
                    int newProgress = (int) (curTime * 1000.0f / videoDuration);
                    // curTime stays 0 when the player is not playing, so a paused player leaves
                    // the bar where it is instead of resetting it; a drag or a buffer stall also
                    // blocks the update.
                    if (curTime > 0 && shouldNormalPlay && mPrepared) {
                        seekBar.setProgress(newProgress);
                    }

                    if(!hasStopPlay) {
                        // The total is saved time plus the current segment, for example 4000 ms
                        // saved and 3000 ms since startTime gives 7000.
                        watchTime = curWatchTime + System.currentTimeMillis() - startTime;
                        handler.sendEmptyMessage(111);
                    }else {
                        // Once the timer is paused, this clears any queued tick so the loop ends.
                        handler.removeMessages(111);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns -1 when no item was found, and that value is what gets reported in the duration
     * event.
     */
    private long getItemId() {
        if (item != null) {
            return item.getId();
        } else {
            return -1;
        }
    }

    private void setupTextureView() {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }

            // Clearing mSurface keeps tryPlay from handing a released surface to the player.
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                surface.release();

                mSurface = null;
                return true;
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            // Wraps the new texture in a Surface and tries to play. After 500 ms the loader is
            // shown if playback still has not started.
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                tryPlay("onSurfaceTextureAvailable");
                loadingView.postDelayed(() -> {
                    if (!player.isPlaying()) {
                        showVideoLoading(true);
                    }
                }, 500);
            }
        });
    }

    /**
     * Starts a new timing segment. curWatchTime keeps the time from earlier segments.
     */
    private void startWatchTimer() {
        startTime = System.currentTimeMillis();
        handler.sendEmptyMessage(111);
    }

    /**
     * Stops the tick loop and stores the running total, so the next segment adds onto it instead
     * of starting from zero.
     */
    private void pauseWatchTimer() {
        hasStopPlay = true;
        // 停止计时消息循环
        handler.removeMessages(111);
        curWatchTime = watchTime;
    }

    /**
     * Pauses the timer before pausing the player, so watch time stops counting at the moment the
     * screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        pauseWatchTimer();

        pausePlayback("");
    }

    /**
     * Returns -1 when there is no item or author, matching getItemId.
     */
    private long getAuthorId() {
        if (item != null && item.author() != null) {
            return item.author().getId();
        } else {
            return -1;
        }
    }


    /**
     * Must run before playback starts so that prepare, render, buffering and seek callbacks arrive
     * here.
     */
    private void registerPlayerListeners() {
        player.addOnSeekCompletionListener(this);
        player.addPlayStateListener(this);
        player.addOnEachTimePlayEndListener(this);
        player.addOnFirstPlayEndListener(this);
    }

    /**
     * Prefers a drawable cached under the playable's id by the zoom animation utility, and falls
     * back to binding the playable's cover image.
     */
    private void loadCoverImage() {
        Drawable drawable = ZoomAnimationUtils.getDrawable(currentPlayable.getId());
        if (drawable == null) {
            FrescoImages.bindImage(coverImage, getCoverImage(currentPlayable));
        } else {
            coverImage.setImageDrawable(drawable);
        }
    }

    /**
     * Clears pausedByUser before resuming, so a later tryPlay takes the plain start path instead
     * of resuming again.
     */
    private void resumePlay() {
        if (!player.isPlaying()) {
            pausedByUser = false;
            player.resume(currentPlayable);
        }
    }

    /**
     * 低于 Android M 时全屏显示，否则使状态栏透明。
     */
    private void adjustStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2.translateStatusBar(getWindow(), false);
        }
    }

    /**
     * Detaches all four listeners registered in onCreate and saves the watch time before the
     * activity closes.
     */
    @Override
    public void finish() {
        player.removePlayStateListener(this);
        player.removeOnFirstPlayEndListener(this);
        player.removeOnEachTimePlayEndListener(this);
        player.removeOnSeekCompletionListener(this);
        pauseWatchTimer();
        super.finish();
    }

    /**
     * True between onResume and onPause. It keeps onRender from hiding the loader while the screen
     * is in the background.
     */
    private boolean resumed = false;

    /**
     * Clears hasStopPlay before startWatchTimer, otherwise the first tick would see the stop flag
     * and end the loop.
     */
    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.KaraokeWholePlayActivity", "onResume", true);
        super.onResume();
        resumed = true;
        hasStopPlay = false;
        tryPlay("");
        startWatchTimer();
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.KaraokeWholePlayActivity", "onResume", false);
    }

    /**
     * Falls back to any author already held when the item is null, and leaves the views untouched
     * when there is no author.
     */
    private void bindAuthor() {
        if (item != null) {
            author = item.author();
        }
        if (author != null) {
            FrescoImages.bindAvatar(headView.getHeadView(), author.getAvatarThumb(), size, size);
            nicknameText.setShadowLayer(3, 0, 1, ResourceUtils.getColor(R.color.aor));
            nicknameText.setText(author.getNickName());
        }
    }

    /**
     * Counts as playing when the player's media is this playable or has the same id. Returns false
     * when no playable or video model is set.
     */
    private boolean isCurrentMediaPlaying() {
        if (currentPlayable != null && currentPlayable.getVideoModel() != null) {
            IPlayable playingMedia = player.getPlayingMedia();
            if (playingMedia != null) {
                // compare model.
                if (playingMedia == currentPlayable) {
                    return true;
                }
                // compare media id.
                if (playingMedia.getId() == currentPlayable.getId()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * super may finish the activity first, and finish pauses the timer. The reported time is the
     * watchTime from the last tick, in milliseconds.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_VIEW, "video_detail")
                .put("user_id", String.valueOf(getAuthorId()))
                .put("time", String.valueOf(watchTime))
                .put("video_id", String.valueOf(getItemId()))
                .submit("karaoke_whole_video_duration");
    }

    /**
     * Hides the description when it is empty or when there is no media, and applies mention spans
     * only when the media has mention items.
     */
    private void bindDescription() {
        descriptionText.setShadowLayer(3, 0, 1, ResourceUtils.getColor(R.color.aor));
        String description = media == null ? "" : media.getDescription();
        if (TextUtils.isEmpty(description)) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
            if (media != null && media.getAiteUserItems() != null && media.getAiteUserItems().size() > 0) {
                for (TextExtraStruct extraStruct : media.getAiteUserItems()) {
                    // The flag makes the one-character end shift happen once per mention, even if
                    // the description is bound again.
                    if (!extraStruct.isAddPosition()) {
                        extraStruct.setAddPosition(true);
                        extraStruct.setEnd(extraStruct.getEnd() + 1);
                    }
                }

                descriptionText.setSpanColor(getResources().getColor(DetailStyleHelper.isNew() ? R.color.acc : R.color.acb));
                descriptionText.setTextExtraList(media.getAiteUserItems());
                descriptionText.setMovementMethod(MentionMovementMethod.getInstance());
            }
        }
        // The song row is shown only when the media has a karaoke song, and it is also the click
        // target for onKaraokeTopClick.
        if (media != null && media.getKaraokeSong() != null) {
            findViewById(R.id.fm3).setVisibility(View.VISIBLE);
            karaokeSongText.setText(media.getKaraokeSong().getMusicName());
        } else {
            findViewById(R.id.fm3).setVisibility(View.GONE);
        }
    }

    /**
     * With no intent, or no Media item in the feed, currentPlayable stays null and resetVideoView
     * does nothing.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        feedDataKey = intent.getParcelableExtra("intent_extra_data_key");
        mediaId = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", -1L);
        mixId = intent.getStringExtra("extra_mix_id");
        // The item is looked up from the repository by data key and mix id, not passed in the
        // intent.
        feedItem = feedRepository.getFeedItem(feedDataKey, mixId);

        enterFrom = intent.getStringExtra("enter_from");
        source = intent.getStringExtra("source");
        playDelay = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_PLAY_DELAY", 0);
        if (feedItem != null) {
            item = feedItem.item;
        }
        if (item instanceof Media) {
            media = (Media) item;
            VideoModel longVideo = media.getVideoModel();
            if (longVideo != null) {
                // The long duration is scaled to milliseconds, for example 90.5 becomes 90500.
                videoDuration = (int) (longVideo.getLongDuration() * 1000);
            }
            // build a playable media from the long video.
            Media model = new Media();
            model.setId(22321);
            model.setVideoModel(copyVideoModel(longVideo));
            model.setFeatureDelay(((Media) item).getFeatureDelay());
            currentPlayable = model;
        }
    }


    /**
     * Sizes the texture and cover to the video's aspect ratio. It runs from initViews and again
     * whenever the root layout reaches full screen height.
     */
    public void resetVideoView() {
        if (currentPlayable == null || currentPlayable.getVideoModel() == null) {
            return;
        }

        VideoModel videoModel = currentPlayable.getVideoModel();
        int width = ResourceUtils.getScreenWidth();
        float ratio = videoModel.getWidth() / (float) videoModel.getHeight();
        // 宽于 9:16 的视频按屏幕宽度显示
        if (ratio > 0.5625F) {
            int maxHeight = ResourceUtils.getScreenHeight();
            // A video wider than 9:16 fills the screen width and scales its height, for example
            // 1080x1080 on a 1080-wide screen gives 1080.
            int height = Math.min(maxHeight, videoModel.getHeight() * width / videoModel.getWidth());
            // for textureView.
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textureView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            if (height > maxHeight) {
                layoutParams.topMargin = maxHeight - height;
            }
            textureView.setLayoutParams(layoutParams);

            // for coverImage.
            final ViewGroup.MarginLayoutParams coverLayoutParams = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
            coverLayoutParams.height = layoutParams.height;
            coverLayoutParams.width = layoutParams.width;
            coverLayoutParams.topMargin = layoutParams.topMargin;
            coverImage.setLayoutParams(coverLayoutParams);
            // Loads the cover only in this branch, after its bounds match the texture.
            loadCoverImage();
        } else {
            // For 9:16 or taller video, the height limit leaves out the navigation bar and, on
            // cutout screens, the status bar.
            int navigationBarHeight = 0;
            if (mNavigationBarShown) {
                navigationBarHeight = ScreenUtils.getNavigationBarHeight(this);
            }
            int maxHeight = ResourceUtils.getScreenHeight() - navigationBarHeight;
            if(DigHoleHelper.isDigHole(this)) {
                maxHeight -=  UIUtils.getStatusBarHeight(this);
            }
            // Passes the larger of that limit and the placeholder's height, along with the video's
            // own size, to the texture view's resize.
            textureView.resize(1, width, Math.max(maxHeight, placeholderView.getHeight()), videoModel.getWidth(), videoModel.getHeight());
        }
    }

    /**
     * Finds and sets up the views, then binds author and description. It must run after
     * readIntent, because it formats videoDuration and reads media.
     */
    private void initViews() {
        loadingView = findViewById(R.id.fnc);
        textureView = (FixedTextureView) findViewById(R.id.h5x);
        coverImage = (HSImageView) findViewById(R.id.h4t);
        headView = (LiveHeadView) findViewById(R.id.aby);
        nicknameText = (TextView) findViewById(R.id.fvc);
        backButton = (ImageView) findViewById(R.id.e6v);
        descriptionText = (MentionTextView) findViewById(R.id.h53);
        curPlayTime = (TextView) findViewById(R.id.elp);
        durationText = (TextView) findViewById(R.id.gqr);
        karaokeSongText = (TextView) findViewById(R.id.gwg);
        replayView = findViewById(R.id.g0e);
        placeholderView = findViewById(R.id.g0f);
        curPlayTime.setAlpha(0.32f);
        durationText.setAlpha(0.32f);
        // Formats the total duration once. Only the current-time label changes after this.
        durationText.setText(formatVideoDuration(videoDuration));
        seekBar = (SeekBar) findViewById(R.id.gcd);
        seekBarContainer = (RelativeLayout) findViewById(R.id.ejv);
        // Lets touches anywhere in the container drive the thin seek bar.
        enlargeTouchArea(seekBarContainer, seekBar);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns per-mille progress into milliseconds, for example 250 of 120000 ms gives
                // 30000.
                curTime = (int) (progress * 1.0f / 1000.0f * videoDuration);
                curPlayTime.setText(formatVideoDuration(curTime));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops handler progress updates while dragging, so the bar does not jump back
                // under the finger.
                shouldNormalPlay = false;
            }

            // shouldNormalPlay stays false until onSeekCompletion sets it back to true.
            public void onStopTrackingTouch(SeekBar seekBar) {
                showVideoLoading(true);
                player.seekToPlay(curTime);
            }
        });

        backButton.setOnClickListener(v -> onBackClick(v));
        findViewById(R.id.fm3).setOnClickListener(v -> onKaraokeTopClick(v));
        replayView.setOnClickListener(v -> onReplayClick(v));
        // Sizes the top bar to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = StatusBarUtils.getStatusBarHeight(this);
            View actionBar = findViewById(R.id.etv);
            final ViewGroup.LayoutParams layoutParams = actionBar.getLayoutParams();
            layoutParams.height = statusHeight;
            actionBar.setLayoutParams(layoutParams);
        }
        // 监听底部虚拟键显示状态的变化
        getRootView(this).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private int lastBottom;

            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Acts on the first layout (oldBottom 0), or on a new bottom that differs both
                // from the previous one and from the last bottom already handled.
                if (oldBottom == 0 || bottom != oldBottom && bottom != this.lastBottom) {
                    int screenHeight = UIUtils.getScreenHeight(KaraokeWholePlayActivity.this);
                    // 检测 NavigationBar 的状态
                    if (oldBottom == 0) {
                        int statusBarHeight = 0;
                        int curScreenHeight = ResourceUtils.getScreenHeight();
                        if(DigHoleHelper.isDigHole(KaraokeWholePlayActivity.this)) {
                            statusBarHeight = UIUtils.getStatusBarHeight(KaraokeWholePlayActivity.this);
                            curScreenHeight -= statusBarHeight;
                        }

                        // On the first layout, a bottom above the usable screen height means a
                        // navigation bar takes the rest.
                        mNavigationBarShown = (curScreenHeight > bottom);
                    } else {
                        // Later, when the bottom reaches screen height, the bar counts as shown
                        // only if the bottom shrank. Otherwise the last state is kept.
                        mNavigationBarShown = (bottom >= screenHeight ? bottom < oldBottom : mNavigationBarShown);
                    }

                    // Re-lays out the video only at full height, and remembers this bottom so the
                    // same value does not trigger it again.
                    if (bottom >= screenHeight) {
                        this.lastBottom = bottom;
                        resetVideoView();
                    }
                }
            }
        });
        // The texture listener is set before the views are bound, so playback can start as soon as
        // the surface is created.
        setupTextureView();
        bindAuthor();
        bindDescription();
        resetVideoView();
    }


    final void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Required by the player listener interfaces and has no effect here.
     */
    @Override
    public void onEachPlayEnd() {
    }

    @Override
    public void onFirstPlayEnd() {
    }

    @Override
    public void onBufferUpdate(int percentage) {

    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onPrepare(IPlayable media) {

    }

    /**
     * Returns null for a null playable.
     */
    private ImageModel getCoverImage(IPlayable videoMedia) {
        if (videoMedia != null) {
            return videoMedia.getVideoCoverImage();
        }
        return null;
    }

    /**
     * Posts to the UI thread because it changes views, then restarts progress updates that were
     * stopped by a drag or a replay.
     */
    @Override
    public void onSeekCompletion(boolean success) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                KaraokeWholePlayActivity.this.showVideoLoading(false);
                shouldNormalPlay = true;
            }
        });
    }

    /**
     * Hides the loader on the first frame rendered while resumed.
     */
    @Override
    public void onRender(long pts) {
        if (resumed && !rendered) {
            rendered = true;
            showVideoLoading(false);
        }
    }

    /**
     * Hiding the loader also makes the texture visible. Showing it leaves the texture as it is.
     */
    public void showVideoLoading(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the long URI and URLs into the normal URI and URL fields, so a player that reads
     * those plays the long version. Returns null for null input.
     */
    private VideoModel copyVideoModel(VideoModel videoModel) {
        if (videoModel == null) {
            return null;
        }
        VideoModel model = new VideoModel();
        model.setAllowCache(videoModel.isAllowCache());
        model.setDuration(videoModel.getDuration());
        model.setUri(videoModel.getLongUri());
        model.setUrlList(videoModel.getLongUrls());
        model.setLongDuration(videoModel.getLongDuration());
        model.setHeight(videoModel.getHeight());
        model.setWidth(videoModel.getWidth());
        return model;
    }

    /**
     * Order matters: readIntent fills the item, media and duration, listeners are attached before
     * any play call, and initViews depends on both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.KaraokeWholePlayActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hs_);
        StatusBarUtils.hideStatusBar(this);
        adjustStatusBar();
        readIntent();
        registerPlayerListeners();
        initViews();
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.KaraokeWholePlayActivity", "onCreate", false);
    }

    /**
     * Needs a surface and an idle player. A paused and prepared player is resumed, an unprepared
     * one is prepared (onPrepared then calls back here), and otherwise playback is started.
     */
    public void tryPlay(String tag) {
        if (!player.isPlaying() && mSurface != null) {
            player.setSurface(mSurface);
            if (pausedByUser && mPrepared) {
                resumePlay();
            } else if (!mPrepared) {
                player.prepare(currentPlayable);
            } else {
                player.start();
            }
        }
    }

    /**
     * Splits milliseconds into parts, for example 125000 gives "02:05" and 3725000 gives
     * "01:02:05".
     */
    public String formatVideoDuration(int duration) {
        String videoPlayTime;
        int sec = (duration / 1000) % 60;
        int min = ((duration / 1000) / 60) % 60;
        int hour = ((duration / 1000) / 60) / 60;
        if (hour == 0) {
            videoPlayTime = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        } else {
            videoPlayTime = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
        }
        return videoPlayTime;
    }

    /**
     * Pauses only when the player's current media matches this screen's playable.
     */
    private void pausePlayback(String reason) {
        if (isCurrentMediaPlaying()) {
            pausedByUser = true;
            player.pause();
        }
    }

    /**
     * A missing song, or one with status 0, shows a toast and stops there. Otherwise the click is
     * logged and the karaoke hashtag screen opens.
     */
    final void onKaraokeTopClick(View arg0) {
        if (media != null) {
            Music karaokeSong = media.getKaraokeSong();
            if (karaokeSong == null || karaokeSong.getStatus() == 0) {
                IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.jyz));
                return;
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                    .putModule("top")
                    .putSource(source)
                    .putEnterFrom(enterFrom)
                    .putif(media.getAuthor() != null, event -> event.putUserId(media.getAuthor().getId()))
                    .put("music_id", karaokeSong.getId())
                    .put("music", karaokeSong.getMusicName())
                    .put("video_id", media.getId())
                    .put("karaoke_type", "whole")
                    .submit("karaoke_video_top_click");
            HashTagUnionActivity.startKaraoke(this, karaokeSong, media.getId(), "video_detail", enterFrom, "top", "whole");
        }
    }

    /**
     * Slides the replay button 106 dp off the left edge and hides it, then restarts the video from
     * 0.
     */
    final void onReplayClick(View v) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                .put("video_id", media.getId())
                .submit("karaoke_whole_play_from_beginning");
        slideView(replayView, 0, (int) -UIUtils.dip2Px(replayView.getContext(), 106), View.GONE);
        player.seekToPlay(0);
    }

    /**
     * 扩大View的触摸和点击响应范围,最大不超过其父View范围
     */
    public void enlargeTouchArea(View parent, final View view) {
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                view.getHitRect(rect);
                boolean isHitRect = false;
                if (event.getY() >= (rect.top - 500) && event.getY() <= rect.bottom + 500) {
                    float centerY = rect.top + rect.height() / 2;
                    float x = event.getX() - rect.left;
                    x = x < 0 ? 0 : x > rect.width() ? rect.width() : x;
                    MotionEvent touchEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                            event.getAction(), x, centerY, event.getMetaState());
                    isHitRect = view.onTouchEvent(touchEvent);
                }
                // Returning the bar's own result means the container consumes only the touches the
                // bar handled.
                return isHitRect;
            }
        });
    }

    /**
     * Kept as one instance so onBuffering can cancel the pending loader with removeCallbacks.
     */
    Runnable loadingRunnable = () -> showVideoLoading(true);

    /**
     * Shows the loader only if buffering lasts 200 ms, so short stalls do not flash it. When
     * buffering ends, the pending show is cancelled and the loader hidden.
     */
    @Override
    public void onBuffering(boolean start, long bufferCount) {
        if (start) {
            shouldNormalPlay = false;
            loadingView.postDelayed(loadingRunnable, 200);
        } else {
            shouldNormalPlay = true;
            loadingView.removeCallbacks(loadingRunnable);
            showVideoLoading(false);
        }
    }

    /**
     * Marks the player prepared before calling tryPlay, so tryPlay takes the start path instead of
     * preparing again.
     */
    @Override
    public void onPrepared(IPlayable media, PlayItem playItem) {
        mPrepared = true;
        tryPlay("onPrepared");
        if (firstPrepare) {
            // Delay in milliseconds, for example a 2.5 s feature delay plus a 500 ms play delay
            // gives 3000.
            int delayTime = (int) ((this.media.getFeatureDelay() * 1000) + playDelay);
            if (delayTime > 0) {
                player.seekToPlay(delayTime);
                // Slides the replay button in from 106 dp off screen so the user can go back to
                // the start.
                slideView(replayView, (int) -UIUtils.dip2Px(replayView.getContext(), 106), 0, View.VISIBLE);
                replayView.setVisibility(View.VISIBLE);
                // Hides the replay button after 3 s whether or not it was used.
                replayView.postDelayed(() -> replayView.setVisibility(View.GONE), 3000);
            }
        }
        firstPrepare = false;
    }

    /**
     * Clearing mPrepared makes the next tryPlay prepare again instead of starting.
     */
    @Override
    public void onError(int error_code, int arg, Object eventObj) {
        mPrepared = false;
        IESUIUtils.displayToast(this, R.string.lvc);
        showVideoLoading(false);
    }

    /**
     * Shows the view, animates its x from startX to endX over 320 ms at a steady rate, then
     * applies the given final visibility.
     */
    private void slideView(View view, int startX, int endX, int visibilityType) {
        view.setVisibility(View.VISIBLE);
        final ValueAnimator animator = ObjectAnimator.ofInt(startX, endX);
        animator.addUpdateListener(animation -> {
            float currentX = (Integer) animator.getAnimatedValue();
            view.setX(currentX);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(visibilityType);
            }
        });
        animator.setDuration(320);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Does nothing for a null context. The extra keys must match the ones readIntent reads.
     */
    public static void startWholePlayActivity(Context context, FeedDataKey feedDataKey, long itemId, long playDelay, String mixId, String enterFrom, String source) {
        if (context != null) {
            Intent intent = new Intent(context, KaraokeWholePlayActivity.class);
            intent.putExtra("intent_extra_data_key", feedDataKey);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", itemId);
            intent.putExtra("extra_mix_id", mixId);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_PLAY_DELAY", playDelay);
            intent.putExtra("enter_from", enterFrom);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.KaraokeWholePlayActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
