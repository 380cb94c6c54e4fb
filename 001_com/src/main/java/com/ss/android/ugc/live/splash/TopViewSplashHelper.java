/*
 * Shows a full-screen splash ad video at launch and, when a feed callback supplies zoom info,
 * shrinks it into a slot in the feed so playback can go on there. interceptSplash builds the view
 * through getSplashAdView and adds it to a container. A player (the injected
 * ListenableMediaPlayer, or a MediaPlayer when useSystemPlayer is set) renders into a Surface from
 * either a SurfaceView or a FixedTextureView, and playback starts only once both the surface and
 * the prepared player exist. After the ad's display time, onTopViewStart either fades the info
 * overlay and runs the zoom animation into the feed, or hides the splash; onSplashAdEnd then tears
 * down timers, listeners and players. Static flags shared by all instances record clicks, skips,
 * activity and handoff state, and two getters clear their value when read.
 */
package com.ss.android.ugc.live.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.apm.trace.LaunchTraceManager;
import com.bytedance.common.utility.Lists;
import com.ss.android.ad.splash.SplashAd;
import com.ss.android.ad.splash.SplashAdListener;
import com.ss.android.ad.splash.SplashAdManager;
import com.ss.android.ad.splash.SplashAdNativeView;
import com.ss.android.ad.splash.core.model.ClickAreaInfo;
import com.ss.android.ad.splash.origin.OriginSplashAd;
import com.ss.android.ad.splash.origin.OriginViewInteraction;
import com.ss.android.ad.splash.origin.OriginSplashAdInteraction;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.LocalPathPlayable;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.InterpolatorUtils;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.ScreenUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.config.SplashAdConfig;
import com.ss.android.ugc.live.main.tab.viewmodel.SplashViewModel;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.live.tools.utils.SplashAdOpener;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TopViewSplashHelper extends ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener, SplashAdListener, ListenableMediaPlayer.FirstPlayEndListener {
    /**
     * Set by onSplashAdClick and reset by interceptSplash; while true, the delayed display-time
     * task does not call onTopViewStart and the zoom animation start does not call preTopViewAnim.
     */
    public static boolean isClickConvert = false;
    /**
     * Set only by skipTopView on the zoom path; the zoom animation's end checks it to choose
     * between reporting a skip and ending the splash normally.
     */
    public static boolean isClickSkip = false;
    /**
     * True only when the constructor found an ad with no SDK-rendered view, or when
     * getSplashAdView has built the native view; the constructor resets it first.
     */
    private static boolean topViewActive = false;
    /**
     * Cleared when playback starts and set once the display time elapses or the ad is clicked.
     */
    private static boolean splashAdEndPlay = false;
    /**
     * True from the moment a splash view is handed out until the ad is clicked or onSplashAdEnd
     * runs.
     */
    private static boolean playering = false;
    /**
     * Static, so the helper can pass the playable, zoom target and end bitmap to whichever feed
     * component registered last; many paths check it for null.
     */
    public static TopViewSplashCallback topViewEndCallBack;
    private static boolean isLandScapeVideo = false;
    /**
     * Read once through getSplashAdId, which sets it to null after returning it.
     */
    private static String splashAdId = "";
    /**
     * Copied from interceptSplash's removeOnEnd; also decides whether full-screen window flags are
     * set at start and cleared at end.
     */
    private static boolean removeViewOnEnd = true;
    /**
     * Provider that always returns a null SurfaceTexture, registered on every callback passed to
     * setSplashAdTopEndCallBack.
     */
    private static TopViewSplashCallback.SurfaceTextureProvider emptySurfaceListener = new TopViewSplashCallback.SurfaceTextureProvider() {
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return null;
        }
    };
    /**
     * Read-once flag: isContinuedPlay returns it and resets it to false.
     */
    private static boolean continuedPlayed = false;
    private static boolean hotAd = false;
    /**
     * Starts muted; initSoundState and setMuteState rewrite it, and startPlayback applies it to
     * the player after every prepare or start.
     */
    private boolean mute = true;
    // Polled once per second while playing to drive the sound countdown.
    public Consumer<Long> currentPlayTimeChecker = (time) -> {
        // Divides the play time in milliseconds by 1000 so the countdown compares whole seconds;
        // 3500 ms becomes 3.
        this.updateSoundCountdown(this.playerManager.getCurPlayTime() / 1000);
    };
    /**
     * When non-null, the ad is drawn by the SDK and getSplashAdView returns this view unchanged
     * instead of building the video view.
     */
    private View sdkSplashView = null;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Main-thread handler for every delayed task here; onSplashAdEnd removes all of its pending
     * callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last horizontal texture scale written by the zoom animation; sx and sy size the bitmap
     * captured when the zoom ends.
     */
    public float sx = 1.0F;
    public float sy = 1.0F;
    /**
     * Selects the MediaPlayer path in startPlayback, onPlayStart, getVideoDuration and
     * getVideoLength; otherwise playerManager is used.
     */
    private boolean useSystemPlayer;
    private String videoCachePath;
    private ListenableMediaPlayer playerManager;
    private MediaPlayer mediaPlayer;
    private SplashViewModel splashViewModel;
    /**
     * Makes the consumed-ad monitor log fire at most once per helper instance.
     */
    private boolean hotsoonAdConsumed = false;
    /**
     * Cleared when the zoom animation ends so onSplashAdEnd leaves the shared player running for
     * the feed; onSplashAdEnd sets it back to true afterwards.
     */
    public boolean shouldEndPlayer = true;
    /**
     * While true, onSplashAdEnd returns at once, so an end request during the fade or zoom does
     * not tear down the view mid-animation.
     */
    public boolean scaleAnimPlaying = false;
    private long startTime;
    private boolean showSoundIcon;
    /**
     * Seconds of play after which sound turns on; zero means no countdown, and
     * updateSoundCountdown zeroes it after unmuting so the unmute runs once.
     */
    long showSoundTime;
    View topViewRootView;
    private ValueAnimator infoFadeOutAnimator;
    private ValueAnimator scaleAnimator;
    private SplashAdManager splashAdManager;
    private SplashAdNativeView splashAdNative;
    public OriginSplashAd mSplashAd;
    public OriginViewInteraction mOriginInteraction;
    public View mSplashAdView;
    public View splashInfoContainerView;
    private Surface surface;
    /**
     * Set by either prepare callback; startPlayback starts playback only when this is true and a
     * surface exists.
     */
    private boolean prepared;
    /**
     * Prevents onVideoCompleted from reporting play-over twice; clicks and skips set it too so a
     * later completion is not reported.
     */
    public boolean mHasHandledCompletion;
    private boolean isColdStart;
    private SurfaceView surfaceView;
    public FixedTextureView fixedTextureView;
    private Activity activity;
    public SplashService splashInteractManager;
    /**
     * View id of the container, resolved through the activity each time it is needed.
     */
    public int parentView;
    public LocalPathPlayable mPlayable;
    public Bitmap mScaleEndBitmap;
    /**
     * Subscription to the one-second ticker started in onRender; disposed when the zoom ends or
     * the splash ends.
     */
    public Disposable currentPlayTime;

    public static boolean isClickConvert() {
        return isClickConvert;
    }

    public static boolean isHotAd() {
        return hotAd;
    }

    public static boolean isPlayering() {
        return playering;
    }

    public static boolean isSplashAdEndPlay() {
        return splashAdEndPlay;
    }

    public static boolean isTopView() {
        return topViewActive;
    }

    /**
     * Paired with isContinuedPlay, which clears the flag on read.
     */
    public static void setContinuedPlayed() {
        continuedPlayed = true;
    }

    public static void setHotAd() {
        hotAd = true;
    }

    public View getmSplashAdView() {
        return this.mSplashAdView;
    }

    @Override
    public void onFirstPlayEnd() {
        this.onVideoCompleted();
    }

    /**
     * If the countdown row (bi7) is visible, a tap forces mute, cancels the countdown by zeroing
     * showSoundTime and hides the row; otherwise it flips the mute state. Each tap reports the
     * resulting state.
     */
    final void toggleSound(View view, View clkView) {
        if (((LinearLayout)view.findViewById(R.id.bi7)).getVisibility() == 0) {
            this.setMuteState(view, true);
            this.showSoundTime = 0L;
            ((ImageView)view.findViewById(R.id.awn)).setImageResource(this.mute ? R.drawable.wn : R.drawable.wm);
            ((LinearLayout)view.findViewById(R.id.bi7)).setVisibility(8);
        } else {
            this.setMuteState(view, !this.mute);
        }

        this.reportSoundEvent();
    }

    /**
     * One-shot read: the first call returns the id, later calls return null until the constructor
     * records a new one.
     */
    public static String getSplashAdId() {
        String result = splashAdId;
        splashAdId = null;
        return result;
    }

    /**
     * One-shot read that returns the flag and resets it to false.
     */
    public static boolean isContinuedPlay() {
        boolean result = continuedPlayed;
        continuedPlayed = false;
        return result;
    }

    private Window getHostWindow() {
        return this.activity.getWindow();
    }

    /**
     * Both prepare callbacks end here; if no surface exists yet, startPlayback does nothing and
     * the surface callback later calls it again.
     */
    private void onPlayerPrepared() {
        this.prepared = true;
        this.startPlayback();
    }

    /**
     * The animator is built lazily, and onPlayStart also posts its creation, so whichever runs
     * first builds it.
     */
    private void startFadeOut() {
        if (this.infoFadeOutAnimator == null) {
            this.initFadeOutAnimator();
        }

        this.infoFadeOutAnimator.start();
    }

    public void onPause() {
        if (this.playerManager != null) {
            this.playerManager.pause();
        }

    }

    /**
     * Besides answering, this has a side effect: with no callback or no zoom info it clears
     * scaleAnimPlaying and ends the splash at once, so callers that get false find the view
     * already torn down.
     */
    private boolean hasZoomInfo() {
        boolean hasZoomInfo = false;
        if (topViewEndCallBack != null && topViewEndCallBack.getZoomInfo(this.mSplashAd) != null) {
            hasZoomInfo = true;
        } else {
            this.scaleAnimPlaying = false;
            this.onSplashAdEnd(this.mSplashAdView);
        }

        return hasZoomInfo;
    }

    /**
     * Clears the two window flags that setFullScreenFlags adds; skipped before an activity is
     * attached.
     */
    private void clearWindowFlags() {
        if (this.activity != null) {
            this.getHostWindow().clearFlags(1024);
            this.getHostWindow().clearFlags(512);
        }

    }

    /**
     * Reports play-over only the first time, whether completion comes from MediaPlayer or from the
     * shared player's first-play-end callback.
     */
    private void onVideoCompleted() {
        if (!this.mHasHandledCompletion) {
            if (this.mOriginInteraction != null) {
                this.mOriginInteraction.onSplashAdVideoPlayOver(this.mSplashAd, this.getVideoDuration(), this.getVideoLength());
            }

            this.mHasHandledCompletion = true;
        }

    }

    /**
     * The config value acts as a minimum SDK level: with 26, a device on API 28 uses a SurfaceView
     * and one on API 24 uses the FixedTextureView.
     */
    private boolean useSurfaceView() {
        int topViewSurfaceViewInitStatus = AdSettingKeys.SPLASH_CONFIG.getValue().getTopviewSurfaceViewStatus();
        return Build.VERSION.SDK_INT >= topViewSurfaceViewInitStatus;
    }

    /**
     * Returns the current playback position in milliseconds, not the total length; zero when the
     * active player is missing.
     */
    public int getVideoDuration() {
        int duration = 0;
        if (this.useSystemPlayer) {
            if (this.mediaPlayer != null) {
                duration = this.mediaPlayer.getCurrentPosition();
            }
        } else if (this.playerManager != null) {
            duration = this.playerManager.getCurPlayTime();
        }

        return duration;
    }

    /**
     * Returns the total length of the video in milliseconds from whichever player is active, or
     * zero.
     */
    public int getVideoLength() {
        int duration = 0;
        if (this.useSystemPlayer) {
            if (this.mediaPlayer != null) {
                duration = this.mediaPlayer.getDuration();
            }
        } else if (this.playerManager != null) {
            duration = this.playerManager.getCurVideoDuration();
        }

        return duration;
    }

    /**
     * Called after the toggle, so it reports the new state as "mute" or "vocal"; the position is
     * added as soundtime when the player exists, and a JSONException just drops that field.
     */
    private void reportSoundEvent() {
        JSONObject json = new JSONObject();

        try {
            if (this.playerManager != null) {
                json.put("soundtime", this.playerManager.getCurPlayTime());
            }
        } catch (JSONException e) {
        }

        JSONObject eventCommonParams = AdEventReporter2.buildEventCommonParams("sound_button", this.mSplashAd.getLogExtra(), json);
        AdEventReporter3.onEvent(ResourceUtils.getContext(), "splash_ad", this.mute ? "mute" : "vocal", this.mSplashAd.getId(), 0L, eventCommonParams);
    }

    /**
     * Maps the ad's sound-control value: 0 hides the icon and mutes, 1 shows it muted, anything
     * else shows it unmuted. A positive showSoundTime overrides this to icon shown and muted, so
     * value 2 with a 3-second countdown still starts muted.
     */
    private void initSoundState() {
        if (SoundControl.NO_SOUND_ICON.getmSoundControlInfo() == this.mSplashAd.getSoundControl()) {
            this.showSoundIcon = false;
            this.mute = true;
        } else if (SoundControl.DEFAULT_MUTE.getmSoundControlInfo() == this.mSplashAd.getSoundControl()) {
            this.showSoundIcon = true;
            this.mute = true;
        } else {
            this.showSoundIcon = true;
            this.mute = false;
        }

        if (this.showSoundTime > 0L) {
            this.showSoundIcon = true;
            this.mute = true;
        }

        this.mPlayable.setMute(this.mute);
    }

    /**
     * Sent each time setupSoundControl shows the countdown row.
     */
    private void reportOtherShow() {
        JSONObject eventCommonParams = AdEventReporter2.buildEventCommonParams("sound_button", this.mSplashAd.getLogExtra(), null);
        AdEventReporter3.onEvent(ResourceUtils.getContext(), "splash_ad", "othershow", this.mSplashAd.getId(), 0L, eventCommonParams);
    }

    /**
     * Fades the info container's alpha from 1 to 0 over the configured duration. The container is
     * looked up when the animation starts, and fitFeedScale runs when it ends, so the fade always
     * precedes the zoom.
     */
    private void initFadeOutAnimator() {
        if (this.infoFadeOutAnimator == null) {
            long topViewInfoFadeOutDuration = AdSettingKeys.SPLASH_CONFIG.getValue().getTopviewInfoFadeOutDuration();
            this.infoFadeOutAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F}).setDuration(topViewInfoFadeOutDuration);
            this.infoFadeOutAnimator.addUpdateListener((animation) -> {
                if (this.splashInfoContainerView != null && animation != null) {
                    this.splashInfoContainerView.setAlpha((Float)animation.getAnimatedValue());
                }
            });
            this.infoFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    TopViewSplashHelper.this.fitFeedScale();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (TopViewSplashHelper.this.mSplashAdView != null) {
                        TopViewSplashHelper.this.splashInfoContainerView = TopViewSplashHelper.this.mSplashAdView.findViewById(R.id.aaa);
                    }

                }
            });
        }

    }

    /**
     * Takes the shared player, detaches its surface, stops and releases it before reuse, mutes it,
     * seeks to 0 and registers this helper for first-play-end and play-state events; volume is set
     * only when a view model exists.
     */
    private void initPlayer() {
        this.playerManager = GraphProvider.combinationGraph().providePlayerManager();
        this.playerManager.setSurface(null);
        this.playerManager.stop();
        this.playerManager.release();
        this.playerManager.setMute(true);
        if (this.splashViewModel != null) {
            this.playerManager.setVolume(this.splashViewModel.getAudioVolumeMax(this.playerManager, this.activity));
        }

        this.playerManager.seekToPlay(0);
        this.playerManager.addOnFirstPlayEndListener(this);
        this.playerManager.addPlayStateListener(this);
    }

    /**
     * Runs on the first rendered frame (or after MediaPlayer starts) and schedules the end of the
     * full-screen phase relative to this moment.
     */
    private void onPlayStart() {
        MonitorEvents.monitorHotviewHotlaunchStatus(1, this.mSplashAd.getId());
        if (this.useSurfaceView() && this.surfaceView != null) {
            this.surfaceView.setVisibility(View.VISIBLE);
        }

        splashAdEndPlay = false;
        this.startTime = System.currentTimeMillis();
        // With a display time of 5000 ms, onTopViewStart runs 5 s after the first frame unless the
        // user skipped or clicked first.
        this.handler.postDelayed(() -> {
            if (!isClickSkip && !isClickConvert) {
                this.onTopViewStart();
            }

        }, this.mSplashAd.getDisplayTimeInMillis());
        this.handler.post(() -> {
            this.initFadeOutAnimator();
        });
        // On the MediaPlayer path the feed callback is told to pre-play 250 ms after the display
        // time, with the time elapsed since play start.
        if (this.useSystemPlayer) {
            this.handler.postDelayed(() -> {
                if (topViewEndCallBack != null) {
                    long now = System.currentTimeMillis();
                    long dur = now - this.startTime;
                    topViewEndCallBack.prePlay(this.mPlayable, now, dur, true);
                }
            }, this.mSplashAd.getDisplayTimeInMillis() + 250L);
        }
        ALogWrapper.d("TopViewSplashHelper", "Top view splash play start");
    }

    /**
     * Called from both prepare callbacks and both surface callbacks, so surface and prepare may
     * arrive in either order. On the shared-player path the first call with a surface starts
     * preparing, and the call from the prepared callback starts playback.
     */
    private void startPlayback() {
        if (this.useSystemPlayer) {
            if (this.mediaPlayer != null && this.surface != null) {
                this.mediaPlayer.setSurface(this.surface);
                if (this.prepared) {
                    this.mediaPlayer.start();
                    this.onPlayStart();
                    if (this.mOriginInteraction != null) {
                        this.mOriginInteraction.onSplashAdVideoPlay(this.mSplashAd);
                    }
                }
            }
        } else if (this.playerManager != null && this.mPlayable != null && this.surface != null) {
            // Seeking to 0 on every call makes a recreated surface restart the video from the
            // beginning.
            this.playerManager.seekToPlay(0);
            this.playerManager.setSurface(this.surface);
            if (!this.prepared) {
                this.playerManager.prepare(this.mPlayable);
                this.playerManager.setMute(this.mute);
            } else {
                this.playerManager.start();
                this.playerManager.setMute(this.mute);
                if (this.mOriginInteraction != null) {
                    this.mOriginInteraction.onSplashAdVideoPlay(this.mSplashAd);
                }
            }
        }

    }

    /**
     * Makes the window full screen; the display-cutout layout is applied only when config enables
     * it and the device reports a notch.
     */
    private void setFullScreenFlags() {
        if (this.activity != null) {
            WindowManager.LayoutParams attrs = this.getHostWindow().getAttributes();
            attrs.flags |= 1024;
            this.getHostWindow().setAttributes(attrs);
            this.getHostWindow().addFlags(512);
            SplashAdConfig splashAdConfig = AdSettingKeys.SPLASH_CONFIG.getValue();
            if (splashAdConfig != null && splashAdConfig.isEnableTopViewNotch() && ScreenUtils.hasNotchInScreen(this.activity)) {
                ScreenUtils.setFullScreenWindowLayoutInDisplayCutout(this.getHostWindow());
            }
        }

    }

    /**
     * Computes the zoom's start and end heights. The reference width is the screen width for
     * landscape video and half of it otherwise, so with a 1080 px screen and zoom height 600,
     * portrait gives 600·1080/540 = 1200 and landscape gives 600. The start height is the real
     * display height.
     */
    public void fitFeedScale() {
        if (this.hasZoomInfo()) {
            ZoomAnimationUtils.ZoomInfo zoomInfo = topViewEndCallBack.getZoomInfo(this.mSplashAd);
            if (zoomInfo != null) {
                int w = isLandScapeVideo ? ResourceUtils.getScreenWidth() : ResourceUtils.getScreenWidth() / 2;
                int h = zoomInfo.getHeight() * ResourceUtils.getScreenWidth() / w;
                int y = ScreenUtils.getRealDisplayHeight(ResourceUtils.getContext());
                View root = this.mSplashAdView.findViewById(R.id.gae);
                this.clearWindowFlags();
                this.startZoomAnim(root, y, h);
                if (this.scaleAnimator != null) {
                    this.scaleAnimator.start();
                }
            }
        }

    }

    /**
     * Runs when the display time elapses or on a skip. It blocks further splash opening and starts
     * fade-then-zoom when zoom info exists; without a callback or ad view it just hides the
     * container. Play-over is reported only when not skipped.
     */
    public void onTopViewStart() {
        splashAdEndPlay = true;
        if (topViewEndCallBack != null && this.mSplashAdView != null) {
            SplashStopState.setStopOpenSplashAd(true);
            if (topViewEndCallBack.getZoomInfo(this.mSplashAd) != null) {
                this.scaleAnimPlaying = true;
                this.startFadeOut();
            }
        }

        if (topViewEndCallBack == null || this.mSplashAdView == null) {
            ViewGroup parentView = (ViewGroup)this.findViewById(this.parentView);
            if (parentView != null) {
                parentView.setVisibility(View.GONE);
            }
        }

        if (!isClickSkip) {
            this.mOriginInteraction.onSplashAdVideoPlayOver(this.mSplashAd, this.getVideoDuration(), this.getVideoLength());
            logTopViewEvent("Top view splash play over");
        }

    }

    /**
     * Resolves the current ad at construction with three outcomes: an SDK view (not a top view),
     * an ad without one (top view, id recorded) or neither (inactive). An app-quit subscription
     * reports a play break with code 7 and the current position.
     */
    public TopViewSplashHelper() {
        topViewActive = false;
        this.splashAdManager = SplashHelper.getSplashAdManager(ResourceUtils.getContext());
        this.splashAdManager.setUseNewSplashView(AdSettingKeys.SPLASH_CONFIG.getValue().isUseNewSplashView());
        this.splashAdNative = this.splashAdManager.getSplashAdNative();
        this.splashAdNative.setActionListener(this);
        if (this.splashAdManager.hasSplashAdNow()) {
            this.mSplashAd = this.splashAdManager.getCurrentSplashAd();
            this.sdkSplashView = this.splashAdNative.getSplashAdView(ResourceUtils.getContext());
            this.mOriginInteraction = this.splashAdNative.getOriginViewInteraction();
            this.addDisposable(GraphProvider.combinationGraph().activityMonitor().appQuit().subscribe((Consumer<Integer>) (integer) -> {
                if (this.mOriginInteraction != null) {
                    this.mOriginInteraction.onSplashAdVideoPlayBreak(this.mSplashAd, 7, this.getVideoDuration(), this.getVideoLength());
                }

            }));
            logTopViewEvent("request splash ad with " + (this.isColdStart ? "cold" : "warm") + " start");
            if (this.sdkSplashView != null) {
                logTopViewEvent("get sdk splash");
                topViewActive = false;
            } else if (this.mSplashAd != null) {
                splashAdId = this.mSplashAd.getSplashAdId();
                topViewActive = true;
                logTopViewEvent("get top view splash " + splashAdId);
            } else {
                topViewActive = false;
                logTopViewEvent("get top view splash but it is NULL???");
            }
        }

    }

    public static void setIsClickConvert(boolean isClickConvert) {
        TopViewSplashHelper.isClickConvert = isClickConvert;
    }

    public static void setIsLandScapeVideo(boolean isLandScapeVideo) {
        TopViewSplashHelper.isLandScapeVideo = isLandScapeVideo;
    }

    public static void setIsSplashAdEndPlay(boolean isSplashAdEndPlay) {
        splashAdEndPlay = isSplashAdEndPlay;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.onVideoCompleted();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.onPlayerPrepared();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Clears the callback only if it is the one registered, so an older owner cannot remove a
     * newer one.
     */
    public static void removeSplashAdTopEndCallBack(TopViewSplashCallback callback) {
        if (callback == topViewEndCallBack) {
            topViewEndCallBack = null;
        }

    }

    /**
     * Each newly set callback also gets the empty surface provider registered on it.
     */
    public static void setSplashAdTopEndCallBack(TopViewSplashCallback topViewEndCallBack) {
        TopViewSplashHelper.topViewEndCallBack = topViewEndCallBack;
        if (topViewEndCallBack != null) {
            TopViewSplashHelper.topViewEndCallBack.registerSurfaceListener(emptySurfaceListener);
        }

    }

    protected void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * Returns null until interceptSplash has stored an activity.
     */
    public <T extends View> T findViewById(int id) {
        return this.activity == null ? null : this.activity.findViewById(id);
    }

    /**
     * Returning false tells the TextureView not to release the texture itself; it is released here
     * and the surface field cleared.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surface = null;
        if (surface != null) {
            surface.release();
        }

        return false;
    }

    /**
     * Logs only when the splash config enables this logger.
     */
    public static void logTopViewEvent(String s) {
        if (AdSettingKeys.SPLASH_CONFIG.getValue().isTopviewEnableALogger()) {
            ALogWrapper.d("TopViewSplashHelper", s);
        }

    }

    /**
     * Starts the one-second play-time ticker on the main thread, with errors sent to a no-op
     * consumer. After the checker has been nulled by teardown, a later render does not restart it.
     */
    @Override
    public void onRender(long firstFrameTime) {
        this.onPlayStart();
        if (this.currentPlayTimeChecker != null) {
            this.currentPlayTime = Observable.interval(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(this.currentPlayTimeChecker, NoOpSplashConsumer.INSTANCE);
        }
    }

    @Override
    public void onSplashViewPreDraw(long startTime, String adId) {
    }

    /**
     * Takes the surface from the holder and tries to start; any exception is swallowed, leaving
     * playback waiting for the next callback.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (holder != null) {
                holder.setFormat(-3);
                this.surface = holder.getSurface();
                this.startPlayback();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Hides the view and releases the surface so startPlayback will not use a dead one.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.surfaceView != null) {
            this.surfaceView.setVisibility(View.INVISIBLE);
        }

        try {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The player is shared, so only prepare events for this helper's playable count.
     */
    @Override
    public void onPrepared(IPlayable playable, PlayItem playItem) {
        if (playable == this.mPlayable) {
            this.onPlayerPrepared();
        }

    }

    /**
     * Builds the click point from raw screen coordinates, or (0, 0) with no event, and marks
     * completion handled so no play-over follows the click.
     */
    private void reportAdClick(MotionEvent event) {
        int x = 0;
        int y = 0;
        if (event != null) {
            x = (int)event.getRawX();
            y = (int)event.getRawY();
        }

        ClickAreaInfo info = (new ClickAreaInfo.Builder()).setClickAdAreaPoint(x, y).setIsVideoArea(true).build();
        this.mHasHandledCompletion = true;
        this.mOriginInteraction.onSplashAdVideoClick(this.mSplashAd, info, this.getVideoDuration(), this.getVideoLength());
    }

    /**
     * curPlay is whole seconds. Before showSoundTime is reached the player is kept muted and the
     * remaining seconds are shown, for example "3" when showSoundTime is 5 and curPlay is 2. On
     * reaching it, the row collapses over 200 ms, sound is turned on and showSoundTime is zeroed,
     * so neither branch runs afterwards.
     */
    private void updateSoundCountdown(int curPlay) {
        int measuredWidth;
        if (curPlay == this.showSoundTime && this.showSoundTime != 0L) {
            ValueAnimator animation = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            measuredWidth = ((LinearLayout)this.topViewRootView.findViewById(R.id.bi7)).getMeasuredWidth();
            animation.addUpdateListener((animator) -> {
                float currentValue = (Float)animator.getAnimatedValue();
                ViewGroup.LayoutParams vl = ((LinearLayout)this.topViewRootView.findViewById(R.id.bi7)).getLayoutParams();
                // Width shrinks linearly: a 300 px row is 150 px at value 0.5 and 0 at value 1.
                vl.width = (int)((float)measuredWidth - (float)measuredWidth * currentValue);
                ((LinearLayout)this.topViewRootView.findViewById(R.id.bi7)).setLayoutParams(vl);
                ((TextView)this.topViewRootView.findViewById(R.id.bi5)).setAlpha(0.0F);
                ((TextView)this.topViewRootView.findViewById(R.id.bi6)).setAlpha(0.0F);
                // A linear animator ends on exactly 1.0, so the texts are hidden on the last
                // frame.
                if (currentValue == 1.0F) {
                    ((TextView)this.topViewRootView.findViewById(R.id.bi5)).setVisibility(View.GONE);
                    ((TextView)this.topViewRootView.findViewById(R.id.bi6)).setVisibility(View.GONE);
                }

            });
            animation.setDuration(200L);
            animation.setInterpolator(new LinearInterpolator());
            animation.start();
            this.setMuteState(this.topViewRootView, false);
            this.showSoundTime = 0L;
        } else if (this.topViewRootView != null && this.showSoundTime > (long)curPlay) {
            this.playerManager.setMute(true);
            ((TextView)this.topViewRootView.findViewById(R.id.bi5)).setText(this.showSoundTime - (long)curPlay + "");
        }

    }

    /**
     * Picks the render view from useSurfaceView and registers this helper for its surface
     * callbacks, which then drive startPlayback. A touch with action code 0 reports a click and is
     * consumed; other actions are not consumed.
     */
    private void setupSurface(View view) {
        Object view1;
        if (this.useSurfaceView()) {
            this.surfaceView = (SurfaceView)view.findViewById(R.id.gjm);
            this.surfaceView.setVisibility(View.VISIBLE);
            this.surfaceView.getHolder().addCallback(this);
            this.surfaceView.getHolder().setFormat(-3);
            view1 = this.surfaceView;
        } else {
            this.fixedTextureView = (FixedTextureView)view.findViewById(R.id.gmp);
            this.fixedTextureView.setVisibility(View.VISIBLE);
            this.fixedTextureView.setSurfaceTextureListener(this);
            // Resizing needs both video dimensions; the target height is the larger of screen
            // height and real display height.
            if (this.mSplashAd.getSplashVideoWidth() > 0 && this.mSplashAd.getSplashVideoHeight() > 0) {
                int screenDisplayHeight = Math.max(ResourceUtils.getScreenHeight(), ScreenUtils.getRealDisplayHeight(this.activity));
                this.fixedTextureView.resize(4, ResourceUtils.getScreenWidth(), screenDisplayHeight, this.mSplashAd.getSplashVideoWidth(), this.mSplashAd.getSplashVideoHeight());
            }

            view1 = this.fixedTextureView;
        }

        if (view1 != null) {
            ((View)view1).setOnTouchListener((v, event) -> {
                boolean handled = false;
                if (event.getAction() == 0) {
                    if (this.mOriginInteraction != null) {
                        this.reportAdClick(event);
                    }

                    handled = true;
                }

                return handled;
            });
        }

    }

    /**
     * Returns the SDK view unchanged when present. Otherwise it needs a cached video path and
     * returns null without one. initPlayer runs before setupSurface so the player exists when
     * surface callbacks call startPlayback.
     */
    public View getSplashAdView(ViewGroup parentView) {
        if (this.mSplashAd != null) {
            if (this.sdkSplashView != null) {
                playering = true;
                logTopViewEvent("intercept splash with sdk in " + (this.isColdStart ? "cold" : "warm") + " start");
                return this.sdkSplashView;
            } else {
                // The container is made visible before the cache path is checked, so it is visible
                // even when null is returned.
                parentView.setVisibility(View.VISIBLE);
                this.mOriginInteraction = this.splashAdNative.getOriginViewInteraction();
                if (this.mOriginInteraction instanceof OriginSplashAdInteraction) {
                    ((OriginSplashAdInteraction)this.mOriginInteraction).setSplashAdListener(this);
                }

                this.videoCachePath = this.mSplashAd.getVideoDiskCachePath();
                if (TextUtils.isEmpty(this.videoCachePath)) {
                    return null;
                } else {
                    // Posts true to the top-view status so observers know a video splash is
                    // coming.
                    this.splashInteractManager.topViewSplashStatus().postValue(true);
                    this.mPlayable = new LocalPathPlayable(this.videoCachePath);
                    this.initPlayer();
                    View root = SplashInflaters.createInflater(parentView.getContext()).inflate(R.layout.hd5, parentView, false);
                    this.topViewRootView = root;
                    this.setupSurface(root);
                    topViewActive = true;
                    this.setupSoundControl(root, true);
                    root.findViewById(R.id.e24).setOnClickListener(new TopViewClickListener(this));
                    ((ImageView)root.findViewById(R.id.e25)).setImageResource(R.drawable.d6l);
                    playering = true;
                    return root;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Does nothing while a fade or zoom is running. Otherwise it removes every pending handler
     * task, stops the ticker, clears all disposables (including the app-quit subscription) and
     * unregisters from the players. The shared player is stopped and onTopViewEnd called only when
     * shouldEndPlayer is still true, which is not the case after a completed zoom.
     */
    @Override
    public void onSplashAdEnd(View view) {
        if (!this.scaleAnimPlaying) {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }

            if (this.currentPlayTime != null && !this.currentPlayTime.isDisposed()) {
                this.currentPlayTime.dispose();
                this.currentPlayTime = null;
                // Nulling the checker keeps a later onRender from restarting the ticker.
                this.currentPlayTimeChecker = null;
            }

            if (this.splashInteractManager != null) {
                this.splashInteractManager.callSplashEnd();
            }

            if (this.disposables != null) {
                this.disposables.clear();
            }

            if (this.splashViewModel != null) {
                this.splashViewModel.onSplashDismiss();
            }

            playering = false;
            if (removeViewOnEnd) {
                ViewGroup parentView = (ViewGroup)this.findViewById(this.parentView);
                if (parentView != null) {
                    parentView.removeView(this.mSplashAdView);
                }

                this.clearWindowFlags();
            }

            if (this.playerManager != null) {
                this.playerManager.removeOnFirstPlayEndListener(this);
                this.playerManager.removePlayStateListener(this);
            }

            if (this.mediaPlayer != null) {
                this.mediaPlayer.setOnPreparedListener(null);
                this.mediaPlayer.setOnCompletionListener(null);
            }

            if (this.mediaPlayer != null) {
                this.mediaPlayer.setSurface(null);
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }

            if (this.shouldEndPlayer) {
                if (this.playerManager != null) {
                    this.playerManager.setSurface(null);
                    this.playerManager.stop();
                    this.playerManager.release();
                }

                if (topViewEndCallBack != null) {
                    topViewEndCallBack.onTopViewEnd();
                }
            }

            // Both flags are reset so the helper can be used again for the next splash.
            this.prepared = false;
            this.shouldEndPlayer = true;
        }
    }

    /**
     * Hides the sound control and animates the root from a top-left pivot to the feed slot. The
     * scale is zoom width over screen width, so 540 on a 1080 px screen gives 0.5; the target y
     * adds the status bar height (0 on MIUI) and subtracts the splash view's screen y.
     */
    public void scaleTopViewToFeed(final int locationY) {
        if (this.hasZoomInfo()) {
            if (this.topViewRootView != null) {
                ((FrameLayout)this.topViewRootView.findViewById(R.id.an2)).setVisibility(View.GONE);
            }

            ZoomAnimationUtils.ZoomInfo zoomInfo = topViewEndCallBack.getZoomInfo(this.mSplashAd);
            View root = this.mSplashAdView.findViewById(R.id.gae);
            int statusBarHeight = ToolUtils.isMiui() ? 0 : ResourceUtils.getStatusBarHeight();
            long topviewPlusFeedAnimDuration = AdSettingKeys.SPLASH_CONFIG.getValue().getTopviewPlusFeedAnimDuration();
            float ratio = (float)zoomInfo.getWidth() * 1.0F / (float) ResourceUtils.getScreenWidth();
            root.setPivotX(0.0F);
            root.setPivotY(0.0F);
            root.animate().scaleX(ratio).scaleY(ratio).x((float)zoomInfo.getScreenX()).y((float)(statusBarHeight + zoomInfo.getScreenY() - locationY)).setDuration(topviewPlusFeedAnimDuration).setInterpolator(new InterpolatorUtils.CubicBezierInterpolator(0.76F, 0.0F, 0.24F, 1.0F)).start();
        }
    }

    /**
     * With a callback that is in top-view mode, a skip goes through the zoom path with the skip
     * flag set; otherwise it posts false to the top-view status and reports the skip at once.
     */
    final void skipTopView(View view) {
        if (topViewEndCallBack != null && this.mSplashAdView != null && topViewEndCallBack.isTopView()) {
            isClickSkip = true;
            this.onTopViewStart();
        } else {
            this.splashInteractManager.topViewSplashStatus().postValue(false);
            if (this.mOriginInteraction != null) {
                this.mOriginInteraction.onSplashAdVideoSkip(this.mSplashAd, this.getVideoDuration(), this.getVideoLength());
            }

            this.mHasHandledCompletion = true;
        }
    }

    /**
     * Expects playerManager, splashViewModel and mPlayable to be non-null; the volume is reapplied
     * on every change before setting mute on player and playable.
     */
    private void setMuteState(View view, boolean mute) {
        this.mute = mute;
        this.playerManager.setVolume(this.splashViewModel.getAudioVolumeMax(this.playerManager, this.activity));
        this.playerManager.setMute(this.mute);
        this.mPlayable.setMute(this.mute);
        ((ImageView)view.findViewById(R.id.awn)).setImageResource(this.mute ? R.drawable.wn : R.drawable.wm);
    }

    /**
     * Acts only when the ad has URL entities. It pauses playback and, one second later, ends the
     * splash and asks the callback to prepare the playable; the click flag keeps the delayed
     * display-time task from starting the zoom.
     */
    @Override
    public void onSplashAdClick(View view, SplashAd splashAd) {
        if (splashAd != null && !Lists.isEmpty(splashAd.getUrlEntities())) {
            isClickConvert = true;
            playering = false;
            if (SplashAdOpener.onSplashAdClick(this.activity, splashAd) && !this.hotsoonAdConsumed) {
                this.hotsoonAdConsumed = true;
                MonitorManager.monitorCommonLog("hotsoon_ad_consumed", null, null);
            }

            splashAdEndPlay = true;
            this.onPause();
            this.handler.postDelayed(() -> {
                this.onSplashAdEnd(this.mSplashAdView);
                if (topViewEndCallBack != null) {
                    topViewEndCallBack.prepareLocalPath(this.mPlayable, true);
                }

            }, 1000L);
        }
    }

    /**
     * Converts the ad's sound time from milliseconds to seconds, so 3500 becomes 3. With the icon
     * shown, a positive time shows the countdown row and reports othershow; otherwise the icon
     * reflects mute and the row is hidden.
     */
    private void setupSoundControl(View view, boolean firstInitSound) {
        this.showSoundTime = this.mSplashAd.getShowSoundTime() / 1000L;
        if (firstInitSound) {
            this.initSoundState();
        }

        if (this.showSoundIcon) {
            ((FrameLayout)view.findViewById(R.id.an2)).setVisibility(View.VISIBLE);
            // The countdown text is set through topViewRootView, so that field must already point
            // at this view, as getSplashAdView arranges.
            if (this.showSoundTime > 0L) {
                ((LinearLayout)view.findViewById(R.id.bi7)).setVisibility(View.VISIBLE);
                ((TextView)view.findViewById(R.id.bi5)).setVisibility(View.VISIBLE);
                ((TextView)view.findViewById(R.id.bi6)).setVisibility(View.VISIBLE);
                ((ImageView)view.findViewById(R.id.awn)).setImageResource(R.drawable.wm);
                ((TextView)this.topViewRootView.findViewById(R.id.bi5)).setText(this.showSoundTime + "");
                this.reportOtherShow();
            } else {
                ((ImageView)view.findViewById(R.id.awn)).setImageResource(this.mute ? R.drawable.wn : R.drawable.wm);
                ((LinearLayout)view.findViewById(R.id.bi7)).setVisibility(View.GONE);
            }

            ((FrameLayout)view.findViewById(R.id.an2)).setOnClickListener(new TopViewSplashClickListener(this, view));
        } else {
            ((FrameLayout)view.findViewById(R.id.an2)).setVisibility(View.GONE);
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Wraps the texture in a Surface and tries to start; exceptions are swallowed.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        try {
            this.surface = new Surface(texture);
            this.startPlayback();
        } catch (Exception e) {
        }

    }

    /**
     * Builds the zoom animator once. diffY is the height drop; with a start of 2340 and target
     * 1200 it is 1140, so at value 0.5 the root is 1770 px tall. When diffY is zero or there is no
     * zoom info, only the position and scale move.
     */
    private void startZoomAnim(View root, float startHeight, float dropHeight) {
        if (this.scaleAnimator == null) {
            final float diffY = startHeight - dropHeight;
            float offset = diffY / 2.0F;
            int[] location = new int[2];
            this.mSplashAdView.getLocationOnScreen(location);
            final int locationY = location != null && location.length >= 2 ? location[1] : 0;
            final ZoomAnimationUtils.ZoomInfo zoomInfo = topViewEndCallBack.getZoomInfo(this.mSplashAd);
            if (diffY != 0.0F && zoomInfo != null) {
                float[] startScaleValues = this.fixedTextureView.getScale(4, ResourceUtils.getScreenWidth(), (int)startHeight, this.mSplashAd.getSplashVideoWidth(), this.mSplashAd.getSplashVideoHeight());
                final int screenWidth = ResourceUtils.getScreenWidth();
                final long topviewPlusFeedAnimDuration = AdSettingKeys.SPLASH_CONFIG.getValue().getTopviewPlusFeedAnimDuration();
                this.scaleAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F}).setDuration(topviewPlusFeedAnimDuration);
                this.scaleAnimator.setInterpolator(new InterpolatorUtils.CubicBezierInterpolator(0.76F, 0.0F, 0.24F, 1.0F));
                this.scaleAnimator.addUpdateListener((animation) -> {
                    if (root != null && animation != null) {
                        float currentValue1 = (Float)animation.getAnimatedValue();
                        int topMargin = (int)(startHeight - diffY * currentValue1);
                        ViewGroup.LayoutParams vl = root.getLayoutParams();
                        vl.height = topMargin;
                        root.setLayoutParams(vl);
                        if (this.fixedTextureView != null) {
                            // Landscape video targets videoW·zoomH/(videoH·zoomW): 1920×1080 into
                            // a 1080×608 slot gives about 1.0008; portrait targets 1.0.
                            float targetScaleX = isLandScapeVideo ? this.mSplashAd.getSplashVideoWidth() * 1.0F * zoomInfo.getHeight() / (this.mSplashAd.getSplashVideoHeight() * zoomInfo.getWidth()) : 1.0F;
                            float currentScaleX = startScaleValues[0] + (targetScaleX - startScaleValues[0]) * currentValue1;
                            this.sx = currentScaleX;
                            // sy is chosen so sx·startHeight = sy·currentHeight, keeping the
                            // texture's content height tied to the shrinking view.
                            this.sy = startHeight * currentScaleX / (float)topMargin;
                            this.fixedTextureView.resize(screenWidth, topMargin, currentScaleX, this.sy);
                        }

                    }
                });
                // The move and scale to the feed slot start alongside the height animation;
                // preTopViewAnim is skipped after a click.
                this.scaleAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        TopViewSplashHelper.this.scaleTopViewToFeed(locationY);
                        if (TopViewSplashHelper.topViewEndCallBack != null && !TopViewSplashHelper.isClickConvert) {
                            TopViewSplashHelper.topViewEndCallBack.preTopViewAnim();
                        }

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // On end the last frame is captured, the container hidden and the playable
                        // and bitmap handed to the callback. shouldEndPlayer is cleared so the
                        // player keeps running, and scaleAnimPlaying is cleared so onSplashAdEnd
                        // can proceed.
                        super.onAnimationStart(animation);
                        if (TopViewSplashHelper.this.fixedTextureView != null) {
                            TopViewSplashHelper.this.mScaleEndBitmap = TopViewSplashHelper.this.fixedTextureView.getBitmap((int) ((float) TopViewSplashHelper.this.mSplashAd.getSplashVideoWidth() / TopViewSplashHelper.this.sy), (int)((float)TopViewSplashHelper.this.mSplashAd.getSplashVideoHeight() / TopViewSplashHelper.this.sx));
                        }

                        ViewGroup parent = (ViewGroup)TopViewSplashHelper.this.findViewById(TopViewSplashHelper.this.parentView);
                        if (parent != null) {
                            parent.setVisibility(View.GONE);
                        }

                        if (TopViewSplashHelper.topViewEndCallBack != null) {
                            TopViewSplashHelper.topViewEndCallBack.showSoundTime(TopViewSplashHelper.this.showSoundTime);
                            TopViewSplashHelper.topViewEndCallBack.startTopViewPlay(TopViewSplashHelper.this.mPlayable, TopViewSplashHelper.this.mScaleEndBitmap);
                            TopViewSplashHelper.topViewEndCallBack.unregisterSurfaceListener();
                        }

                        if (TopViewSplashHelper.this.currentPlayTime != null && !TopViewSplashHelper.this.currentPlayTime.isDisposed()) {
                            TopViewSplashHelper.this.currentPlayTime.dispose();
                            TopViewSplashHelper.this.currentPlayTime = null;
                            TopViewSplashHelper.this.currentPlayTimeChecker = null;
                        }

                        TopViewSplashHelper.this.shouldEndPlayer = false;
                        TopViewSplashHelper.this.scaleAnimPlaying = false;
                        // A normal end re-allows splash opening and tears down the splash; a
                        // skipped end only reports the skip and marks completion handled.
                        if (!isClickSkip) {
                            SplashStopState.setStopOpenSplashAd(false);
                            TopViewSplashHelper.this.onSplashAdEnd(TopViewSplashHelper.this.mSplashAdView);
                        } else {
                            TopViewSplashHelper.this.splashInteractManager.topViewSplashStatus().postValue(false);
                            if (TopViewSplashHelper.this.mOriginInteraction != null) {
                                TopViewSplashHelper.this.mOriginInteraction.onSplashAdVideoSkip(TopViewSplashHelper.this.mSplashAd, TopViewSplashHelper.this.getVideoDuration(), TopViewSplashHelper.this.getVideoLength());
                            }

                            TopViewSplashHelper.this.mHasHandledCompletion = true;
                        }

                    }
                });
            } else {
                this.scaleTopViewToFeed(locationY);
            }
        }

    }

    /**
     * Does nothing when the minor-control status is open. Otherwise it stores the activity,
     * container id and managers, and resets the click flags before building the view. A null view
     * dismisses the splash and signals its end; a real one is added to the container and announced
     * as started.
     */
    public void interceptSplash(Activity act, SplashViewModel vm, Lazy<SplashMigrationChecker> splashDataMigrationCheckProvider, Lazy<SplashService> interactManagerLazy, int viewId, boolean isColdStart, boolean removeOnEnd) {
        if (!GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
            this.parentView = viewId;
            this.activity = act;
            this.isColdStart = isColdStart;
            this.splashViewModel = vm;
            removeViewOnEnd = removeOnEnd;
            SplashService interactManager = interactManagerLazy.get();
            this.splashInteractManager = interactManager;
            setIsClickConvert(false);
            isClickSkip = false;
            SplashHelper.isColdStart(isColdStart);
            // On a cold start the data migration check is told to skip.
            if (splashDataMigrationCheckProvider != null && splashDataMigrationCheckProvider.get() != null && isColdStart) {
                splashDataMigrationCheckProvider.get().setSkipCheck(true);
            }

            ViewGroup container = (ViewGroup) this.findViewById(viewId);
            // The container background is removed only when the overdraw setting is on and side
            // navigation is active.
            if (QualitySettingKeys.VIEW_OVERDRAW_OPT.getValue().booleanValue() && container != null && GraphProvider.combinationGraph().provideINavAb().isSideNav()) {
                container.setBackground(null);
            }

            this.mSplashAdView = this.getSplashAdView(container);
            if (this.mSplashAdView == null) {
                if (vm != null) {
                    vm.onSplashDismiss();
                }

                if (interactManagerLazy != null) {
                    interactManagerLazy.get().callSplashEnd();
                }

            } else {
                // The window takes the same pixel format as the SurfaceView when that path is
                // used.
                if (this.activity != null && this.useSurfaceView()) {
                    this.activity.getWindow().setFormat(-3);
                }

                if (removeOnEnd) {
                    this.setFullScreenFlags();
                }

                container.addView(this.mSplashAdView);
                interactManager.callSplashStart(true);
                if (vm != null) {
                    vm.onSplashDisplay();
                }

                try {
                    LaunchTraceManager.cancelTrace();
                } catch (Exception e) {
                }

                MonitorManager.monitorCommonLog("hotsoon_ad_show_log", null, null);
            }
        }
    }

    /**
     * Values compared against the ad's sound-control field in initSoundState.
     */
    static enum SoundControl {
        NO_SOUND_ICON(0), DEFAULT_MUTE(1), DEFAULT_NOT_MUTE(2);

        int mSoundControlInfo;

        public int getmSoundControlInfo() {
            return this.mSoundControlInfo;
        }

        private SoundControl(int soundControlInfo) {
            this.mSoundControlInfo = soundControlInfo;
        }
    }
}
