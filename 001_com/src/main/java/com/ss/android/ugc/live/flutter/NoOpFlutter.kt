/*
 * IFlutter implementation that does nothing: getStartIntent returns null and the other three
 * methods have empty bodies.
 */
package com.ss.android.ugc.live.flutter

import android.content.Context
import android.content.Intent

class NoOpFlutter : IFlutter {
    override fun getStartIntent(context: Context): Intent? {
        return null
    }

    override fun initFlutter(context: Context) {
    }

    override fun preCreateFlutterView(context: Context) {
    }

    override fun startFlutterActivity(context: Context) {
    }
}
