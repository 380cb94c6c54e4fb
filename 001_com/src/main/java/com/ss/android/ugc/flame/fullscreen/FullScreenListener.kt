/*
 * Callback reporting whether full-screen mode is now on (true) or off (false).
 */
package com.ss.android.ugc.flame.fullscreen

interface FullScreenListener {
  fun notifyFullScreen(fullScreen: Boolean)
}
