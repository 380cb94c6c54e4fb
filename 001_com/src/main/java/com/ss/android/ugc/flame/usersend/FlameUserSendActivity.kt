/*
 * A single-fragment activity, marked deprecated, that hosts a RankFragment and titles it with the
 * string resource jbe.
 */
package com.ss.android.ugc.flame.usersend

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResUtil

@Deprecated("")
class FlameUserSendActivity : SingleFragmentActivity() {

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return RankFragment()
    }

    override fun getTitleForFragment(): String {
        return ResUtil.getString(R.string.jbe)
    }
}
