/*
 * Hosts one circle editing screen, chosen by an integer edit type in the launch intent: 1 is the
 * bulletin, 2 the member nickname and 3 the privacy attribute. Each static starter builds that
 * intent with the type and its own extras. createFragmentInstance reads the type back to pick the
 * fragment.
 */
package com.ss.android.ugc.live.community.infoedit.ui

import android.content.Context
import android.content.Intent

import com.ss.android.ugc.core.ui.SingleFragmentActivity

class CircleInfoEditActivity : SingleFragmentActivity() {
    companion object {
        @JvmStatic
        fun startAttributeEdit(
            context: Context,
            circleId: Long,
            privateStatus: Int
        ) {
            context.startActivity(Intent(context, CircleInfoEditActivity::class.java).apply {
                // These keys match the ones the attribute fragment reads from its arguments.
                putExtra("extra_circle_info_edit_type", 3)
                putExtra("extra_circle_id", circleId)
                putExtra("extra_circle_private_status", privateStatus)
            })
        }

        @JvmStatic
        fun startBulletinEdit(
            context: Context,
            circleId: Long,
            bulletin: String?,
            circleName: String?,
            enterFrom: String?
        ) {
            context.startActivity(Intent(context, CircleInfoEditActivity::class.java).apply {
                putExtra("extra_circle_info_edit_type", 1)
                putExtra("extra_circle_id", circleId)
                // Null strings are stored as empty strings, so the extra is always present.
                putExtra("extra_circle_bulletin", bulletin ?: "")
                putExtra("extra_circle_name", circleName ?: "")
                putExtra("enter_from", enterFrom ?: "")
            })
        }

        @JvmStatic
        fun startMemberNicknameEdit(
            context: Context,
            circleId: Long,
            circleName: String?,
            userId: Long
        ) {
            context.startActivity(Intent(context, CircleInfoEditActivity::class.java).apply {
                putExtra("extra_circle_info_edit_type", 2)
                putExtra("extra_circle_id", circleId)
                putExtra("extra_circle_name", circleName ?: "")
                // Only this starter passes a user id.
                putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID", userId)
            })
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class EditType {
        companion object
    }

    /**
     * Stays -1 until createFragmentInstance reads the intent.
     */
    private var editType: Int = -1

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        // A missing intent or extra yields -1, which falls to the else branch and throws.
        editType = intent?.getIntExtra("extra_circle_info_edit_type", -1) ?: -1
        return when (editType) {
            1 -> CircleBulletinEditFragment()
            2 -> CircleMemberNicknameEditFragment()
            3 -> CircleAttributeEditFragment()
            else -> throw IllegalStateException("Invalid edit type")
        }
    }

}
