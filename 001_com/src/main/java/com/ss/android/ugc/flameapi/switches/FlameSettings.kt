/*
 * Defines flame feature setting keys, each an Int switch with a default value and a panel entry.
 * Several defaults depend on AppConfig2.IS_I18N. The diamond-charge default and
 * flameDiamondChargeEnable both read FLAME_V2_SWITCH, so that key must be declared and initialized
 * first.
 */
package com.ss.android.ugc.flameapi.switches

import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.setting.SettingKey

object FlameSettings {
    /**
     * Defaults to 0 in i18n builds and 1 otherwise.
     */
    @JvmField
    val FLAME_V2_SWITCH: SettingKey<Int> = SettingKey<Int>("flame_v2_enabled", if (AppConfig2.IS_I18N) 0 else 1)
            .panel("火苗总开关", 0, "0", "1")

    @JvmField
    val FIRE_POWER_NAV_NOTI_SETTING: SettingKey<Int> = SettingKey<Int>("sidebar_wallet_bubble_disabled", 1)
            .panel("火苗侧导航bubble开关",  0, "0", "1")

    @JvmField
    val FLAME_DETAIL_COIN_GET_SWITCH: SettingKey<Int> = SettingKey<Int>("flame_gold_coin_enabled", if (AppConfig2.IS_I18N) 0 else 1)
            .panel("火苗详情页金币", 0, "0", "1")

    @JvmField
    val FLAME_DETAIL_SEND_NUM_SETTING: SettingKey<Int> = SettingKey<Int>("flame_video_detail_send_type", 0)
            .panel("火苗send num type",  0)

    /**
     * 是否展示充值钻石
     * 充值总开关 or 是否展示充值钻石
     */
    @JvmField
    val FLAME_CHARGE_DIAMOND_ENABLE = SettingKey<Int>("flame_module_enable_diamond",
            if (FLAME_V2_SWITCH.value != 0) 0 else 1)
            .panel("是否允许充值钻石", 0, "0", "1")

    @JvmField
    val DETAIL_SEND_FLAME_ENTRY_DISABLE = SettingKey<Int>("video_detail_flame_entrance_disabled", 0)
            .panel("视频详情页火苗入口是否禁止",
                    0, "0", "1")

    /**
     * True when FLAME_V2_SWITCH is 0 or the charge key is 1; for example, V2 at 1 with charge at 0
     * gives false.
     */
    @JvmStatic
    val flameDiamondChargeEnable: Boolean
        get() = FLAME_V2_SWITCH.value == 0 || FLAME_CHARGE_DIAMOND_ENABLE.value == 1
}
