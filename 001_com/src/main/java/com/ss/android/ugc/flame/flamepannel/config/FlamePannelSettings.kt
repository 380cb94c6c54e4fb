/*
 * Keeps two flame panel settings: a stored diamond-only flag that can be toggled and a panel style
 * key. From these, getSendFlameApiCostType derives the cost type that is passed to the panel.
 */
package com.ss.android.ugc.flame.flamepannel.config

import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.setting.SettingKey
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi

object FlamePannelSettings {

    val DIAMOND_USE_ONLY: PreferenceItem<Boolean> = PreferenceItem("flame_diamond_only", false)

    var FLAME_CHARGE_PANNEL_UI_STYLE = SettingKey("flame_send_pannel_style", 0).panel("火苗充值面板样式", 1)

    fun isOnlyUseDiamond(): Boolean {
        return DIAMOND_USE_ONLY.value
    }

    fun setIsOnlyUseDiamond(tmp: Boolean) {
        DIAMOND_USE_ONLY.value = tmp
    }

    /*
     * 切换钻石消耗点的类型
     */
    fun triggerChangeDiamondUseState(): Unit {
        setIsOnlyUseDiamond(!isOnlyUseDiamond())
    }

    fun getSendFlameApiCostType(): Int {
        // Style 0 always gives 0 and ignores the flag; any other style gives ONLY_DIAMOND when the
        // flag is true, otherwise ONLY_FREE_FLAME.
        return when(FLAME_CHARGE_PANNEL_UI_STYLE.value) {
            0 -> 0
            else -> {
                if (isOnlyUseDiamond()) FlamePannelApi.ONLY_DIAMOND else FlamePannelApi.ONLY_FREE_FLAME
            }
        }
    }
}
