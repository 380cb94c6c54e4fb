// Stand-in for the video player engine (ttvideoengine)'s TTVideoEngine: keeps the player state and calls its listeners, decodes nothing (not served by any registry).
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.log.ExternVideoLoggerListener;
import com.ss.ttvideoengine.utils.Error;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the player state is simulated: play reaches the playing state at once without loading the
 * URL, and no buffering, video size, progress or completion event is ever sent, unlike the real
 * engine.
 */
public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;
    public static final int LOAD_STATE_ERROR = 3;

    private final Context context;
    private final int type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> intOptions = new HashMap<>();

    private VideoEngineListener listener;
    private VideoBufferListener bufferListener;
    private ExternVideoLoggerListener externLogListener;
    private String externLogVid;
    private Surface surface;
    private String directUrl;
    private PlaybackParams playbackParams = new PlaybackParams();
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private int loadState = LOAD_STATE_UNKNOWN;
    private boolean prepared;
    private boolean released;
    private boolean looping;
    private boolean mute;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int position;
    private boolean asyncInit;
    private int asyncCodecId;

    /**
     * Both arguments are only stored; no player type is chosen from type in this stub.
     */
    public TTVideoEngine(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setVideoBufferListener(VideoBufferListener listener) {
        this.bufferListener = listener;
    }

    public void setExternLogListener(ExternVideoLoggerListener listener, String vid) {
        this.externLogListener = listener;
        this.externLogVid = vid;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setDirectURL(String url) {
        this.directUrl = url;
        this.prepared = false;
        this.position = 0;
    }

    public String getCurrentPlayPath() {
        return directUrl;
    }

    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
    }

    public int getIntOption(int key) {
        Integer v = intOptions.get(key);
        return v == null ? 0 : v;
    }

    /**
     * This and getFloatOption return 0 for every key, and no long or float option can be set here,
     * whereas the real engine returns the option's current value.
     */
    public long getLongOption(int key) {
        return 0;
    }

    public float getFloatOption(int key) {
        return 0f;
    }

    /**
     * Stored but never read in this stub, so it changes nothing.
     */
    public void setAsyncInit(boolean enable, int codecId) {
        this.asyncInit = enable;
        this.asyncCodecId = codecId;
    }

    public boolean isSystemPlayer() {
        return false;
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (params != null) {
            this.playbackParams = params;
        }
    }

    public PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    public float getVolume() {
        return (leftVolume + rightVolume) / 2f;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getLoadState() {
        return loadState;
    }

    /** Nothing is decoded, so the media has no length and playback never advances. */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPlaybackTime() {
        return position;
    }

    /**
     * The first play after a source is set reports prepare, prepared and render start; every play
     * reports the playing state. With no source the engine reports an error instead.
     */
    public void play() {
        if (released) {
            return;
        }
        if (directUrl == null || directUrl.isEmpty()) {
            final Error error = new Error("kTTVideoErrorDomainVideoOwnPlayer", -9990, 0, "no data source");
            setPlaybackState(PLAYBACK_STATE_ERROR);
            post(() -> {
                if (listener != null) {
                    listener.onError(error);
                }
            });
            return;
        }
        final boolean firstStart = !prepared;
        prepared = true;
        loadState = LOAD_STATE_PLAYABLE;
        post(() -> {
            if (listener == null || released) {
                return;
            }
            if (firstStart) {
                listener.onPrepare(this);
                listener.onPrepared(this);
                listener.onLoadStateChanged(this, LOAD_STATE_PLAYABLE);
                listener.onRenderStart(this);
            }
        });
        setPlaybackState(PLAYBACK_STATE_PLAYING);
    }

    public void pause() {
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            setPlaybackState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void stop() {
        if (playbackState != PLAYBACK_STATE_STOPPED) {
            setPlaybackState(PLAYBACK_STATE_STOPPED);
        }
        position = 0;
        prepared = false;
    }

    public void seekTo(int msec, final SeekCompletionListener seekListener) {
        // Clamps to getDuration(), which is 0 here, so every seek lands on 0 and still reports
        // success.
        position = Math.max(0, Math.min(msec, getDuration()));
        post(() -> {
            if (seekListener != null && !released) {
                seekListener.onCompletion(true);
            }
        });
    }

    public void release() {
        stop();
        released = true;
        listener = null;
        bufferListener = null;
        externLogListener = null;
        surface = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs release at once on the calling thread, while the real engine releases in the
     * background.
     */
    public void releaseAsync() {
        release();
    }

    public boolean isReleased() {
        return released;
    }

    private void setPlaybackState(final int state) {
        playbackState = state;
        post(() -> {
            if (listener != null && !released) {
                listener.onPlaybackStateChanged(this, state);
            }
        });
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    // Preload cache: handled by the data loader, which caches nothing.

    public static void startDataLoader(Context context) throws Exception {
        DataLoaderHelper.getDataLoader().start();
    }

    public static void setDataLoaderListener(DataLoaderListener listener) {
        DataLoaderHelper.getDataLoader().setListener(listener);
    }

    public static void setIntValue(int key, int value) {
        DataLoaderHelper.getDataLoader().setIntValue(key, value);
    }

    public static void setStringValue(int key, String value) {
        DataLoaderHelper.getDataLoader().setStringValue(key, value);
    }

    public static void addTask(String key, String videoId, String[] urls, long preloadSize) {
        DataLoaderHelper.getDataLoader().addTask(key, videoId, urls, preloadSize);
    }

    public static void cancelPreloadTask(String key) {
        DataLoaderHelper.getDataLoader().cancelTask(key);
    }

    public static void cancelAllPreloadTasks() {
        DataLoaderHelper.getDataLoader().cancelAllTasks();
    }

    public static long getCacheFileSize(String key) {
        return DataLoaderHelper.getDataLoader().getCacheFileSize(key);
    }

    public static DataLoaderHelper.DataLoaderCacheInfo getCacheInfo(String key) {
        return DataLoaderHelper.getDataLoader().getCacheInfo(key);
    }

    public static void removeCacheFile(String key) {
        DataLoaderHelper.getDataLoader().removeCacheFile(key);
    }
}
