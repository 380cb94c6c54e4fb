package com.ss.android.ugc.live.detail.jedi.player.ui

// Default loading condition for showVideoLoading: always true.
internal object AlwaysLoading : () -> Boolean {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  override fun invoke(): Boolean = true
}
