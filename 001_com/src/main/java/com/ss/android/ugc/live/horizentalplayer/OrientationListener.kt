/*
 * Defines the callback for orientation requests. LAND and PORTAIL are the ActivityInfo landscape
 * and portrait constants that are passed to oritationChange.
 */
package com.ss.android.ugc.live.horizentalplayer

import android.content.pm.ActivityInfo

interface OrientationListener {
    companion object {
        val LAND: Int = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val PORTAIL: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun oritationChange(oritation: Int)
}
