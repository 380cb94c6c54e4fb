/*
 * Application-wide player that wraps a delegate built by PlayerFactory from the VIDEO_PLAYER_TYPE
 * setting and adds per-playable play-time bookkeeping. prepare and resume silently ignore
 * playables with no local file or URL. Otherwise they tell the tracker about the new playable
 * before passing the call on to the wrapper. stop and release snapshot the elapsed time first, and
 * getPlayTime returns a playable's accumulated time and removes its cached entry.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.MaxSizeLinkedHashMap;
import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayOptions;
import com.ss.android.ugc.core.player.PlayerFactory;

import java.util.HashMap;

class PlayerManagerImpl extends IMediaPlayer.MediaPlayerWrapper implements ListenableMediaPlayer {

  private IPlayerInfoMonitor infoMonitor;
  private PlayTimeTracker playTimeTracker;
  private IPreloadService preloadService;


  @Override
  public IPlayerInfoMonitor playerInfoMonitor() {
    return infoMonitor;
  }

  @Override
  public void release() {
    // Snapshots elapsed time into the cache before the delegate is released.
    playTimeTracker.computePlayTime();
    super.release();
  }

  @Override
  public void stop() {
    // Elapsed time is saved before the delegate stops, while it still reports the current
    // position.
    playTimeTracker.computePlayTime();
    delegate.stop();
  }

  @Override
  public int getPlayTime(IPlayable media) {
    return playTimeTracker.takePlayTime(media);
  }

  @Override
  public void prepare(IPlayable playable) {
    prepare(playable, PlayOptions.DEFAULT);
  }

  @Override
  public void resume(IPlayable playable) {
    resume(playable, PlayOptions.DEFAULT);
  }

  @Override
  public void addMediaListener(AllMediaListener mediaListener) {
    // The same object is registered under all five listener kinds; removeMediaListener undoes each
    // one.
    this.addOnEachTimePlayEndListener(mediaListener);
    this.addOnFirstPlayEndListener(mediaListener);
    this.addOnPlayProgressListener(mediaListener);
    this.addOnSeekCompletionListener(mediaListener);
    this.addPlayStateListener(mediaListener);
  }

  @Override
  public void removeMediaListener(AllMediaListener mediaListener) {
    this.removeOnEachTimePlayEndListener(mediaListener);
    this.removeOnFirstPlayEndListener(mediaListener);
    this.removeOnPlayProgressListener(mediaListener);
    this.removeOnSeekCompletionListener(mediaListener);
    this.removePlayStateListener(mediaListener);
  }

  /**
   * True when the model has at least one source: a local path, a URL list or an H.265 URL list. A
   * null playable or null model counts as no source.
   */
  private boolean hasPlayableSource(IPlayable playable) {
    if (null == playable || null == playable.getVideoModel()) {
      return false;
    }
    VideoModel videoModel = playable.getVideoModel();
    boolean locFileEmpty = TextUtils.isEmpty(videoModel.getVideoLocalPath());
    boolean urlListEmpty = CollectionUtils2.isEmpty(videoModel.getUrlList());
    boolean h265VideoUrlListEmpty = CollectionUtils2.isEmpty(videoModel.getH265UrlList());
    return !(locFileEmpty && urlListEmpty && h265VideoUrlListEmpty);
  }

  @Override
  public void prepare(IPlayable playable, PlayOptions options) {
    // Playables without a source are dropped here, so neither the tracker nor the delegate sees
    // them.
    if (!hasPlayableSource(playable)) return;
    // Runs before super.prepare so the tracker saves the previous video's time while the delegate
    // still holds it.
    playTimeTracker.startPlayable(playable);
    super.prepare(playable, options);
  }

  @Override
  public void resume(IPlayable playable, PlayOptions options) {
    if (!hasPlayableSource(playable)) return;
    playTimeTracker.startPlayable(playable);
    super.resume(playable, options);
  }

  PlayerManagerImpl(Context context,
      PlayerFactory playerFactory,
      IPreloadService preloadService,
      ISpeedManager speedManager) {
    // The delegate type is read from the setting once, at construction. The tracker listens to
    // that delegate, not to this wrapper.
    super(playerFactory.create(PlayerSettingKeys.VIDEO_PLAYER_TYPE.getValue()));
    this.preloadService = preloadService;
    this.infoMonitor = new PlayerInfoMonitor(this, speedManager, preloadService);
    this.playTimeTracker = new PlayTimeTracker(this.delegate);
  }


  /**
   * 专门负责记录播放视频时长
   */
  private static class PlayTimeTracker {
    /**
     * Elapsed time per play key. startPlayable creates an entry, computePlayTime updates it only
     * while it is present, and takePlayTime removes it.
     */
    private final HashMap<String, Integer> playTimeCache
        = new MaxSizeLinkedHashMap<>(255, 8);
    /**
     * baseTime is the time a playable had already accumulated when it was started again;
     * finishCount counts completed loops since then.
     */
    private int baseTime = 0;
    private int finishCount = 0;
    private IPlayable currentPlayable = null;
    private final IMediaPlayer player;

    PlayTimeTracker(IMediaPlayer player) {
      this.player = player;
      // Counts completed loops of the current video; the count resets whenever a different
      // playable starts.
      player.addOnEachTimePlayEndListener(() -> finishCount++);
    }

    /**
     * Position clamped at 0, plus full loops, plus baseTime. With position 4000, duration 10000,
     * finishCount 1 and baseTime 2000 it returns 16000, and stores it only if the key is still
     * cached.
     */
    int computePlayTime() {
      int curPlayTime = player.getCurPlayTime();
      curPlayTime = (curPlayTime < 0 ? 0 : curPlayTime)
          + player.getCurVideoDuration() * finishCount + baseTime;
      if (null != currentPlayable && playTimeCache.containsKey(currentPlayable.getPlayKey())) {
        playTimeCache.put(currentPlayable.getPlayKey(), curPlayTime);
      }
      return curPlayTime;
    }

    /**
     * A cached entry is removed and returned. With no entry, the current playable gets the live
     * value and any other playable gets 0. The current playable is recomputed first so its entry
     * is fresh.
     */
    int takePlayTime(IPlayable playable){
      final boolean isCurrent = isCurrent(playable);
      final int curPlayTime = isCurrent
          ? computePlayTime() : 0;
      String playKey = playable == null ? "" : playable.getPlayKey();
      int playTime;
      if (playTimeCache.containsKey(playKey)) {
        Integer cachedTime = playTimeCache.remove(playKey);
        playTime = cachedTime == null ? 0 : cachedTime;
      } else {
        playTime = isCurrent ? curPlayTime : 0;
      }
      return playTime;
    }

    /**
     * Saves the outgoing playable's time first. Starting the same play key again keeps the
     * counters. A different playable resets finishCount and resumes from its cached time, or from
     * 0 if it was never cached or has already been taken.
     */
    void startPlayable(IPlayable playable) {
      computePlayTime();
      if (!isCurrent(playable)) {
        currentPlayable = playable;
        finishCount = 0;
        String playKey = playable == null ? "" : playable.getPlayKey();
        if (!playTimeCache.containsKey(playKey)) {
          playTimeCache.put(playKey, 0);
        }
        baseTime = playTimeCache.get(playKey);
      }
    }

    boolean isCurrent(IPlayable playable) {
      return isSamePlayable(playable, currentPlayable);
    }

    /**
     * Compares by play key when both are present; otherwise the two are equal only if both are
     * null.
     */
    private boolean isSamePlayable(IPlayable playable1, IPlayable playable2) {
      if (playable1 != null && playable2 != null) {
        return TextUtils.equals(playable1.getPlayKey(), playable2.getPlayKey());
      }
      return playable1 == playable2;
    }
  }

}
