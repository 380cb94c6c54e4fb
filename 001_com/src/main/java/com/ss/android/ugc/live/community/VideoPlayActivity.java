/*
 * A full-screen player that opens a feed video with a zoom animation from the tapped view and lets
 * the user drag or tap it away. start puts the media as JSON, the source view's zoom info, a stop
 * flag and an optional caller surface into the intent. onCreate reads these back, binds views and
 * registers the activity as a listener on the injected ListenableMediaPlayer. Playback begins in
 * tryPlay, which onResume, window focus and texture availability all call; it proceeds only once
 * the activity is active and has media. On finish, the player either gets the caller's surface
 * back to keep playing, or is stopped and released, depending on stop_when_finish.
 */
package com.ss.android.ugc.live.community;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.google.gson.Gson;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.listener.SurfaceTextureListenerAdapter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.DelayedVisibility;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.live.widget.DragFrameLayout;

import javax.inject.Inject;

public class VideoPlayActivity extends InjectableActivity implements ListenableMediaPlayer.PlaybackListener {
    @BindView(2131498209)
    HSImageView cover;
    @BindView(R.layout.bua)
    DragFrameLayout dragFrameLayout;
    /**
     * Built in initViews from loadingView and 1000L; every change to the loading indicator's
     * visibility goes through it, so tryPlay and the playback callbacks need initViews to have run
     * first.
     */
    DelayedVisibility loadingHint;
    @BindView(2131498232)
    View loadingView;
    @Inject
    Gson gson;
    @Inject
    ListenableMediaPlayer player;

    Media media;
    /**
     * The caller's surface from the intent; finish sets it back on the player when playback is not
     * stopped.
     */
    Surface oldSurface;
    @BindView(2131496771)
    View scaleLayout;
    /**
     * True stops and releases the player on finish; false keeps it running and pauses it shortly
     * after onPause.
     */
    boolean stopWhenFinish;
    /**
     * The Surface over the texture view; it is null until the texture is available and again after
     * it is destroyed, and tryPlay passes it to the player as it is.
     */
    public Surface mSurface;

    @BindView(2131498228)
    View videoLayout;

    @BindView(2131498250)
    FixedTextureView videoView;
    /**
     * Screen position and size of the source view, used as the start frame of the zoom-in.
     */
    ZoomAnimationUtils.ZoomInfo zoomInfo;

    public VideoPlayActivity() {
    }

    /**
     * Back slides the drag layout out instead of finishing directly; initViews gave the layout
     * finish as its callback.
     */
    public void onBackPressed() {
        this.dragFrameLayout.slideOut();
    }

    /**
     * Also requires window focus, so tryPlay does nothing while another window holds focus.
     */
    public boolean isActive() {
        return super.isActive() && this.hasWindowFocus();
    }

    /**
     * True only when the player is playing and the media it plays is this activity's media.
     */
    private boolean isCurrentMediaPlaying() {
        return this.player.isPlaying() && PlayerUtils.isPlayCurrentMedia(this.player, this.media);
    }

    private void observeLayoutForResize() {
        // Without a video model there are no dimensions to fit, so no resize and no zoom animation
        // runs.
        if(this.media != null && this.media.getVideoModel() != null) {
            ViewTreeObserver viewTreeObserver = this.dragFrameLayout.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Waits for a layout pass with a nonzero size, because the ratio math divides
                    // by the frame height; the listener then removes itself, so the animation runs
                    // only once.
                    if(VideoPlayActivity.this.dragFrameLayout.getWidth() > 0 && VideoPlayActivity.this.dragFrameLayout.getHeight() > 0) {
                        VideoPlayActivity.this.resizeAndAnimLayout();
                        VideoPlayActivity.this.dragFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            };
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        }

    }

    protected void onPause() {
        super.onPause();
        // Only when playback is kept past finish; if the activity is finishing by the time the 300
        // ms delay ends, the pause is skipped and playback keeps running for the caller.
        if(!this.stopWhenFinish) {
            this.postDelayed(() -> {
                if(!this.isFinishing()) {
                    this.player.pause();
                }

            }, 300L);
        }

    }

    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.VideoPlayActivity", "onResume", true);
        super.onResume();
        this.tryPlay();
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.VideoPlayActivity", "onResume", false);
    }

    private void readIntentExtras() {
        // Reads the same extras as the SmartRouter injector, but here a missing stop_when_finish
        // defaults to true and media is parsed with the gson field.
        this.media = this.gson.fromJson(this.getIntent().getStringExtra("media"), Media.class);
        this.zoomInfo = this.getIntent().getParcelableExtra("zoom_info");
        this.stopWhenFinish = this.getIntent().getBooleanExtra("stop_when_finish", true);
        this.oldSurface = this.getIntent().getParcelableExtra("surface");
    }

    public void finish() {
        // The caller's surface goes back to the player before finishing, so the kept playback
        // renders there again.
        if(!this.stopWhenFinish && this.oldSurface != null) {
            this.player.setSurface(this.oldSurface);
        }

        super.finish();
        this.overridePendingTransition(R.anim.by, R.anim.by);
        // The listener is removed in both modes, so player callbacks stop reaching the finished
        // activity.
        this.player.removePlayStateListener(this);
        // Stop mode clears the surface, then stops and releases the player.
        if(this.stopWhenFinish) {
            this.player.setSurface((Surface)null);
            this.player.stop();
            this.player.release();
        }

    }

    private void initViews() {
        this.setContentView(R.layout.hda);
        ButterKnife.bind(this);
        this.dragFrameLayout.setZoomInfo(this.zoomInfo, this::finish, false);
        this.observeLayoutForResize();
        this.videoView.setSurfaceTextureListener(new SurfaceTextureListenerAdapter() {
            // Releases the texture, drops the Surface that wraps it, and returns true.
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                surface.release();
                VideoPlayActivity.this.mSurface = null;
                return true;
            }

            // The texture may become available after onResume and focus, so this is one of three
            // calls to tryPlay; whichever of them comes last starts playback.
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                VideoPlayActivity.this.mSurface = new Surface(surface);
                VideoPlayActivity.this.tryPlay();
            }
        });
        this.videoView.setOnClickListener(new VideoViewClickListener(this));
        this.scaleLayout.setOnClickListener(new ScaleLayoutClickListener(this));
        // Registered here and removed again in finish.
        this.player.addPlayStateListener(this);
        this.loadingHint = DelayedVisibility.get(this.loadingView, 1000L);
    }

    public void onBufferUpdate(int i) {
    }

    public void onPlayStateChanged(int i) {
    }

    public void onPrepare(IPlayable iPlayable) {
    }

    public void tryPlay() {
        if(this.isActive() && this.media != null) {
            // The surface is set first in every case, and is null if the texture is not ready yet.
            this.player.setSurface(this.mSurface);
            // This media is already playing, so the indicator is hidden and playback resumes.
            if(this.isCurrentMediaPlaying()) {
                this.loadingHint.setVisible(false);
                this.player.resume(this.media);
            } else if(PlayerUtils.isPlayCurrentMedia(this.player, this.media)) {
                this.player.resume(this.media);
                this.loadingHint.setVisible(false);
            } else {
                FrescoImages.bindImage(this.cover, this.media.getVideoCoverImage());
                this.loadingHint.setVisible(true);
                this.player.prepare(this.media);
            }

            // Unmutes in every branch.
            this.player.setMute(false);
        }
    }

    /**
     * Fits the video into the drag frame by aspect ratio and sizes videoLayout to match. It then
     * zooms scaleLayout from the source view's rectangle to full size at the origin.
     */
    public void resizeAndAnimLayout() {
        int dragFrameWidth = this.dragFrameLayout.getWidth();
        int dragFrameHeight = this.dragFrameLayout.getHeight();
        float videoOriginRatio = (float)this.media.getVideoModel().getWidth() * 1.0F / (float)this.media.getVideoModel().getHeight();
        float dragFrameRatio = (float)dragFrameWidth * 1.0F / (float)dragFrameHeight;
        int adjustedVideoWidth;
        int adjustedVideoHeight;
        // Example: a 1080x1920 frame has ratio 0.5625, and a 1920x1080 video has ratio 1.78, which
        // is not smaller, so the width fills the frame at 1080 and the height is 1080/1.78 = 607.
        // A 720x1280 video (0.5625) in a 1080x1600 frame (0.675) is smaller, so the height is 1600
        // and the width is 900.
        if(videoOriginRatio < dragFrameRatio) {
            adjustedVideoWidth = (int)((float)dragFrameHeight * videoOriginRatio);
            adjustedVideoHeight = dragFrameHeight;
        } else {
            adjustedVideoWidth = dragFrameWidth;
            adjustedVideoHeight = (int)((float)dragFrameWidth / videoOriginRatio);
        }

        ViewGroup.LayoutParams fp = this.videoLayout.getLayoutParams();
        fp.width = adjustedVideoWidth;
        fp.height = adjustedVideoHeight;
        this.videoLayout.setLayoutParams(fp);
        // The start scale maps the fitted video onto the source rectangle; for example, 360 over
        // 1080 gives scaleW 0.333.
        float scaleW = (float)this.zoomInfo.getWidth() * 1.0F / (float)adjustedVideoWidth;
        float scaleH = (float)this.zoomInfo.getHeight() * 1.0F / (float)adjustedVideoHeight;
        // The start position subtracts half the frame space left beside the scaled video: frame
        // 1080, video 1080 and scaleW 0.333 give (1080 - 360) / 2 = 360, so screenX 100 yields
        // newX -260.
        int newX = (int)((float)this.zoomInfo.getScreenX() - ((float)dragFrameWidth - (float)adjustedVideoWidth * scaleW) / 2.0F);
        int newY = (int)((float)this.zoomInfo.getScreenY() - ((float)dragFrameHeight - (float)adjustedVideoHeight * scaleH) / 2.0F);
        this.scaleLayout.setScaleY(scaleH);
        this.scaleLayout.setScaleX(scaleW);
        this.scaleLayout.setX((float)newX);
        this.scaleLayout.setY((float)newY);
        ViewPropertyAnimator viewAnimator = this.scaleLayout.animate().scaleX(1.0F).scaleY(1.0F).x(0.0F).y(0.0F).setDuration(300L);
        // ViewPropertyAnimator update listeners need API 19, so older devices skip the background
        // fade.
        if(Build.VERSION.SDK_INT >= 19) {
            viewAnimator.setUpdateListener((animation) -> {
                // The background fades from transparent to opaque black with the animation;
                // fraction 0.5 gives alpha 127.
                int alpha = (int)(animation.getAnimatedFraction() * 255.0F);
                this.dragFrameLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            });
            viewAnimator.setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    // The view's animator is reused by later animate calls, so clearing the
                    // listener at the end keeps the fade from running again.
                    viewAnimator.setUpdateListener(null);
                }
            });
        }

        viewAnimator.start();
    }

    /**
     * Any player error shows the same toast, and the error codes are not examined.
     */
    public void onError(int i, int i1, Object o) {
        IESUIUtils.displayToast(this, R.string.k7c);
    }

    final void onVideoViewClick(View v) {
        this.dragFrameLayout.slideOut();
    }

    final void onScaleLayoutClick(View v) {
        this.dragFrameLayout.slideOut();
    }

    /**
     * A rendered frame means the video is visible, so the loading indicator is hidden.
     */
    public void onRender(long l) {
        this.loadingHint.setVisible(false);
    }

    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.VideoPlayActivity", "onCreate", true);
        // Set, together with ActivityDisableUtils.disable, before super.onCreate runs.
        this.mActivityAnimType = 1;
        ActivityDisableUtils.disable(this);
        super.onCreate(savedInstanceState);
        // Extras are read before initViews, because the drag layout and the resize listener use
        // zoomInfo and media.
        this.readIntentExtras();
        this.initViews();
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.VideoPlayActivity", "onCreate", false);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.VideoPlayActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus retries playback, since isActive depends on focus.
        if(hasFocus) {
            this.tryPlay();
        }

    }

    public void onBuffering(boolean isBuffering, long bufferPosition) {
        this.loadingHint.setVisible(isBuffering);
    }

    /**
     * Starts playback as soon as preparation completes; tryPlay's prepare branch relies on this.
     */
    public void onPrepared(IPlayable playable, PlayItem item) {
        this.player.start();
    }

    /**
     * A static launcher: zoom info is taken from v, isNearby becomes stop_when_finish, and the
     * surface extra is added only when oldSurface is non-null.
     */
    public static void start(Context c, View v, Media media, Gson gson, boolean isNearby, Surface oldSurface) {
        ZoomAnimationUtils.ZoomInfo info = ZoomAnimationUtils.getZoomInfo(v);
        Intent intent = new Intent(c, VideoPlayActivity.class);
        intent.putExtra("media", gson.toJson(media));
        intent.putExtra("zoom_info", info);
        intent.putExtra("stop_when_finish", isNearby);
        if(oldSurface != null) {
            intent.putExtra("surface", oldSurface);
        }

        if(!(c instanceof Activity)) {
            intent.addFlags(268435456);
        }

        // The transition is overridden on the calling activity before startActivity.
        if(c instanceof Activity) {
            ((Activity)c).overridePendingTransition(R.anim.by, R.anim.by);
        }

        c.startActivity(intent);
    }
}
