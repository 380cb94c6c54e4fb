/*
 * Measures the time from a media's beginPrepare call to its first render and reports it to
 * MonitorManager. beginPrepare stores a start value per IPlayable, onRender removes it and logs
 * the difference with codec flags, and onError discards it so a failed attempt is not reported
 * later. The other playback callbacks are empty.
 */
package com.ss.android.ugc.live.player;

import android.os.SystemClock;

import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PlayDurationReporter implements ListenableMediaPlayer.PlaybackListener {
    @Override
    public void onPrepare(IPlayable media) {

    }

    @Override
    public void onPrepared(IPlayable media, PlayItem item) {
    }

    private final IMediaPlayer player;

    @Override
    public void onBuffering(boolean start, long timeCost) {

    }

    @Override
    public void onError(int errCode, int errModule, Object msg) {
        // The media is looked up from the player at callback time, since error callbacks carry no
        // IPlayable.
        IPlayable playingMedia = player.getPlayingMedia();
        if (playingMedia != null) {
            prepareStartTimes.remove(playingMedia);
        }
    }

    @Override
    public void onRender(long timeCost) {
        IPlayable playingMedia = player.getPlayingMedia();
        if (playingMedia != null) {
            if (prepareStartTimes.containsKey(playingMedia)) {
                // Removing the entry means each beginPrepare yields at most one report, even if
                // rendering happens again.
                Long startTime = prepareStartTimes.remove(playingMedia);
                long timePast = SystemClock.elapsedRealtime() - startTime;
                // A result of zero or less is dropped without a log.
                if (timePast > 0) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("duration", timePast);
                        object.put("playerType", "TTEngine");
                        object.put("is_video_h265", player.isVideoH265() ? 1 : 0);
                        object.put("is_play_h265", player.isPlayingH265() ? 1 : 0);
                    } catch (JSONException ignored) {
                    }
                    // If a put throws, the exception is ignored and the object is still sent with
                    // the fields set so far.
                    MonitorManager.monitorCommonLog(
                            "hotsoon_movie_play_time", "player_thread_prepare_time", object);
                }
            }
        }
    }

    @Override
    public void onBufferUpdate(int bufferTime) {

    }

    @Override
    public void onPlayStateChanged(int newState) {

    }

    private Map<IPlayable, Long> prepareStartTimes = new HashMap<>();

    PlayDurationReporter(IMediaPlayer player) {
        this.player = player;
    }

    public void beginPrepare(IPlayable media) {
        // A repeat call for the same media overwrites the earlier start value.
        prepareStartTimes.put(media, TimeFormatUtils2.currentTimeMillis());
    }

}
