/*
 * Abstract base for karaoke recording fragments that tracks the hidden flag and gives default
 * recorder, back-press and re-record hooks for subclasses to override.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import com.ss.android.ugc.live.shortvideo.fragment.ShortVideoFragment;
import com.ss.android.vesdk.karaoke.KaraokeRecorder;

public abstract class KaraokeVeRecordBaseFragment extends ShortVideoFragment {
  /**
   * False until onHiddenChanged first runs.
   */
  protected boolean isHidden;
  @Override
  public void onHiddenChanged(boolean isHidden) {
    super.onHiddenChanged(isHidden);
    this.isHidden = isHidden;
  }
  /*
  * 返回录制组件
  *
  * return VERecorder
  * */
  public KaraokeRecorder getVeRecorder() {
    // Callers get null here unless a subclass overrides this.
    return null;
  }

  /**
   * 返回键处理
   * @return true:processed
   */
  public boolean onBackPressed() {
    return false;
  }

  /**
   * 再录一段
   */
  public void reRecord() {

  }
}
