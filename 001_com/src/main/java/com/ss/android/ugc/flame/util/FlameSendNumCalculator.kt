/*
 * Turns a click count into the amount to send, with the scheme chosen by the value of
 * FlameSettings.FLAME_DETAIL_SEND_NUM_SETTING. Modes 1 to 3 scale linearly, mode 4 doubles per
 * click up to a cap, and any other value falls back to FLAME_V2_SWITCH.
 */
package com.ss.android.ugc.flame.util

import com.ss.android.ugc.flameapi.switches.FlameSettings
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow

/**
 * FLAME_DETAIL_SEND_NUM_SETTING
 */
class FlameSendNumCalculator {

    companion object FlameSendLimitsCompanion{
        /**
         * These are var, so any code can reassign the multipliers and the cap, and that changes
         * every later result.
         */
        var DEFAULT_OLD_TEN_TIME = 10L
        var HUNDRED_ONE_TIME = 100L
        var THREE_HUNDRED = 300L
        var FIVE_HUNDRED = 500L
        var ONE_THOUSAND = 1000L
        /**
         * 指数增长的最大值
         * */
        var MAX_POW_COUNT_F = 1600.0

    }
    /**
     * FlameSettings.FLAME_DETAIL_SEND_NUM_SETTING.value
     * 3 --> 加大逻辑 1000 倍
     * 2 --> 加大逻辑 500 倍
     * 1 --> 目前逻辑点100倍
     * 4 --> 指数增长 100 * min(1600, 2^|clickTimes - 1|)
     * 其他 --> FLAME_V2_SWITCH 为 1 时点300倍，否则点10倍
     */
    fun getSendFlameNum(clickTimes: Long): Long {

        var sendedNum = when (FlameSettings.FLAME_DETAIL_SEND_NUM_SETTING.value) {
            1 -> {
                HUNDRED_ONE_TIME * clickTimes
            }
            2 -> {
                FIVE_HUNDRED * clickTimes
            }
            3 -> {
                ONE_THOUSAND * clickTimes
            }
            4 -> {
                // With 5 clicks, 2^4 = 16, giving 1600. With 12 clicks, 2^11 = 2048 is capped at
                // 1600, giving 160000. With 0 clicks, abs(-1) = 1, giving 200.
                HUNDRED_ONE_TIME * min(MAX_POW_COUNT_F, 2.0.pow(abs(clickTimes - 1).toDouble())).toLong()
            }
            else -> {
                // The second setting is read only when the first matches none of 1 to 4.
                when (FlameSettings.FLAME_V2_SWITCH.value) {
                    1 -> {
                        THREE_HUNDRED * clickTimes
                    }
                    else -> {
                        DEFAULT_OLD_TEN_TIME * clickTimes
                    }
                }
            }
        }
        return sendedNum
    }
}
