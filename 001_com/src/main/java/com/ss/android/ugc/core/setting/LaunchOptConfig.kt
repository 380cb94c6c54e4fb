/*
 * Holds boolean switches, parsed by Gson through the SerializedName keys, that turn on dispatching
 * or delayed initialization of startup work and an AOT compile step.
 */
package com.ss.android.ugc.core.setting

import com.google.gson.annotations.SerializedName

/**
 * Every switch defaults to false, so a missing key leaves that behavior off.
 */
data class LaunchOptConfig(
    @SerializedName("enable_dispatch_splash_task") val enableDispatchSplashTask: Boolean = false,
    @SerializedName("enable_dispatch_miniapp_task") val enableDispatchMiniAppTask: Boolean = false,
    @SerializedName("enable_dispatch_antispam_thread") val enableDispatchAntispamThread: Boolean = false,
    @SerializedName("enable_delay_init_push") val enableDelayInitPush: Boolean = false,
    @SerializedName("enable_delay_init_websocket") val enableDelayInitWebSocket: Boolean = false,
    @SerializedName("enable_delay_init_antispam") val enableDelayInitAntiSpam: Boolean = false,
    @SerializedName("enable_exec_aot_compile") val enableExecAotCompile: Boolean = false
)
