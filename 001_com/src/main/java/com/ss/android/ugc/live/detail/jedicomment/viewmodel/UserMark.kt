/*
 * Groups a user label type, an isSpecialVerify flag and an optional image model with the vAble
 * flag and vRes value.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.live.detail.comment.model.UserLabelType

data class UserMark(
    val vAble: Boolean,
    val vRes: Int,
    val userLabelType: UserLabelType,
    val isSpecialVerify: Boolean,
    val spImageModel: ImageModel?
)
