/*
 * Holds boolean switches that Gson fills from the JSON keys named in each @SerializedName. Every
 * parameter has a default, so Kotlin also generates a no-argument constructor. When Gson builds
 * the object through that constructor, any key missing from the JSON keeps its default here.
 */
package com.ss.android.ugc.core.setting

import com.google.gson.annotations.SerializedName

/**
 * Every switch defaults to true except pagerAdapterFinishUpdate and detailVote, which default to
 * false.
 */
data class AnrOptimizeOption(
        @SerializedName("pager_adapter_finish_update")
        val pagerAdapterFinishUpdate: Boolean = false,

        @SerializedName("system_push_status_report")
        val systemPushStatusReport: Boolean = true,
        //commercial_item_count
        @SerializedName("commercial_item_count")
        val commercialItemCount: Boolean = true,
        @SerializedName("mini_app_preload")
        val miniAppPreload: Boolean = true,
        @SerializedName("gain_focus")
        val gainFocus: Boolean = true,
        @SerializedName("unique_id_manager_start")
        val uniqueIdManagerStart: Boolean = true,
        @SerializedName("ws_on_start_command")
        val wsOnStartCommand: Boolean = true,
        @SerializedName("hms_agent_log")
        val hmsAgentLog: Boolean = true,
        @SerializedName("share_pop_view")
        val sharePopView: Boolean = true,
        @SerializedName("send_to_server")
        val sendToServer: Boolean = true,
        @SerializedName("lottery_on_pause")
        val lotteryOnPause: Boolean = true,
        @SerializedName("task_red_packet")
        val taskRedPacket: Boolean = true,
        @SerializedName("detail_vote")
        val detailVote: Boolean = false,
        @SerializedName("feed_top_entry")
        val feedTopEntry: Boolean = true,
        @SerializedName("try_auto_play")
        val tryAutoPlay: Boolean = true,
        @SerializedName("spipe_data")
        val spipeData: Boolean = true

)
