package com.ss.android.ugc.live.community.ban.model

import com.google.gson.annotations.SerializedName

/**
 * 圈子封禁用户相关数据模型
 */

/**
 * 查询封禁状态的data
 *
 * @property circleId  圈子ID
 * @property circleTitle  圈子标题
 * @property ownerId  圈子所有者ID
 * @property bannedUid  被封禁人ID
 * @property encryptedBannedUid  被封禁人加密ID
 * @property userType  操作者身份
 * @property banStatus  封禁状态
 */
data class CircleBanStatusData(
    @SerializedName("ban_status")
    val banStatus: Int = 0,
    var circleId: Long = 0L,
    var circleTitle: String = "",
    var ownerId: Long = 0L,
    var bannedUid: Long = 0L,
    var encryptedBannedUid: String = "",
    var userType: String = ""
)
