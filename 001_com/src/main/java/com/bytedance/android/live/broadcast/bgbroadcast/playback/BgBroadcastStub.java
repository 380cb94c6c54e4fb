/*
 * A streamer whose start and stop calls do nothing except return true, and whose audio, release
 * and configuration hooks are empty. Callers therefore carry on as if streaming worked.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.playback;

import android.content.res.Configuration;

import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastStreamer;

public class BgBroadcastStub extends BgBroadcastStreamer {

  @Override
  public boolean startStream(boolean auto) {
    return true;
  }

  @Override
  public boolean stopStream() {
    return true;
  }

  @Override
  public void startAudio() {

  }

  @Override
  public void stopAudio() {

  }

  @Override
  public void release() {

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

  }
}
