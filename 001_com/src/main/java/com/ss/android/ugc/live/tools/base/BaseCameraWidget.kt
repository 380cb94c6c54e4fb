/*
 * Base widget that has the dependency graph inject its fields as soon as it is created.
 */
package com.ss.android.ugc.live.tools.base

import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

open class BaseCameraWidget : Widget() {

    override fun onCreate() {
        super.onCreate()
        EnvUtils.graph().inject(this)
    }
}
