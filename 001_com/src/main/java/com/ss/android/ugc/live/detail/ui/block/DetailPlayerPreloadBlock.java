/*
 * Drives video preloading for a detail page from the shared player's callbacks. It keeps the
 * current playable from the block's data stream. It also shares a buffering counter with other
 * blocks through the activity's DetailAndProfileViewModel: stalls while visible raise the counter,
 * a first render resets it, and any positive value cancels preloading. While the page is hidden,
 * play progress is treated as buffer progress and decides whether to start or cancel preloading,
 * while the FRAGMENT_PRIMARY flag narrows which preloads survive. Listeners are added in
 * doOnViewCreated and removed in onDestroyView.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.ui.flame.FlameVideoPlayListener;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVideoPreloadViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;

import javax.inject.Inject;

public class DetailPlayerPreloadBlock extends NoLayoutBlock
        implements ListenableMediaPlayer.EachPlayEndListener,
        ListenableMediaPlayer.FirstPlayEndListener,
        ListenableMediaPlayer.PlayProgressListener,
        ListenableMediaPlayer.PlaybackListener {

  @Inject MocVideoFinishTracker videoFinishService;
  @Inject ListenableMediaPlayer playerManager;
  @Inject IPreloadService preloadService;
  DetailAndProfileViewModel detailViewModel;
  private DetailVideoPreloadViewModel preloadViewModel;
  private IPlayable currentPlayable;
  /**
   * Makes initBlock and cancelPreload idempotent: a start happens only at first or after a cancel,
   * and a cancel only after a start.
   */
  private boolean preloadStarted;
  /**
   * Local tally of buffering starts. It is not reset when onRender writes 0 to the view model, so
   * the next stall publishes a value above 1, which only matters for being positive.
   */
  private long bufferCount;
  /**
   * Last buffering flag seen, so repeated callbacks with the same flag count once.
   */
  private boolean lastBufferingState;
  /**
   * Highest percent seen by onBufferUpdate; it is never lowered.
   */
  private int maxBufferProgress;

  @Override
  protected BlockType getBlockType() {
    return BlockType.Preload.INSTANCE;
  }

  @Override
  protected boolean isBlockEnabled() {
    return false;
  }

  @Override
  protected String getBlockTag() {
    return "DetailPlayerPreloadBlock";
  }

  private void initBlock() {
    if (!preloadStarted) {
      preloadStarted = true;
      preloadViewModel.startPreload();
    }
  }

  private void cancelPreload() {
    if (preloadStarted) {
      preloadStarted = false;
      preloadService.cancelAllPreload();
    }
  }

  /**
   * Visible means resumed and with the FRAGMENT_USE_VISIBLE_HINT data flag set.
   */
  private boolean isVisibleToUser() {
    return isResumed && getBoolean("FRAGMENT_USE_VISIBLE_HINT");
  }

  private boolean isNotVisibleToUser() {
    return !isVisibleToUser();
  }

  @Override
  protected void onDestroyView() {
    playerManager.removePlayStateListener(this);
    playerManager.removeOnFirstPlayEndListener(this);
    playerManager.removeOnEachTimePlayEndListener(this);
    playerManager.removeOnPlayProgressListener(this);
    super.onDestroyView();
  }

  @Override
  public void onEachPlayEnd() {
    if (isVisibleToUser()) {
      putData("event_each_play_end", currentPlayable.getId());
    }
  }

  @Override
  public void onFirstPlayEnd() {
    if (currentPlayable != null) {
      if (isVisibleToUser()) {
        videoFinishService.mocVideoFinish(getContext(), getData(FeedItem.class), this);
        putData("event_first_play_end", currentPlayable.getId());
        notifyParentPlayState(1);
      } else {
        // When the page is hidden, the end of the first play starts preloading instead of
        // reporting.
        initBlock();
      }
    }
  }

  @Override
  protected void doOnViewCreated() {
    playerManager.addPlayStateListener(this);
    playerManager.addOnEachTimePlayEndListener(this);
    playerManager.addOnFirstPlayEndListener(this);
    playerManager.addOnPlayProgressListener(this);
    detailViewModel = ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class);
    preloadViewModel =
            ViewModelProviders.of(getActivity()).get(DetailVideoPreloadViewModel.class);
    // currentPlayable stays null until the first IPlayable arrives, and onFirstPlayEnd does
    // nothing before that.
    register(getObservableNotNull(IPlayable.class).subscribe(playable -> currentPlayable = playable));
    LifecycleOwner lifecycleOwner;
    // Observes with the fragment when there is one, so the observer follows the fragment's
    // lifecycle, and falls back to the activity.
    if (getFragment() != null) {
      lifecycleOwner = getFragment();
    } else {
      lifecycleOwner = getActivity();
    }
    if (lifecycleOwner != null) {
      detailViewModel.videoBufferCount().observe(lifecycleOwner, aLong -> {
        // Any positive buffering count cancels preloading, whether this block or another sharing
        // the activity's view model wrote it.
        if (aLong > 0) {
          cancelPreload();
        }
      });
    }
    register(getObservable("FRAGMENT_PRIMARY", Boolean.class).subscribe(aBoolean -> {
      // Primary page: keep only the current playable's preload. Otherwise drop the current
      // playable's preload.
      if (aBoolean) {
        preloadService.cancelAllExcept(currentPlayable);
      } else {
        preloadService.cancelPreload(currentPlayable);
      }
    }, IgnoreErrorConsumer.INSTANCE));
  }

  private void dispatchBufferUpdate(int percent) {
    onBufferUpdate(percent);
  }

  @Override
  public void onPlayStateChanged(int state) {

  }

  @Override
  public void onPrepare(IPlayable playable) {
    if (isVisibleToUser()) {
      notifyParentPlayState(0);
    }
  }

  @Override
  public void onRender(long first) {
    if (isVisibleToUser()) {
      // A rendered frame resets the shared counter, and the observer above ignores 0 because it is
      // not positive.
      detailViewModel.videoBufferCount().setValue(0L);
    }
  }

  private void notifyParentPlayState(int playStage) {
    if (getFragment() != null && currentPlayable != null) {
      Fragment fragment = getFragment().getParentFragment();
      if (playStage == 1) {
        if (fragment != null && fragment instanceof FlameVideoPlayListener) {
          ((FlameVideoPlayListener) fragment).firstVideoPlayEnd(currentPlayable.getId());
        }
      } else if (playStage == 0) {
        if (fragment != null && fragment instanceof FlameVideoPlayListener) {
          ((FlameVideoPlayListener) fragment).videoPlayStart(currentPlayable.getId());
        }
      }
    }
  }

  @Override
  public void onBufferUpdate(int percent) {
    // Progress is ignored here while the player is playing the current media.
    if (PlayerUtils.isPlayCurrentMedia(playerManager, currentPlayable)) {
      return;
    }
    maxBufferProgress = Math.max(percent, maxBufferProgress);
    long count = detailViewModel.videoBufferCount().getValue();
    // At or below the SettingKeys2 threshold nothing changes. Above it, 100 starts preloading, a
    // positive buffering count with the peak below 100 cancels it, and anything else starts it.
    // With threshold 30, percent 60, count 2 and peak 60, preloading is cancelled; with count 0 it
    // starts.
    if (percent > SettingKeys2.VIDEO_PRELOAD_DETAIL_PLAY_PROGRESS.getValue()) {
      if (percent == 100) {
        initBlock();
      } else if (count > 0 && maxBufferProgress < 100) {
        cancelPreload();
      } else {
        initBlock();
      }
    }
  }

  @Override
  public void onPrepared(IPlayable playable, PlayItem playItem) {

  }

  @Override
  public void onBuffering(boolean start, long first) {
    if (isNotVisibleToUser()) {
      return;
    }
    // Only the change into buffering raises the count; a stop just records the new state.
    if (lastBufferingState != start) {
      lastBufferingState = start;
      if (start) {
        bufferCount++;
        detailViewModel.videoBufferCount().setValue(bufferCount);
      }
    }
  }

  @Override
  public void onError(int what, int extra, Object playable) {

  }

  @Override
  public void onPlayProgress(IPlayable playable, long cur, long dur) {
    // Applies only while the page is hidden and both positions are positive, which also keeps dur
    // from being zero in the division.
    if (isVisibleToUser() || cur <= 0 || dur <= 0) {
      return;
    }
    // Turns progress into a percentage: cur 3000 and dur 12000 give 25. The multiply happens in
    // long before the int cast.
    dispatchBufferUpdate((int) (100 * cur / dur));
  }
}
