/*
 * Wraps a shared, muted media player in a FrameLayout to play one ad's video and report its ad
 * events. Playback runs in a loop: tryPlay prepares the ad, onPrepared marks it prepared and calls
 * tryPlay again to start it, and onRender on the first frame fires onPlayStart. onEachPlayEnd then
 * reports completion and rearms the checks for the next loop. Because the player is shared, most
 * actions first ask isCurrentItem whether the player's media is still this ad. A 100 ms poll
 * compares the play position with the ad's effective play time and sends one valid-play track per
 * loop, and release clears the flags, the listeners and the Surface.
 */
package com.ss.android.ugc.live.ad.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.android.livesdkapi.view.IAdVideoView;
import com.bytedance.android.livesdkproxy.util.LiveAdUtils;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.LocalPathPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.view.SimpleSurfaceTextureListener;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Built only through createView, since the constructor is private.
 */
public class AdVideoView extends FrameLayout implements View.OnClickListener, IAdVideoView, ListenableMediaPlayer.EachPlayEndListener, ListenableMediaPlayer.FirstPlayEndListener, ListenableMediaPlayer.PlaybackListener {
    /**
     * Comes from the dependency graph and may hold another item's media, so callers check
     * isCurrentItem before acting on it.
     */
    public ListenableMediaPlayer playerManager;
    /**
     * Becomes true at the first rendered frame after a reset, so onPlayStart runs once until
     * resetState clears it.
     */
    private boolean rendered;

    /**
     * 广告的数据模型
     */
    private SSAd ad;
    private TextureView textureView;
    /**
     * Set by onPrepared for this ad and cleared on a stop, an error or release. tryPlay reads it
     * together with paused to choose between resume, prepare and start.
     */
    private boolean prepared;
    private boolean paused;
    /**
     * Handle of the 100 ms position poll; it is null or disposed when no check is running.
     */
    private Disposable effectiveCheckDisposable;
    /**
     * Threshold in milliseconds for the valid-play track, set in startEffectivePlayCheck.
     */
    private long effectivePlayTimeMs;
    /**
     * Keeps this view from being added to the player's listener lists twice.
     */
    private boolean listenerAttached;

    private OnSizeChangeListener sizeChangeListener;
    private StateListener stateListener;
    public Surface mSurface;

    public void BaseADVideoView__onClick$___twin___(View view) {

    }

    @Override
    public long getCurrentId() {
        // 0 means no ad is bound.
        return ad == null ? 0 : ad.getId();
    }

    @Override
    public boolean isPlaying() {
        if (playerManager != null) {
            return playerManager.isPlaying();
        }
        return false;
    }

    @Override
    public void resize(int width, int height) {
        // Expects the layout params to exist, which holds once the view has been added to a
        // parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    @Override
    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    @Override
    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    /**
     * Rebinds the ad and re-registers the listeners, which also attaches them if the player was
     * obtained earlier without them.
     */
    public void setmAdItem(SSAd item) {
        ad = item;
        registerPlayListener();
    }

    protected int getLayoutID() {
        return R.layout.ad_video_view;
    }

    /**
     * Clears the three playback flags only when prepare is true; a false argument does nothing.
     */
    private void resetState(boolean prepare) {
        if (prepare) {
            rendered = false;
            paused = false;
            prepared = false;
        }
    }

    /**
     * Runs once per preparation from onRender, so the start stats and the valid-play poll begin at
     * the first drawn frame rather than at prepare time.
     */
    public void onPlayStart() {
        if (stateListener != null) {
            stateListener.onStartPlay();
        }
        startEffectivePlayCheck();
        sendPlayStats();
    }

    public void initPlayerView() {

    }

    public void sendPlayStats() {
        AdEventReporter.sendAdPlayStats(GraphProvider.combinationGraph().context(), ad, 1, this);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onClick(View v) {
        ViewHookHelper.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    protected void setUpPlayer() {
        // The player is muted here and again before every tryPlay.
        playerManager = GraphProvider.combinationGraph().providePlayerManager();
        if (playerManager != null) {
            playerManager.setMute(true);
        }
        registerPlayListener();
    }

    @Override
    public void pausePlay() {
        // Detaches the listeners first so no prepare or end callbacks reach this view while it is
        // paused; tryPlay registers them again.
        removePlayListener();
        pauseInternal("");
    }

    @Override
    public void releaseEffecttivePlayCheck() {
        if (effectiveCheckDisposable != null && !effectiveCheckDisposable.isDisposed()) {
            effectiveCheckDisposable.dispose();
            effectiveCheckDisposable = null;
        }
    }

    @Override
    public synchronized void removePlayListener() {
        if (playerManager != null && listenerAttached) {
            listenerAttached = false;
            playerManager.removeOnFirstPlayEndListener(this);
            playerManager.removePlayStateListener(this);
            playerManager.removeOnEachTimePlayEndListener(this);
        }
    }

    /**
     * Always detaches before attaching, so repeated calls leave a single registration in each
     * listener list.
     */
    protected synchronized void registerPlayListener() {
        if (listenerAttached) {
            removePlayListener();
        }
        if (playerManager != null && !listenerAttached) {
            listenerAttached = true;
            playerManager.addOnFirstPlayEndListener(this);
            playerManager.addPlayStateListener(this);
            playerManager.addOnEachTimePlayEndListener(this);
        }
    }

    protected void startEffectivePlayCheck() {
        // Cancels any earlier poll, so at most one poll runs at a time.
        releaseEffecttivePlayCheck();
        if (!hasEffectivePlayTrack()) {
            return;
        }
        // The configured time is multiplied by 1000 to get milliseconds, so a value of 3 gives a
        // threshold of 3000 ms.
        effectivePlayTimeMs = 1000L * ad.getVideoInfo().getEffectivePlayTime();
        // Poll the play position until the effective play time is reached
        effectiveCheckDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    // Each tick checks that the player still holds this ad and that the ad has a
                    // video model. If not, the poll stops itself instead of reporting another
                    // item's position.
                    if (playerManager != null && hasVideoModel(ad) && isCurrentItem(ad)) {
                        onPlayTimeUpdate(playerManager.getCurPlayTime());
                    } else {
                        releaseEffecttivePlayCheck();
                    }
                }, EmptyConsumer.EMPTY);
    }

    /**
     * True only when there is a positive effective play time and at least one track URL to send
     * to.
     */
    protected boolean hasEffectivePlayTrack() {
        return ad != null
                && ad.getVideoInfo() != null
                && ad.getVideoInfo().getEffectivePlayTime() > 0
                && !Lists.isEmpty(ad.getVideoInfo().getEffectivePlayTrackUrlList());
    }

    @Override
    public void release() {
        if (stateListener != null) {
            stateListener.onRelease();
        }
        // Clearing ad makes later tryPlay and resumePlay calls return early.
        resetState(true);
        ad = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (playerManager != null) {
            removePlayListener();
            // Detaches the surface before releasing the player.
            playerManager.setSurface(null);
            playerManager.release();
        }
    }

    @Override
    public void resumePlay() {
        // With the Wi-Fi-only setting on and no Wi-Fi connection, playback is not resumed.
        if (SettingKeys2.FEED_LANDSCAPE_PLAY_WIFI_ONLY.getValue()
                && !NetworkUtils.isWifi(GraphProvider.combinationGraph().context())) {
            return;
        }
        // If the player is already playing, or has loaded another item, there is nothing to
        // resume.
        if (ad == null || playerManager == null || playerManager.isPlaying()) {
            return;
        }
        if (!isCurrentItem(ad)) {
            return;
        }
        paused = false;
        playerManager.resume(ad);
    }

    @Override
    public void sendPlayBreakStats() {
        // Break stats carry the current position, so they are sent only while this ad is the
        // player's media.
        if (!isCurrentItem(ad) || playerManager == null) {
            return;
        }
        AdEventReporter.sendAdPlayBreakStats(GraphProvider.combinationGraph().context(),
                ad, playerManager.getCurPlayTime(), 1, true, false, this);
    }

    @Override
    public int getState() {
        // Maps the player states Idle through End to 0 through 8 in the order checked below. -1
        // means there is no player or the state is not one of these.
        int state = -1;
        if (playerManager != null) {
            if (playerManager.getState() == IMediaPlayer.State.Idle) {
                state = 0;
            } else if (playerManager.getState() == IMediaPlayer.State.Initialized) {
                state = 1;
            } else if (playerManager.getState() == IMediaPlayer.State.Preparing) {
                state = 2;
            } else if (playerManager.getState() == IMediaPlayer.State.Prepared) {
                state = 3;
            } else if (playerManager.getState() == IMediaPlayer.State.Started) {
                state = 4;
            } else if (playerManager.getState() == IMediaPlayer.State.Paused) {
                state = 5;
            } else if (playerManager.getState() == IMediaPlayer.State.Stopped) {
                state = 6;
            } else if (playerManager.getState() == IMediaPlayer.State.Error) {
                state = 7;
            } else if (playerManager.getState() == IMediaPlayer.State.End) {
                state = 8;
            }
        }
        return state;
    }

    @Override
    public void onBuffering(boolean buffering, long bufferLength) {

    }

    @Override
    public void onBufferUpdate(int bufferLength) {

    }

    @Override
    public void onEachPlayEnd() {
        // Completion is reported only for a full loop of this ad that was prepared and not paused.
        // The second call starts the play stats for the next loop.
        if (isCurrentItem(ad) && prepared && !paused) {
            // The duration comes in seconds and is converted to milliseconds, so 15.5 becomes
            // 15500; missing video info gives 0.
            long duration = (ad != null && ad.getVideoInfo() != null) ? (long) (1000.0 * ad.getVideoInfo().getVideoDuration()) : 0L;
            AdEventReporter.sendAdPlayOverStats(GraphProvider.combinationGraph().context(), ad, 1, duration);
            AdEventReporter.sendAdPlayStats(GraphProvider.combinationGraph().context(), ad, 1, this);
        }
        // Rearms the valid-play poll so each loop can send its own valid-play track.
        startEffectivePlayCheck();
        if (stateListener != null) {
            stateListener.onEachPlayEnd();
        }
    }

    @Override
    public void onError(int netLength, int speed, Object error) {
        // After a failed play the view is unprepared, so the next tryPlay calls prepare again.
        resetState(true);
    }

    @Override
    public void onPrepare(IPlayable item) {

    }

    @Override
    public void tryPlay() {
        // Returns when there is no player or ad, or when Wi-Fi-only play is on and the device is
        // off Wi-Fi.
        if (playerManager == null || ad == null
                || (SettingKeys2.FEED_LANDSCAPE_PLAY_WIFI_ONLY.getValue()
                && !NetworkUtils.isWifi(GraphProvider.combinationGraph().context()))) {
            return;
        }
        registerPlayListener();

        // If the shared player holds other media, it is stopped and this ad must be prepared from
        // the start.
        if(!isCurrentItem(ad)){
            playerManager.stop();
            prepared = false;
        }

        if (playerManager != null) {
            playerManager.setMute(true);
            // Paused and prepared resumes playback. Not prepared calls prepare and waits for
            // onPrepared, which calls tryPlay again. Prepared and not paused starts playback. In
            // both of the last two cases the surface is reattached if one exists.
            if (paused && prepared) {
                resumePlay();
            } else if(!prepared) {
                playerManager.prepare(ad);
                if (mSurface != null) {
                    playerManager.setSurface(mSurface);
                }
            } else {
                playerManager.start();
                if (mSurface != null) {
                    playerManager.setSurface(mSurface);
                }
            }
        }
    }

    /**
     * Returns null for a null context; otherwise it builds the view and binds the ad.
     */
    public static AdVideoView createView(Context context, SSAd ad) {
        if (context == null) {
            return null;
        }
        AdVideoView view = new AdVideoView(context);
        view.setmAdItem(ad);
        return view;
    }

    @Override
    public void onPrepared(IPlayable item, PlayItem playItem) {
        // Ignores prepare callbacks for other media; for this ad, the second tryPlay pass reaches
        // start.
        if (isCurrentItem(ad)) {
            prepared = true;
            tryPlay();
        }
    }

    @Override
    public void onRender(long renderTimestamp) {
        // Only the first render after a reset counts as a play start.
        if (!rendered) {
            rendered = true;
            onPlayStart();
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
        // Only state value 1 is forwarded, as onRender on the state listener.
        if (state == 1 && stateListener != null) {
            stateListener.onRender();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void init() {
        initPlayerView();
    }


    @Override
    public void onFirstPlayEnd() {
    }

    private AdVideoView(Context context) {
        super(context);
        // Inflates the layout before setting up the player, using the inflater chosen by
        // ViewHookHelper.createInflater.
        ViewHookHelper.createInflater(context).inflate(getLayoutID(), this);
        setUpPlayer();
    }

    @Override
    public void setData(JSONObject data) {
        // Stops the current playback before binding the ad converted from JSON, so the old video
        // does not keep running under the new ad.
        if (playerManager != null) {
            playerManager.stop();
        }
        setmAdItem(LiveAdUtils.liveItem2SSAd(data));
    }

    /**
     * Builds the key that isCurrentItem compares. It is the mix id for Media, SSAd and
     * LocalPathPlayable, the id as text for other playables, and an empty string for null.
     */
    private String getPlayableMixId(IPlayable playable) {
        if (playable == null) {
            return "";
        }
        String mixId = String.valueOf(playable.getId());
        if (playable instanceof Media) {
            mixId = ((Media) playable).getMixId();
        } else if (playable instanceof SSAd) {
            mixId = ((SSAd) playable).getMixId();
        } else if (playable instanceof LocalPathPlayable) {
            mixId = ((LocalPathPlayable) playable).getMixId();
        }
        return mixId;
    }

    @Override
    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
        // If the texture already has a SurfaceTexture, the surface is attached at once. Otherwise
        // it is attached when the listener reports the texture available, which also retries
        // playback.
        if(this.textureView != null){
            if(this.textureView.getSurfaceTexture() != null) {
                mSurface = new Surface(this.textureView.getSurfaceTexture());
                playerManager.setSurface(mSurface);
            }
            this.textureView.setSurfaceTextureListener(new SimpleSurfaceTextureListener() {
                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Clears mSurface so tryPlay does not hand the player a surface whose texture
                    // is gone.
                    surface.release();
                    mSurface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    mSurface = new Surface(surface);
                    playerManager.setSurface(mSurface);
                    tryPlay();
                }
            });
        }
    }

    public void onPlayTimeUpdate(long curPlayTime) {
        // Runs every 100 ms from the poll; below the threshold, or with no ad, nothing happens.
        // With a threshold of 3000, a position of 2900 waits and 3000 sends.
        if (curPlayTime < effectivePlayTimeMs || ad == null) {
            return;
        }
        // Stops the poll before sending, so each armed check sends only one track.
        releaseEffecttivePlayCheck();
        if (ad.getVideoInfo() == null || Lists.isEmpty(ad.getVideoInfo().getEffectivePlayTrackUrlList())) {
            return;
        }
        // Sent as the event "play_valid" to the ad's effective-play track URLs.
        SSAdEventData event = AdEventReporter2.buildTrackEventData(ad.getId(), "play_valid", ad.getLogExtra());
        GraphProvider.combinationGraph().provideIC2STrackerService()
                .onC2SPlayEffectively(null, ad.getVideoInfo().getEffectivePlayTrackUrlList(), event);
    }


    protected void pauseInternal(String excludeId) {
        // The state listener hears of the pause request even when the checks below skip the actual
        // pause.
        if (stateListener != null) {
            stateListener.onPausePlay();
        }
        if (paused) {
            return;
        }
        // There is nothing to pause when the player is not playing or has another item loaded.
        if (playerManager == null || !playerManager.isPlaying()) {
            return;
        }
        if (!isCurrentItem(ad)) {
            return;
        }
        playerManager.pause();
        paused = true;
        // The poll stays stopped while paused, until startEffectivePlayCheck runs again.
        releaseEffecttivePlayCheck();
    }

    protected boolean hasVideoModel(SSAd item) {
        return item != null && item.getVideoModel() != null;
    }

    /**
     * True when the player's media is this same object or has the same mix id.
     */
    protected boolean isCurrentItem(Item item) {
        boolean isCurrentItem = false;
        if (item != null && playerManager != null) {
            IPlayable playable = playerManager.getPlayingMedia();
            if (playable != null) {
                isCurrentItem = playable == item || TextUtils.equals(item.getMixId(), getPlayableMixId(playable));
            }

        }
        return isCurrentItem;
    }
}
