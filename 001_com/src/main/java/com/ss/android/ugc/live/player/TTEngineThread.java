/*
 * Adapts a video engine to the app's player interface and walks a media's candidate streams,
 * moving to the next one on error. prepare(media, options) releases any current engine, asks the
 * preload service for the media's play items, and hands the first item's URL to an engine that is
 * reused or newly created. Engine callbacks in mListener update the state field and forward events
 * through the BasePlayer dispatch methods. When an item fails, it is dropped and the next is
 * prepared on the same engine, and an H.265 failure is recorded per media id in a static set so
 * later prepares skip H.265 items. On release the engine is detached and then either parked in
 * EngineHolder for reuse or released, depending on settings.
 */
package com.ss.android.ugc.live.player;

import android.view.Surface;

import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.bytedance.monitor.common.api.ensure.EnsureManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.PlayOptions;
import com.ss.android.ugc.core.utils.NoNullRepeatList;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoBufferListener;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.log.VideoEventListener;
import com.ss.ttvideoengine.log.VideoEventManager;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class TTEngineThread extends BasePlayer implements VideoEventListener {
    /**
     * Media ids whose H.265 item failed in onError. The set is static, so it is shared by every
     * instance, and nothing shown ever removes an id from it.
     */
    public static final Set<Object> H265_ERROR_MEDIAS = new HashSet<>();
    /**
     * Remaining candidates for the current media; index 0 is the item being played. onError
     * removes the head, so the list shrinks with each failure until it is empty.
     */
    public final List<PlayItem> playItems;
    /**
     * Every item the preload service returned, including H.265 items filtered out of playItems, so
     * isVideoH265 still reflects the media itself after failures.
     */
    private final List<PlayItem> allPlayItems;
    private final IPreloadService preloadService;
    /**
     * Forwards the engine's buffer start and end as dispatchOnBuffering(true/false); the reported
     * buffer length is not used.
     */
    private VideoBufferListener bufferListener = new VideoBufferListener() {
        @Override
        public void onBufferStart(int bufferLength) {
            dispatchOnBuffering(true);
        }

        @Override
        public void onBufferEnd(int bufferLength) {
            dispatchOnBuffering(false);
        }
    };
    public IMediaPlayer.State state = IMediaPlayer.State.Idle;
    /**
     * Volatile because release() can null it while other methods run; most getters copy it into a
     * local before the null check so the call cannot see a null.
     */
    public volatile TTVideoEngine mPlayer;
    public IPlayable media;
    /**
     * Held weakly and kept even while no engine exists, so ensurePlayer and the onError retry can
     * reattach the last surface if it is still valid.
     */
    public WeakReference<Surface> surfaceRef;
    /**
     * Parks a stopped engine when engine reuse is enabled, and ensurePlayer takes it back before
     * it creates a new engine.
     */
    private EngineHolder tempStore;
    /**
     * Attached to the engine in ensurePlayer and detached in releaseAsync, so a parked or released
     * engine no longer drives this instance.
     */
    private VideoEngineListener mListener = new VideoEngineListener() {

        @Override
        public void onCompletion(TTVideoEngine ttVideoEngine) {
            logD("onSeekCompletion");
            dispatchOnEachPlayEnd();
        }

        @Override
        public void onPrepare(TTVideoEngine ttVideoEngine) {
            logD("onPrepare");
            dispatchOnPrepare();
        }

        @Override
        public void onPrepared(TTVideoEngine ttVideoEngine) {
            logD("onPrepared");
            // Moves to Prepared only when State.isPrepared does not already accept the current
            // state, so a repeated callback does not overwrite it.
            if (!IMediaPlayer.State.isPrepared(state)) {
                state = IMediaPlayer.State.Prepared;
            }
            dispatchOnPrepared();
        }

        @Override
        public void onRenderStart(TTVideoEngine ttVideoEngine) {
            logD("onRenderStart");
            // A render start with no items is reported through EnsureManager and nothing is
            // dispatched. Otherwise the head item records the engine bitrate, truncated from float
            // to long.
            if (CollectionUtils2.isEmpty(playItems)) {
                EnsureManager.ensureNotReachHere("TTEngineThread playItems " + playItems + "  state " + state);
            } else {
                state = IMediaPlayer.State.Started;
                playItems.get(0).setBitrate((long) getBitrate());
                dispatchOnRender();
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            logW("onError: " + error.code + ", " + error.internalCode + ", " + error.toString());
            // Drops the failed head item. Example: with items [H.265, H.264], the H.265 item
            // fails, the media id is recorded, and only the H.264 item remains.
            if (!CollectionUtils2.isEmpty(playItems)) {
                PlayItem removed = playItems.remove(0);
                if (removed.isH265()) {
                    H265_ERROR_MEDIAS.add(media.getId());
                }
            }
            if (playItems.size() > 0) {
                logD("onError and retry another url");
                // Retries the new head on the same engine; setPlayerOption runs again, so the
                // decoder options now match the new item's codec before the URL is set.
                doPlayerPrepare();
                if (surfaceRef != null) {
                    Surface surface = surfaceRef.get();
                    if (surface != null && surface.isValid()) {
                        setSurface(surface);
                    }
                }
            } else {
                logD("onError and throw error");
                // No candidates are left: the surface is detached, the state becomes Error, and
                // the engine code is mapped before the error is dispatched.
                mPlayer.setSurface(null);
                state = IMediaPlayer.State.Error;
                dispatchOnError(ErrorCodeMapper.getErrorCode(error.code), error.internalCode, error);
            }
        }

        @Override
        public void onBufferingUpdate(TTVideoEngine ttVideoEngine, int i) {
            dispatchOnBufferUpdating(i);
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine ttVideoEngine, int i) {
            logD("onLoadStateChanged = " + i);
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int i) {
            logD("onPlaybackStateChanged = " + i);
            dispatchOnPlayStateChange(i);
        }

        @Override
        public void onVideoStatusException(int code) {

        }

        @Override
        public void onStreamChanged(TTVideoEngine ttVideoEngine, int i) {
            logD("onStreamChanged: " + i);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine ttVideoEngine, int i, int i1) {
            logD("onVideoSizeChanged width = " + i + " height = " + i1);
            try {
                // Stores the reported size on the head item. An exception, such as an empty list,
                // is swallowed so the callback never throws.
                playItems.get(0).setVideoWidth(i).setVideoHeight(i1);
            } catch (Exception ignored) {

            }
        }
    };

    public TTEngineThread(IPreloadService preloadService) {
        this.preloadService = preloadService;
        // Registers this instance with the shared VideoEventManager so that onEvent receives the
        // engine's queued log events.
        VideoEventManager.instance.setListener(this);
        playItems = new NoNullRepeatList<>();
        allPlayItems = new NoNullRepeatList<>();
        state = IMediaPlayer.State.Idle;
        tempStore = new EngineHolder();
    }

    @Override
    public int getPlayerType() {
        return 1;
    }

    @Override
    public IPlayable getPlayingMedia() {
        return media;
    }

    @Override
    public IMediaPlayer.State getState() {
        return state;
    }

    private boolean isNotAvailable() {
        return mPlayer == null;
    }

    @Override
    public float getBitrate() {
        TTVideoEngine mPlayer = this.mPlayer;
        // Returns -1 when no engine exists, which lets callers tell "no engine" apart from a real
        // reading.
        return mPlayer != null ? mPlayer.getLongOption(60) : -1f;
    }

    @Override
    public int getCurPlayTime() {
        // Any Throwable raised by the engine is reported as 0, the same value returned when there
        // is no engine.
        try {
            return mPlayer != null ? mPlayer.getCurrentPlaybackTime() : 0;
        } catch (Throwable e) {
        }
        return 0;
    }

    @Override
    public int getCurVideoDuration() {
        TTVideoEngine mPlayer = this.mPlayer;
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    @Override
    public String getPlayUrl() {
        TTVideoEngine mPlayer = this.mPlayer;
        return mPlayer != null ? mPlayer.getCurrentPlayPath() : null;
    }

    @Override
    public boolean isPlayingH265() {
        // True only while the engine reports playing and the current head item is H.265.
        if (!isPlaying()) {
            return false;
        }
        return isCurrentVideoH265();
    }

    @Override
    public boolean isSystemPlayer() {
        TTVideoEngine mPlayer = this.mPlayer;
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isSystemPlayer();
    }

    /**
     * Level taken from the head item, or 0 with no items or a null head. setSROption reads it.
     */
    private int getUseSr() {
        if (CollectionUtils2.isEmpty(playItems)) {
            return 0;
        }
        PlayItem currentItem = playItems.get(0);
        return currentItem != null ? currentItem.getUseSr() : 0;
    }

    private boolean isCurrentVideoH265() {
        if (CollectionUtils2.isEmpty(playItems)) {
            return false;
        }
        PlayItem currentItem = playItems.get(0);
        return currentItem != null ? currentItem.isH265() : false;
    }

    /**
     * release() also clears media and surfaceRef, which is why prepare(media, options) assigns
     * media only after this call.
     */
    private void playerReset() {
        logD("playerReset");
        if (isNotAvailable()) {
            return;
        }
        release();
        state = IMediaPlayer.State.Idle;
    }

    /**
     * Reapplies the stored options, starts the engine, and only then marks the state Preparing,
     * replacing the Initialized state that ensurePlayer set.
     */
    private void prepare() {
        logD("prepare: ");
        updatePlayerByOptions(options);
        mPlayer.play();
        state = IMediaPlayer.State.Preparing;
    }

    /**
     * Needs options to be non-null and the play items already rebuilt, because the codec branch
     * and the super-resolution settings read the head item.
     */
    private void setPlayerOption() {
        logD("setPlayerOption");
        if (mPlayer == null) {
            ensurePlayer();
        }

        mPlayer.setIntOption(118, PlayerSettingKeys.TTPLAYER_BUFFER_DATA_OF_MILLISECONDS.getValue());
        mPlayer.setIntOption(12, PlayerSettingKeys.TTPLAYER_NETWORK_TIMEOUT.getValue());
        mPlayer.setIntOption(11, PlayerSettingKeys.TTPLAYER_BUFFER_TIMEOUT.getValue());
        mPlayer.setIntOption(204, PlayerSettingKeys.PLAYER_OPTION_SKIP_FIND_STREAM_INFO.getValue());

        if (isCurrentVideoH265()) {
            mPlayer.setIntOption(6, 1);
            mPlayer.setIntOption(3, 1);
            mPlayer.setIntOption(9, PlayerSettingKeys.PLAYER_DECODER_TYPE.getValue());
        } else {
            mPlayer.setIntOption(6, 0);
            mPlayer.setIntOption(3, 0);
        }

        // The flag is set to the inverse of the model's cache permission; it is left untouched
        // when there is no media or no video model.
        if (media != null && media.getVideoModel() != null) {
            if (media.getVideoModel().isAllowCache()){
                mPlayer.setIntOption(8, 0);
            } else {
                mPlayer.setIntOption(8, 1);
            }
        }

        if (PlayerSettingKeys.TTPLAYER_OPTION_NOTIFY_BUFFERING_DIRECTLY.getValue()) {
            mPlayer.setIntOption(322, 1);
        }
        if (PlayerSettingKeys.PLAYER_OPTION_USE_TEXTURE_RENDER.getValue()) {
            mPlayer.setIntOption(199, 1);
        }
        mPlayer.setIntOption(415, 1);
        mPlayer.setIntOption(0, 15);

        mPlayer.setIntOption(100, options.isAutoStart() ? 1 : 0);
        mPlayer.setIntOption(329, PlayerSettingKeys.PLAYER_ENABLE_VOLUME_BALANCE.getValue() ? 1 : 0);
        mPlayer.setIntOption(7, options.isHardware() ? 1 : 0);
        // The second argument is 1 only when the head item is H.265.
        mPlayer.setAsyncInit(PlayerSettingKeys.PLAYER_HARDWARE_ASYNC.getValue(), isCurrentVideoH265() ? 1 : 0);
        setSROption();
    }

    @Override
    public float getCurrentVideoOutputFps() {
        TTVideoEngine mPlayer = this.mPlayer;
        if (mPlayer == null) {
            return -1f;
        }
        // Negative engine values are clamped to 0, while the missing-engine case above stays -1 so
        // callers can tell the two apart.
        float fps = mPlayer.getFloatOption(71);
        return fps < 0f ? 0f : fps;
    }

    @Override
    public PlayItem getPlayingItem() {
        // Guards against the list changing between the emptiness check and get(0); on any
        // exception it returns null.
        try {
            if (!CollectionUtils2.isEmpty(playItems)) {
                return playItems.get(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public boolean isPlaying() {
        TTVideoEngine mPlayer = this.mPlayer;
        return mPlayer != null && mPlayer.getPlaybackState() == 1;
    }

    @Override
    public void pause() {
        logD("pause");
        if (isNotAvailable()) {
            return;
        }
        mPlayer.pause();
        state = IMediaPlayer.State.Paused;
        logD("do pause");
    }

    /**
     * Runs super.release first, then detaches or parks the engine, then clears the fields. After
     * this, isNotAvailable is true and pause, start and stop do nothing until prepare runs again.
     */
    @Override
    public void release() {
        logD("release");
        super.release();
        releaseAsync();
        mPlayer = null;
        media = null;
        surfaceRef = null;
        logD("mPlayer set null");
    }

    @Override
    public void start() {
        logD("start play ");
        if (isNotAvailable()) {
            return;
        }
        mPlayer.play();
        logD("do start play ");
    }

    @Override
    public void stop() {
        logD("stop");
        if (isNotAvailable()) {
            return;
        }
        mPlayer.stop();
        state = IMediaPlayer.State.Stopped;
        logD("do stop");
    }

    /**
     * Settings values 0, 1 and 2 pass through unchanged, and any other value becomes 1 (for
     * example 5 becomes 1). If the settings accessor throws NoSuchMethodError, that is reported
     * and 0 is used.
     */
    private static int getTTType() {
        int type;
        try {
            type = PlayerSettingKeys.ANDROID_TTPLAYER_TYPE.getValue();
        } catch (NoSuchMethodError error) {
            EnsureManager.ensureNotReachHere(error);
            type = 0;
        }
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                type = 1;
        }
        return type;
    }

    /**
     * A positive level enables the option and passes the level on; for example, useSr 2 sets
     * option 210 to 1 and 212 to 2. A level of 0 or below disables it.
     */
    private void setSROption() {
        int useSr = getUseSr();
        if (useSr > 0) {
            mPlayer.setIntOption(210, 1);
            mPlayer.setIntOption(212, useSr);
            logD("enable SR: " + useSr);
        } else {
            mPlayer.setIntOption(210, 0);
            logD("disable SR");
        }
    }

    @Override
    public boolean isVideoH265() {
        if (!CollectionUtils2.isEmpty(allPlayItems)) {
            for (PlayItem item : allPlayItems) {
                if (item.isH265()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onEvent() {
        // Drains every queued engine event and records each one as a misc log entry; an entry that
        // is not a JSON object is skipped without stopping the loop.
        JSONArray eventList = VideoEventManager.instance.popAllEvents();
        if (eventList != null) {
            for (int i = 0; i < eventList.length(); i++) {
                try {
                    AppLog.recordMiscLog(GlobalContext.getContext(), "video_playq", eventList.getJSONObject(i));
                } catch (JSONException ignored) {
                }
            }
        }

    }

    @Override
    public void onEventV2(String s) {

    }

    /**
     * Listeners are attached again on every new engine because releaseAsync cleared them before
     * parking. The remembered surface is applied here only when the surface-before-prepare setting
     * is on. The state becomes Initialized even when an engine already existed.
     */
    private void ensurePlayer() {
        if (mPlayer == null) {
            mPlayer = tempStore.getEngine();
            if (mPlayer == null) {
                mPlayer = new TTVideoEngine(GlobalContext.getContext(), getTTType());
            }
            TTVideoEngineLog.turnOn(1, 0);
            mPlayer.setListener(mListener);
            mPlayer.setVideoBufferListener(bufferListener);
            if (surfaceRef != null && PlayerSettingKeys.SET_SURFACE_BEFORE_PREPARE.getValue()) {
                Surface surface = surfaceRef.get();
                if (surface != null && surface.isValid()) {
                    setSurface(surface);
                }
            }
        }
        state = IMediaPlayer.State.Initialized;
    }

    private void releaseAsync() {
        logD("releaseAsync");
        // The state becomes End before the engine is touched; playerReset then sets Idle after
        // release returns.
        state = IMediaPlayer.State.End;
        TTVideoEngine mPlayer = this.mPlayer;
        if (mPlayer != null) {
            // Surface, listener and log listener are all cleared before hand-off, so a reused or
            // releasing engine cannot call back into this instance.
            mPlayer.setSurface(null);
            mPlayer.setListener(null);
            mPlayer.setExternLogListener(null, null);
            // Reuse takes priority over asynchronous release; a reused engine is only stopped and
            // stored, never released.
            if (PlayerSettingKeys.ENABLE_ENGINE_REUSE.getValue()) {
                mPlayer.stop();
                tempStore.store(mPlayer);
            } else if (PlayerSettingKeys.PLAYER_RELEASE_ASYNC.getValue()) {
                mPlayer.releaseAsync();
            } else {
                mPlayer.release();
            }
        }
    }

    public static final void logD(String msg) {
        ALogWrapper.d("ALog_Player", "TTEngineThread: " + msg);
    }

    public static final void logW(String msg) {
        ALogWrapper.w("ALog_Player", "TTEngineThread: " + msg);
    }

    @Override
    public void enableLog() {
        TTVideoEngineLog.turnOn(1, 1);
    }

    /**
     * Requires media to be non-null. Example: the service returns [A (H.265), B (H.264)] and the
     * id is in H265_ERROR_MEDIAS, so playItems becomes [B] while allPlayItems keeps [A, B].
     */
    private void resetPlayHandles() {
        logD("resetPlayHandles: ");
        playItems.clear();
        allPlayItems.clear();
        List<PlayItem> items = preloadService.getAllPlayItems(media);
        allPlayItems.addAll(items);
        boolean hasH265Error = H265_ERROR_MEDIAS.contains(media.getId());
        for (PlayItem item : items) {
            if (hasH265Error && item.isH265()) {
                continue;
            }
            playItems.add(item);
        }
        logD("resetPlayHandles: playItems.size = " + playItems.size());
    }

    /**
     * Only the head item is tried. An empty list, a null head or a null URL creates no engine and
     * dispatches no error. The log listener is attached after the URL is prepared, keyed by the
     * item's URI.
     */
    public void doPlayerPrepare() {
        logD("prepare: ");
        if (!CollectionUtils2.isEmpty(playItems)) {
            PlayItem playitem = playItems.get(0);
            if (playitem != null) {
                logD("doPlayerPrepare: " + playitem);
                if (playitem.getUrl() != null) {
                    doPlayerPrepare(playitem.getUrl());
                    mPlayer.setExternLogListener(PreloadErrorLogListener.create(preloadService), playitem.getUri());
                }
            }
        }
    }

    @Override
    public void setMute(boolean isMute) {
        logD("setMute: " + isMute);
        if (mPlayer != null) {
            mPlayer.setIsMute(isMute);
        }
    }

    @Override
    public void setPlaySpeed(float speed) {
        // The params are built even when no engine exists, in which case the speed is simply not
        // applied.
        PlaybackParams playParams = new PlaybackParams();
        playParams.setSpeed(speed);
        if (mPlayer != null) {
            mPlayer.setPlaybackParams(playParams);
        }
    }

    @Override
    public void setVolume(float volume) {
        logD("setVolume: " + volume);
        if (mPlayer != null) {
            mPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void seekToPlay(int pos) {
        if (isNotAvailable()) {
            return;
        }
        logD("seekToPlay " + pos);
        // The position is sampled before the seek, and the callback adds the change to
        // hasSeekTime. Example: at 3000 seeking to 10000 adds 7000, and a backward seek adds a
        // negative amount.
        long time = getCurPlayTime();
        mPlayer.seekTo(pos, success -> {
            hasSeekTime += (getCurPlayTime() - time);
            dispatchOnSeekComplete(success);
        });
    }

    @Override
    public void setLooping(boolean isLoop) {
        if (isNotAvailable()) {
            return;
        }
        logD("setLooping: " + isLoop);
        mPlayer.setLooping(isLoop);
    }

    @Override
    public void setSurface(Surface surface) {
        logD("setSurface:" + surface);
        // The reference is stored before the availability check, so a surface set before prepare
        // is still applied later.
        surfaceRef = new WeakReference<>(surface);
        if (isNotAvailable()) {
            return;
        }
        mPlayer.setSurface(surface);
        logD("do setSurface:" + surface);
    }

    /**
     * The options are always stored, even when no engine exists; with an engine, hardware,
     * autostart, looping, mute and volume (the same value on both channels) are reapplied.
     */
    private void updatePlayerByOptions(PlayOptions options) {
        this.options = options;
        if (mPlayer != null) {
            mPlayer.setIntOption(7, options.isHardware() ? 1 : 0);
            mPlayer.setIntOption(100, options.isAutoStart() ? 1 : 0);
            mPlayer.setLooping(options.isLooping());
            mPlayer.setIsMute(options.isMute());
            mPlayer.setVolume(options.getVolume(), options.getVolume());
        }
    }

    private PlayOptions options;

    @Override
    public void resume(IPlayable media, PlayOptions options) {
        logD("resume");
        if (isNotAvailable()) {
            prepare(media, options);
        } else {
            updatePlayerByOptions(options);
            start();
        }
    }

    @Override
    public void prepare(IPlayable media, PlayOptions options) {
        logD("prepare: -1");
        super.prepare(media, options);
        playerReset();
        this.media = media;
        this.options = options;
        logD("prepare: " + media);
        resetPlayHandles();
        doPlayerPrepare();
    }

    /**
     * The engine must exist before any option is set, and the options must be set before the URL
     * and play().
     */
    private void doPlayerPrepare(String path) {
        ensurePlayer();
        setPlayerOption();
        mPlayer.setDirectURL(path);
        prepare();
    }

}
