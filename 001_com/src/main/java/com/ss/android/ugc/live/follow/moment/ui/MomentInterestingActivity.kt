/*
 * Hosts a MomentMainFragment and makes it record its last tab when the activity finishes.
 */
package com.ss.android.ugc.live.follow.moment.ui

import android.support.v4.app.Fragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.moment.discovery.main.MomentMainFragment

class MomentInterestingActivity : SingleFragmentActivity() {

    override fun createFragmentInstance(): Fragment = MomentMainFragment()

    override fun finish() {
        super.finish()
        (fragment as MomentMainFragment).recordLastTab()
    }
}
