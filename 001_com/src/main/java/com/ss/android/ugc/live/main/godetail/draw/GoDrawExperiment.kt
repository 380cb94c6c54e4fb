/*
 * Decides at launch whether the app lands in immersive draw mode by combining a date grouping, an
 * experiment exposure value and a new-user config. isLaunchAllowed reads dateGroupCode first. The
 * two special codes fix the outcome and report an exposure parameter. The default path ORs the
 * new-user check with the exposure check, then reports a parameter based on the same experiment's
 * exposure value.
 */
package com.ss.android.ugc.live.main.godetail.draw

import com.bytedance.dataplatform.ExperimentManager
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.core.a.UserExperiment
import com.ss.android.ugc.core.config.AppVersionProvider
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.live.tools.utils.ChannelUtils

/**
 * 控制启动是否落地沉浸式模式
 */
class GoDrawExperiment (val hostApp: AppVersionProvider, val tabAB: UserExperiment):BaseDetailEnabler() {


    /**
     * This is evaluated on every access by comparing the experiment's current exposure info with
     * one fixed id.
     */
    private val isGoDrawExposed: Boolean
        get() = "1545923" == ExperimentManager.getExposureInfo("hs_new_user_go_draw_870_2")

    /**
     * 落沉浸式的渠道排除
     */
    private val isInExcludedChannel: Boolean
        get() = ChannelUtils.isLiveTabChannel() || ChannelUtils.isKSongChannel() || ChannelUtils.isMovieChannel() || ChannelUtils.isCityTabChannel()

    /**
     * 新老用户tab实验排除
     */
    private val isOldUserExperimentMatch: Boolean
        get() = tabAB.joinNewUserExperiment() || tabAB.matchOldUserExperiment()

    /**
     * 首刷是否为沉浸模式
     */
    private val isNewUserGoDrawOnLaunch: Boolean
        get() {
            // Only new users outside the excluded channels and outside both tab experiments reach
            // the config; all others get false.
            if (hostApp.isNewUser() && !isInExcludedChannel && !isOldUserExperimentMatch) {
                val value = ExperimentConfigs.goDrawOnLaunch(true)
                // A null config value counts as false.
                return value != null && value == 1
            }

            return false
        }

    // 映射配置进行日期归组 返回时间分组
    private val dateGroupCode: Int
        get() {
            // The result is -2 or -1 only when ChannelUtils.isOpen() is true and the formatted
            // current time equals one of two fixed strings; otherwise it is 0.
            if (ChannelUtils.isOpen()) {
                val strCreateTime = TimeFormatUtils2.getFinalTimeDescription(System.currentTimeMillis())
                if (strCreateTime != null) {
                    when (strCreateTime) {
                        "2020-03-09" -> return -2
                        "2020-03-10" -> return -1
                    }

                }
            }
            return 0
        }

    override fun isLaunchAllowed(paramInt: Int): Boolean {

        var isGODraw = false
        val dataGroup = dateGroupCode
        when (dataGroup) {
            -2 -> {
                // Group -2 reports "4" and leaves isGODraw false.
                tabAB.exposeNewUserCommonParams("4")
            }
            -1 -> {
                tabAB.exposeNewUserCommonParams("5")
                // Group -1 reports "5" and forces draw mode on.
                isGODraw = true
            }
            else -> {
                // For example, an exposure value equal to the fixed id in isGoDrawExposed gives
                // true even for an old user, and it also reports "5" below.
                isGODraw = isNewUserGoDrawOnLaunch || isGoDrawExposed
                // 多加个曝光点
                when (ExperimentManager.getExposureInfo("hs_new_user_go_draw_870_2")) {
                    "1545922" -> tabAB.exposeNewUserCommonParams("4")
                    "1545923" -> tabAB.exposeNewUserCommonParams("5")
                }
            }
        }

        return isGODraw
    }
}
