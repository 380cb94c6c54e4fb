package com.ss.android.ugc.core.model

// 智能电话广告数据
data class SmartPhoneAdModel(
    val cid: String? = "",
    val logExtra: String? = "",
    val phoneKey: String? = "",
    val instanceId: Long? = 0L,
    val phoneNum: String? = ""
)
