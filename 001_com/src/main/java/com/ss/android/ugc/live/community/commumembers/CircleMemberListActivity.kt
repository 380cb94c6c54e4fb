/*
 * Opens the member list for one circle. startActivity writes the circle id, manager id and title
 * as intent extras. parseBundleData copies them into fields, and createFragmentInstance passes
 * those fields to CircleMemberFragment. The fields keep their defaults until parseBundleData runs,
 * so the fragment only gets the real values if parsing happens first. The same values are also
 * exposed as maps through CircleMemberMapProvider, and the lifecycle overrides wrap their super
 * calls in ActivityAgent traces.
 */
package com.ss.android.ugc.live.community.commumembers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.community.analytics.StringUtils2
import kotlin.jvm.JvmStatic

class CircleMemberListActivity : SingleFragmentActivity(), CircleMemberMapProvider {

    /**
     * Stays 0, 0 and "" until parseBundleData fills it from the intent.
     */
    var managerId = 0L
    var circleId = 0L
    var circleTitle: String = ""

    companion object {

        @JvmStatic
        fun startActivity(context: Context, circleId: Long, managerId: Long, circleTitle: String) {

            val intent = Intent(context, CircleMemberListActivity::class.java)
            // These keys must stay identical to the ones parseBundleData reads, or the values
            // arrive as 0 or empty.
            intent.putExtra("hashtag_id", circleId)
            intent.putExtra("hashtag_owner_id", managerId)
            intent.putExtra("hashtag_content", circleTitle)
            context.startActivity(intent)
        }
    }


    override fun createFragmentInstance(): SupportAsyncInflate {
        return CircleMemberFragment.createInstance(circleId, circleTitle, managerId)
    }

    override fun parseBundleData() {
        // getLongExtra returns 0 for a missing extra, and the fragment treats a circle id of 0 as
        // "do not load".
        circleId = intent.getLongExtra("hashtag_id", 0)
        managerId = intent.getLongExtra("hashtag_owner_id", 0)
        // getStringExtra can return null, so the value goes through StringUtils2 before it is
        // stored in the non-null field.
        circleTitle = StringUtils2.nullOrEmptyReturnEmptyString(intent.getStringExtra("hashtag_content"))
    }


    override fun getTitleForFragment(): String {
        return ResourceUtils.getString(R.string.clz)
    }

    /**
     * Uses the same key names as the fragment arguments and intent extras.
     */
    override fun provideStringMapData(): Map<String, String> {
        return mapOf(Pair("hashtag_content", circleTitle))
    }

    override fun provideLongMapData(): Map<String, Long> {
        return mapOf(Pair("hashtag_owner_id", managerId), Pair("hashtag_id", circleId))
    }

    public override fun onCreate(bundle: Bundle?) {
        // A true flag marks the start of the traced step and false marks its end, bracketing the
        // super call.
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity", "onCreate", true)
        super.onCreate(bundle)
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity", "onCreate", false)
    }

    public override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

}
