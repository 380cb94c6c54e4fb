/*
 * Hosts a FeedLocationFragment for tab id 6 in a single-fragment screen and titles it with that
 * tab's name from the injected TabRepository, or a string resource if the tab isn't found. repo
 * must be injected before getTitleForFragment runs, because reading an unset lateinit field
 * throws.
 */
package com.ss.android.ugc.live.feed.city.ui

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.feed.ui.FeedLocationFragment
import com.ss.android.ugc.live.main.tab.data.TabRepository
import javax.inject.Inject

class FeedLocationActivity : SingleFragmentActivity() {
    @Inject
    lateinit var repo: TabRepository

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return FeedLocationFragment.newInst(6L, true)
    }

    override fun getTitleForFragment(): String {
        return repo.getTabById(6L)?.name ?: ResourceUtils.getString(R.string.kta)
    }
}
