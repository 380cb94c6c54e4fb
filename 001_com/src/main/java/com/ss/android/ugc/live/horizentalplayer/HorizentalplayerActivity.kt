/*
 * Hosts a HorizentalPlayerFragment in a full-screen window and rotates itself when asked. The
 * oritationChange method from OrientationListener maps LAND and PORTAIL to requestedOrientation. A
 * screen-bright wake lock is taken in onResume and released in onStop.
 */
package com.ss.android.ugc.live.horizentalplayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import android.os.PowerManager
import android.view.Window
import android.view.WindowManager

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.push.config.PushRecheckDialogConfig

class HorizentalplayerActivity : SingleFragmentActivity(), OrientationListener {
    override fun getStatusBarColorId(): Int {
        return R.color.aaf
    }

    override fun getWindowsFlags(): Int {
        return WindowManager.LayoutParams.FLAG_FULLSCREEN
    }

    override fun isNeedChangeStatusBarLightMode(): Boolean {
        return false
    }

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return HorizentalPlayerFragment() as SingleFragmentActivity.SupportAsyncInflate
    }
    /**
     * Holds the lock taken in onResume so that onStop can release it. It is null before the first
     * resume, which is why the release uses a safe call.
     */
    var wakeLock :PowerManager.WakeLock? = null

    override fun onStop() {
        super.onStop()
        wakeLock?.release()
    }
    override fun onResume() {
        super.onResume()
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen bright while the video plays. ON_AFTER_RELEASE
        // lets the screen stay on briefly after the lock is released.
        wakeLock = PushRecheckDialogConfig.acquireWakeLock(this,
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, "video_play")
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

    }
    override fun oritationChange(oritation: Int) {

        // Any value other than LAND or PORTAIL leaves the current orientation unchanged.
        if(oritation ==  OrientationListener.LAND)
        {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }else if( oritation ==  OrientationListener.PORTAIL)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        window
        // The window feature must be requested before any content is set, so this call comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState, persistentState)
    }
}
