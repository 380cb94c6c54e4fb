/*
 * Recorder entrance callback whose success, check-failure and failure handlers all do nothing, so
 * the result of opening the recorder is ignored.
 */
package com.ss.android.ugc.live.flame.group

import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient

internal class ShortVideoEntranceCallback : ShortVideoClient.ShortVideoEntranceRequestCallback {
  override fun onEnterSuccess() {
  }

  override fun onCheckFailed(checkFailedType: Int) {
  }

  override fun onEnterFailed() {

  }

}
