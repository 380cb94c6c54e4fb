package com.ss.android.ugc.live.community.debate.info.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.circle.CircleDebate

/**
 * 争鸣话题详情数据模型
 */
data class CircleDebateInfo(
        @SerializedName("topic_info") val debate: CircleDebate,
        @SerializedName("circle_info") val circle: Circle
)
