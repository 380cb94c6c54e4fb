/*
 * Loader cache and network settings read from JSON, each field bound to its key by SerializedName.
 * VideoPreloadManager.init copies all eight fields into numbered engine options whenever the
 * setting has a value.
 */
package com.ss.android.ugc.live.player

import com.google.gson.annotations.SerializedName

data class TTVideoCacheConfig(
    @SerializedName("tcp_rw_timeout")
    val tcpRWTimeout: Int = 10,
    @SerializedName("tcp_open_timeout")
    val tcpOpenTimeOut: Int = 10,
    @SerializedName("max_task_num")
    val maxTaskNum: Int = 4,
    @SerializedName("socket_reuse")
    val socketReuse: Int = 0,
    @SerializedName("enable_extern_dns")
    val enableExternDns: Int = 0,
    @SerializedName("socket_idle_timeout")
    val socketIdleTimeout: Int = 80,
    @SerializedName("preload_wait_list_type")
    val preloadWaitListType: Int = 1,
    @SerializedName("preload_strategy")
    val preloadStrategy: Int = 1
)
