/*
 * Starts a single-fragment screen that shows TopicListFragment, with a title handed in through the
 * starting Intent.
 */
package com.ss.android.ugc.live.newdiscovery.topic

import android.content.Context
import android.content.Intent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class TopicListActivity : SingleFragmentActivity() {
    companion object {
        /**
         * A null title is still put under "key_title"; the activity is started from the given
         * context as is.
         */
        fun openActivity(context: Context, title: String?) {
            val intent = Intent(context, TopicListActivity::class.java)
            intent.putExtra("key_title", title)
            context.startActivity(intent)
        }
    }

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate? {
        return TopicListFragment()
    }
}
