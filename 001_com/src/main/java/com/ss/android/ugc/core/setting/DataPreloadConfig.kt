package com.ss.android.ugc.core.setting

import com.google.gson.annotations.SerializedName

/**
 *  预加载相关配置
 */
data class DataPreloadConfig(
    /**
     * 评论列表预加载个数
     */
    @SerializedName("comment_load_more_prefetch_size") val commentLoadMorePrefetchSize: Int = 10,
    /**
     * 个人主页视频tab预加载个数
     */
    @SerializedName("profile_video_load_more_prefetch_size") val profileVideoLoadMorePrefetchSize: Int = 10,
    /**
     * 点击视频时是否启动预加载
     */
    @SerializedName("profile_video_prefetch_when_click") val profileVideoPrefetchWhenClick: Boolean = false
)
