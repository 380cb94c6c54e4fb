package com.ss.android.ugc.live.vcdgrant.config

import com.google.gson.annotations.SerializedName

/**
 *
 * @param feedDialogCount 视频页弹弹窗次数
 * @param messageBarCount 消息tab好友底bar弹窗次数
 * @param followTabDialogCount 关注中tab好友列表顶部弹窗次数
 * @param followTabBarCount 关注中tab好友列表底部bar弹窗次数
 * @param followListDialogCount 关注列表页顶部弹窗次数
 * @param followListBarCount 关注列表页底部bar弹窗次数
 * @param intervalDays 视频页弹窗间隔天数
 */
data class VcdGrantFrequency(
    @SerializedName("home_page_popup_life_cycle_count")
    val feedDialogCount: Int = 1,
    @SerializedName("message_bottombar_life_cycle_count")
    val messageBarCount: Int = 2,
    @SerializedName("follow_tab_relationship_popup_life_cycle_count")
    val followTabDialogCount: Int = 2,
    @SerializedName("follow_tab_bottombar_life_cycle_count")
    val followTabBarCount: Int = 1,
    @SerializedName("following_list_relationship_popup_life_cycle_count")
    val followListDialogCount: Int = 2,
    @SerializedName("following_list_bottombar_life_cycle_count")
    val followListBarCount: Int = 1,
    @SerializedName("home_page_popup_daily_interval")
    val intervalDays: Int = 7
)
