/*
 * Process-wide mutable flags for time-album generation. Each is @Volatile, so a write on one
 * thread is seen by readers on other threads without locking.
 */
package com.ss.android.ugc.live.shortvideo.flowmemory.model

import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel

object TimeAlbumConstants {

    /**
     * 不用单例存，防止内存占用过大
     */
    @Deprecated("不用单例存，防止内存占用过大")
    @Volatile
    var timeAlbumModels: List<FlowMemoryModel>? = null

    @Volatile
    var isGenerating = false

    @Volatile
    var isActive = false

    /**
     * 控制进度，已经到哪一步
     */
    @Volatile
    var buildProgress = 0f

    // 是否提前结束
    @Volatile
    var isEndEarly = false
}
