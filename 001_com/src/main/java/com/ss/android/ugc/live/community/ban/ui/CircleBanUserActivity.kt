/*
 * Opens the circle ban-user screen. start packs the circle and target-user details into intent
 * extras. The inherited single-fragment host then shows a CircleBanUserFragment under a resource
 * title, with the title-bar divider hidden.
 */
package com.ss.android.ugc.live.community.ban.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResUtil

/**
 * 圈子封禁用户页面 Activity
 * 继承 SingleFragmentActivity，创建并管理具体的封禁用户 Fragment 对象
 */
class CircleBanUserActivity : SingleFragmentActivity() {

    /**
     * JvmStatic lets Java callers call CircleBanUserActivity.start directly, without going through
     * the Companion object.
     */
    companion object {
        /**
         * 启动封禁用户页面
         *
         * @param context 上下文
         * @param circleId 圈子ID
         * @param circleTitle 圈子标题
         * @param ownerId 圈子所有者ID
         * @param bannedUserId 被封禁用户ID
         * @param encryptedUserId 被封禁用户加密ID
         * @param userType 用户类型
         */
        @JvmStatic
        fun start(
            context: Context,
            circleId: Long,
            circleTitle: String,
            ownerId: Long,
            bannedUserId: Long,
            encryptedUserId: String,
            userType: String
        ) {
            // Any reader of these extras must use identical key strings; on a mismatch, Intent
            // getters return their default value, for example 0 for a long.
            val intent = Intent(context, CircleBanUserActivity::class.java)
            intent.putExtra("extra_circle_id", circleId)
            intent.putExtra("extra_circle_title", circleTitle)
            intent.putExtra("extra_circle_owner_id", ownerId)
            intent.putExtra("extra_banned_user_id", bannedUserId)
            intent.putExtra("extra_encrypted_banned_user_id", encryptedUserId)
            intent.putExtra("extra_user_type", userType)
            // No new-task flag is added, so context is expected to be an Activity.
            context.startActivity(intent)
        }
    }

    override fun createFragmentInstance(): SupportAsyncInflate {
        return CircleBanUserFragment()
    }

    override fun getTitleBarBottomDividerVisibility(): Int {
        // GONE, unlike INVISIBLE, leaves no space for the divider.
        return View.GONE;
    }

    override fun getTitleForFragment(): String {
        return ResUtil.getString(R.string.main_circle_ban_user)
    }
}
