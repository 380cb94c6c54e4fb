package com.ss.android.ugc.circle.debate.create.model

import com.ss.android.ugc.core.model.media.TextExtraStruct

/**
 * Debate 创建信息
 */
data class DebateCreateInfo(
        var circleId: Long,
        var name: String? = null,
        var desc:String ?=null,
        var atUsers: List<TextExtraStruct>? = null,
        var imagePaths: MutableList<String> ?= null,
        var uris: String? = null,
        var authKey: String = ""
)
