/*
 * Collects playback statistics for each video from a media player and keeps them in a bounded map
 * keyed by the video model. The constructor registers a private listener for play-state and
 * play-end events. onPrepare fetches or creates the PlayInfo for the new video, and later
 * callbacks update that same record, while a 300 ms timer copies the play position into it.
 * getLastPlayInfo and uploadLastPlayerInfo read copies of the map's values, and every map access
 * goes through synchronized methods.
 */
package com.ss.android.ugc.live.player;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.MaxSizeLinkedHashMap;
import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.utils.HashUtils;
import com.ss.android.ugc.core.utils.TimeTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

class PlayerInfoMonitor implements IPlayerInfoMonitor {
    public IMediaPlayer mediaPlayer;
    public ISpeedManager speedManager;
    public IPreloadService preloadService;

    /**
     * getLastPlayInfo takes its entries from the end of this map's iteration order.
     */
    private Map<String, PlayInfo> playInfoCache = new MaxSizeLinkedHashMap<>(255, 256);

    /**
     * Copies the values under the lock, so callers can iterate or slice the list while other
     * threads add entries.
     */
    private synchronized List<PlayInfo> snapshotPlayInfos() {
        return new ArrayList<>(playInfoCache.values());
    }

    @Override
    public void uploadLastPlayerInfo() {
        try {
            JSONObject params = new JSONObject();
            StringBuilder sb = new StringBuilder();
            // Each cached record becomes one line of the uploaded text.
            for (PlayInfo playInfo : snapshotPlayInfos()) {
                sb.append(playInfo.toString()).append('\n');
            }
            params.put("video_sizes", sb.toString());
            // Any exception while building the params or logging is swallowed, so this call never
            // throws to its caller.
            MonitorManager.monitorCommonLog("hotsoon_video_play_last_log", "hotsoon_video_play_last_detail", params);
        } catch (Exception e) {
        }
    }

    @Override
    public List<PlayInfo> getLastPlayInfo(int topNum) {
        List<PlayInfo> playInfos = snapshotPlayInfos();
        // Returns the last topNum entries of the copy. With 5 entries and topNum 3, this is
        // subList(2, 5). A topNum above the size clamps the start to 0. topNum must not be
        // negative, because the start would then pass the size.
        return playInfos.subList(Math.max(0, playInfos.size() - topNum), playInfos.size());
    }

    /**
     * 优先使用uri，其次h265 uri，否则用hash作为key
     */
    public static String getKey(VideoModel videoModel) {
        return !TextUtils.isEmpty(videoModel.getUri()) ? videoModel.getUri()
                : !TextUtils.isEmpty(videoModel.getH265Uri()) ? videoModel.getH265Uri() : String.valueOf(HashUtils.hashCode(videoModel));
    }

    @Override
    public synchronized PlayInfo getPlayInfo(VideoModel videoModel) {
        if (videoModel == null) {
            return null;
        }
        // Check and insert run under the monitor lock, so two threads asking for the same new
        // video create only one PlayInfo. putPlayInfo re-enters the same lock.
        String key = getKey(videoModel);
        if (!playInfoCache.containsKey(key)) {
            putPlayInfo(key, new PlayInfo(videoModel));
        }
        return playInfoCache.get(key);
    }

    private synchronized void putPlayInfo(String key, PlayInfo playInfo) {
        playInfoCache.put(key, playInfo);
    }

    /**
     * The fields must be set before the listener is built, because PlayInfoListener copies them
     * from its owner.
     */
    PlayerInfoMonitor(IMediaPlayer mediaPlayer, ISpeedManager speedManager, IPreloadService preloadService) {
        this.mediaPlayer = mediaPlayer;
        this.speedManager = speedManager;
        this.preloadService = preloadService;
        PlayInfoListener listener = new PlayInfoListener(this);
        this.mediaPlayer.addPlayStateListener(listener);
        this.mediaPlayer.addOnEachTimePlayEndListener(listener);
    }

    /**
     * Holds the record of the most recently prepared video. Every callback does nothing until
     * onPrepare sets playInfo.
     */
    private static class PlayInfoListener extends ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener implements ListenableMediaPlayer.EachPlayEndListener {
        private IMediaPlayer player;
        private ISpeedManager speedManager;
        private IPreloadService preloadService;
        private PlayerInfoMonitor owner;

        /**
         * 渲染第一帧
         */
        private TimeTracker renderTimer = TimeTracker.get();

        /**
         * 缓冲时间
         */
        private TimeTracker bufferTimer = TimeTracker.get();

        /**
         * Created on the first onPrepare and kept for later videos. Its filters read the current
         * playInfo field rather than a captured record.
         */
        private Disposable progressDisposable;

        /**
         * Replaced on each onPrepare, and set to null when prepare receives a null playable.
         */
        private PlayInfo playInfo;

        @Override
        public void onEachPlayEnd() {
            // Counted once for each finished pass, so a looping video adds one per loop.
            if (playInfo != null) {
                playInfo.incCompleteCnt();
            }
        }

        PlayInfoListener(PlayerInfoMonitor owner) {
            this.player = owner.mediaPlayer;
            this.speedManager = owner.speedManager;
            this.owner = owner;
            this.preloadService = owner.preloadService;
        }

        @Override
        public void onRender(long duration) {
            if (playInfo != null) {
                // renderTimer is restarted in onPrepare, so this is the time from prepare to the
                // first rendered frame.
                long delay = renderTimer.getCostTime();
                playInfo.setRenderDuration(delay)
                        .setPlayingH265(player.isPlayingH265() ? 1 : 0)
                        .setNetSpeedByKBWhenRender(speedManager.getSpeedInKBS())
                        .setPlayBitrate(player.getBitrate());
            }
        }

        @Override
        public void onPrepare(IPlayable playable) {
            if (playable == null) {
                playInfo = null;
                return;
            }
            // getPlayInfo returns the existing record for an equal key, so statistics accumulate
            // over repeated plays of one video.
            playInfo = owner.getPlayInfo(playable.getVideoModel());
            playInfo.setPlayable(playable);
            if (playable instanceof Media) {
                String desc = ((Media) playable).getDescription();
                if (!TextUtils.isEmpty(desc)) {
                    // Keeps at most the first 10 characters: a 25-character description stores
                    // characters 0 to 9, and a 4-character one is stored whole.
                    playInfo.setAttachInfo(desc.substring(0, Math.min(10, desc.length())));
                }
            }

            // Scales the model's duration by 1000 and truncates it, so 12.5 becomes 12500.
            playInfo.setVideoDuration((long)(playable.getVideoModel().getDuration() * 1000.0))
                    .setCacheSize(preloadService.getPreloadSize(playable));
            renderTimer.resetAndStart();
            // Only reset here. onBuffering(true) starts it, so each stall is timed on its own.
            bufferTimer.reset();

            if (progressDisposable == null) {
                // Ticks pass only while playing, while a record exists, and when the record's key
                // equals the key of the playing media. This keeps positions from another video out
                // of this record. Positions of 0 or below are dropped, and the value is written on
                // the main thread.
                progressDisposable = Observable
                        .interval(300, TimeUnit.MILLISECONDS)
                        .filter(aLong -> player.isPlaying())
                        .filter(aLong -> playInfo != null)
                        .filter(aLong -> player.getPlayingMedia() != null && playInfo.getVideoModel() != null)
                        .filter(aLong -> TextUtils.equals(getKey(playInfo.getVideoModel()), getKey(player.getPlayingMedia().getVideoModel())))
                        .map(aLong -> player.getCurPlayTime())
                        .filter(integer -> integer > 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> playInfo.setPlayPosition(integer), EmptyConsumer.INSTANCE);
            }
        }

        @Override
        public void onBuffering(boolean start, long position) {
            if (playInfo != null) {
                // A stall start restarts the timer and counts one stall. The matching end adds the
                // elapsed time, so two stalls of 200 and 300 add 500.
                if (start) {
                    bufferTimer.resetAndStart();
                    playInfo.incBufferCnt();
                } else {
                    playInfo.addBufferDuration(bufferTimer.getCostTime());
                }
            }
        }

        @Override
        public void onPrepared(IPlayable playable, PlayItem playItem) {
            // All four values are needed, because the quality lookup reads the playable's model
            // and the item's URI.
            if (playInfo != null && playable != null && playItem != null && playable.getVideoModel() != null) {
                playInfo.setVideoH265(player.isVideoH265() ? 1 : 0);
                if (!CollectionUtils2.isEmpty(playable.getVideoModel().getQualityInfo())) {
                    for (QualityModel quality : playable.getVideoModel().getQualityInfo()) {
                        // The first quality whose URI equals the played item's URI wins. If none
                        // matches, the previously set quality stays.
                        if (quality != null && TextUtils.equals(quality.getUri(), playItem.getUri())) {
                            playInfo.setQualityModel(quality);
                            break;
                        }
                    }
                }
            }
        }
    }
}
