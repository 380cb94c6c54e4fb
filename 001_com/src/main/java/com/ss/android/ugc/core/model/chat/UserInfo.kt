/*
 * Describes a group chat member as parsed by Gson. The avatar is kept as a JSON string, and opt
 * and groupRole are coded ints that the helper methods test.
 */
package com.ss.android.ugc.core.model.chat

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.JsonUtils

data class UserInfo(
    /**
     * 用户id
     */
    @SerializedName("user_id") val userId: Long,
    /**
     * 用户头像
     */
    @SerializedName("user_avatar") val avatar: String,
    /**
     * 用户名字
     */
    @SerializedName("user_name") val name : String,
    /**
     * 是否在我的同城
     */
    @SerializedName("same_city") val sameCity:Boolean = false,
    /**
     * 加密id
     */
    @SerializedName("encrypted_id") val encryptedId:String,
    /**
     * 群权限角色
     */
    @SerializedName("group_role") val groupRole: Int,
    /**
     * 显示状态
     */
    @SerializedName("display_opt") val opt: Int,
    /**
     * 城市
     */
    @SerializedName("city") val city: String = ""
) {
    /**
     * Caches the parsed avatar; while parsing yields null it stays null and is parsed again on
     * each call.
     */
    private var avatarModel: ImageModel? = null

    fun getAvatarImageModel(): ImageModel? {
        if (avatarModel == null) {
            avatarModel = JsonUtils.parse(avatar, ImageModel::class.java) as ImageModel?
        }
        return avatarModel
    }

    /**
     * opt 1 and opt 2 each make addNotAvaiable true; groupRole 1 is the only value checked for an
     * owner.
     */
    fun isAlreadyIn(): Boolean = (opt == 1)
    fun isGroupOwner(): Boolean = (groupRole == 1)
    fun isOldVersion():Boolean = (opt == 2)
    fun addNotAvaiable(): Boolean = (isAlreadyIn() || isOldVersion())
}
