/*
 * Asked to reload flash data on demand.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

public interface FlashDataRefresher {
  void refreshFlashData();
}
