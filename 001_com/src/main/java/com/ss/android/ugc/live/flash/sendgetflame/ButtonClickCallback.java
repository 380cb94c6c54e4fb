/*
 * Single callback run after a dialog's confirm action opens its link.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

public interface ButtonClickCallback {
  void callback();
}
