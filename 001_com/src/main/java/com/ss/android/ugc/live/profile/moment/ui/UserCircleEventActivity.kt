/*
 * Screen hosting a single UserCircleEventFragment for one user. start puts the user id, source
 * video id, log_pb and request id into the intent. Only the encrypted user id is read back here
 * and passed to the fragment.
 */
package com.ss.android.ugc.live.profile.moment.ui

import android.content.Context
import android.content.Intent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class UserCircleEventActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            encryptedUserId: String,
            sourceVideoId: Long,
            logPb: String,
            requestId: String
        ) {
            val intent = Intent(context, UserCircleEventActivity::class.java)
            intent.putExtra("encrypted_user_id", encryptedUserId)
            intent.putExtra("video_id", sourceVideoId)
            intent.putExtra("log_pb", logPb)
            intent.putExtra("request_id", requestId)
            context.startActivity(intent)
        }
    }

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        // A missing intent or extra falls back to an empty id string.
        return UserCircleEventFragment.newInst(intent?.getStringExtra("encrypted_user_id") ?: "")
    }

}
