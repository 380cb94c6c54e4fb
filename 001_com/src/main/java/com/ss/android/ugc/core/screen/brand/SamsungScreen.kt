/*
 * Treats only the device name "winner" as foldable, and gives its screen type from the aspect
 * ratio.
 */
package com.ss.android.ugc.core.screen.brand

import android.os.Build
import com.ss.android.ugc.core.screen.FoldableScreenType
import com.ss.android.ugc.core.utils.ResourceUtils

class SamsungScreen : FoldableScreenType {
    companion object {
    }

    private val foldableDevices = arrayListOf(
            "winner"
    )

    override fun isFoldableScreen(): Boolean {
        return foldableDevices.contains(Build.DEVICE)
    }

    override fun getScreenType(): Int {
        if (!isFoldableScreen()) return -1
        val scale = ResourceUtils.getScreenWidth().toFloat() / ResourceUtils.getScreenHeight().toFloat()
        // The range spans 2:3 to 3:2. For example, 1768x2208 gives about 0.80, so the type is 0.
        return if (scale in 0.6666667f..1.5f) 0 else 1
    }

}
