/*
 * Decides whether the device counts as foldable and which screen type it is in. A stored
 * "simulate_foldable_device" flag takes priority. Otherwise the upper-cased, trimmed manufacturer
 * name picks a brand handler from vendorScreenTypes. Any brand not in that map reads as not
 * foldable, with type -1.
 */
package com.ss.android.ugc.core.screen

import android.os.Build
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.core.screen.brand.HuaweiFoldableScreen
import com.ss.android.ugc.core.screen.brand.SamsungScreen
import com.ss.android.ugc.core.utils.ResourceUtils
import kotlin.jvm.JvmStatic

object FoldableScreen {
    /**
     * Only true is cached: a false result is worked out again on every call, so on a non-foldable
     * device each call reads the preference again.
     */
    private var foldableCache: Boolean = false
    private val vendorScreenTypes = mapOf(
        "HUAWEI" to HuaweiFoldableScreen(),
        "SAMSUNG" to SamsungScreen()
    )

    /**
     * @return -1 非折叠屏设备，否则为折叠屏的屏幕类型（0 或 1）
     */
    @JvmStatic
    fun getScreenType(): Int {
        if (SharedPrefHelper.from(ResourceUtils.getContext()).getBoolean("simulate_foldable_device", false)) {
            val scale = ResourceUtils.getScreenWidth().toFloat() / ResourceUtils.getScreenHeight().toFloat()
            // The range spans 3:4 to 4:3. For example, 1536x1536 gives 1.0, so the type is 0,
            // while 1080x1920 gives 0.5625, so the type is 1.
            return if (scale in 0.75f..1.3333334f) 0 else 1
        }
        val type = vendorScreenTypes[Build.MANUFACTURER.toUpperCase().trim()]
        return type?.getScreenType() ?: -1
    }

    @JvmStatic
    fun isFoldableScreen(): Boolean {
        if (!foldableCache) {
            if (SharedPrefHelper.from(ResourceUtils.getContext()).getBoolean("simulate_foldable_device", false)) {
                foldableCache = true
            } else {
                val type = vendorScreenTypes[Build.MANUFACTURER.toUpperCase().trim()]
                foldableCache = type?.isFoldableScreen() ?: false
            }
        }
        return foldableCache
    }
}
