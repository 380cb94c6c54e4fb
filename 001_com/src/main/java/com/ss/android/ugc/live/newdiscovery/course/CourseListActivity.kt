/*
 * Hosts a CourseListFragment in a single-fragment activity and offers a static entry point that
 * starts it with an optional title under the key_title extra. The lifecycle overrides add no
 * behaviour of their own; they surround the superclass calls with ActivityAgent trace markers,
 * where true marks the start and false marks the end.
 */
package com.ss.android.ugc.live.newdiscovery.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class CourseListActivity : SingleFragmentActivity() {

    /**
     * The superclass decides when to ask for the fragment, and each call returns a fresh instance.
     */
    override fun createFragmentInstance(): SupportAsyncInflate {
        return CourseListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.course.CourseListActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.course.CourseListActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.course.CourseListActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.course.CourseListActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Here only the start marker is sent before the superclass call.
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.course.CourseListActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {
        fun openActivity(context: Context, title:String?) {
            val intent = Intent(context, CourseListActivity::class.java)
            // A null title is still stored under key_title.
            intent.putExtra("key_title", title)
            context.startActivity(intent)
        }
    }
}
