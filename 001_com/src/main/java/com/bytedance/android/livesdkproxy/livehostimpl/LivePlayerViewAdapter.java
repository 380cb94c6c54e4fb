/*
 * Wraps an ILivePlayerView so it can serve as an IHSLivePlayerView. The lifecycle, mute and
 * callback methods have no effect, and start returns false whatever flag is passed, so callers
 * always see playback as not started.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import android.view.ViewGroup;

import com.bytedance.android.livesdkapi.view.ILivePlayerView;
import com.ss.android.ugc.core.depend.live.IHSLivePlayerView;

public class LivePlayerViewAdapter implements IHSLivePlayerView {
  /**
   * The wrapped player, given once to the constructor.
   */
  private ILivePlayerView livePlayer;

  public LivePlayerViewAdapter(ILivePlayerView livePlayer) {
    this.livePlayer = livePlayer;
  }


  @Override
  public void attachParentView(ViewGroup group) {

  }

  @Override
  public void detachParentView() {

  }

  @Override
  public void onForeground() {

  }

  @Override
  public void onBackground() {

  }

  @Override
  public void setDefaultDataSource() {

  }

  @Override
  public boolean start(boolean flag) {
    return false;
  }

  @Override
  public void stop(boolean flag) {

  }

  @Override
  public void release() {

  }

  @Override
  public void setMute(boolean mute) {

  }

  @Override
  public void tryResumePlay() {

  }

  @Override
  public void setPlayerCallBack(LivePlayerCallBack callBack) {

  }
}
