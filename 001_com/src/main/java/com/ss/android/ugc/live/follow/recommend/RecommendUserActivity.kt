/*
 * Hosts RecommendUserFragment in a single-fragment screen whose title comes from a string
 * resource. The static start method opens the screen from a given Context.
 */
package com.ss.android.ugc.live.follow.recommend

import android.content.Context
import android.content.Intent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils

class RecommendUserActivity : SingleFragmentActivity() {
    companion object {

        @JvmStatic
        fun start(context: Context, requestId: String, logPb: String) {
            // Passes the request id and the log_pb string as extras under the keys request_id and
            // log_pb.
            context.startActivity(Intent(context, RecommendUserActivity::class.java).apply {
                putExtra("request_id", requestId)
                putExtra("log_pb", logPb)
            })
        }
    }

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return RecommendUserFragment()
    }

    override fun getTitleForFragment(): String {
        return ResourceUtils.getString(R.string.kai)
    }

}
