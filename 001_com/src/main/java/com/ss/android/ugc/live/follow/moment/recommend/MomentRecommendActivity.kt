/*
 * Activity whose single fragment is a new MomentRecommendFragment from each createFragmentInstance
 * call.
 */
package com.ss.android.ugc.live.follow.moment.recommend

import android.support.v4.app.Fragment

import com.ss.android.ugc.core.ui.SingleFragmentActivity

class MomentRecommendActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): Fragment {
        return MomentRecommendFragment()
    }
}
