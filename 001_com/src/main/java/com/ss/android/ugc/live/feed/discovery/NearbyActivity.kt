/*
 * Hosts a single nearby feed fragment under a titled screen. createFragmentInstance builds a
 * TabItem for the nearby feed URL, registers it with the injected TabRepository, and passes it to
 * DiscoveryLocationFragment. After the content view is set, a header image button opens the chat
 * list route. A subscription to activity status then waits for this activity's first resume before
 * telling the fragment it is primary.
 */
package com.ss.android.ugc.live.feed.discovery

import android.widget.ImageView

import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.feed.discovery.subTabs.DiscoveryLocationFragment
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.main.tab.model.TabItem
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.tools.utils.ClickGuard

import javax.inject.Inject

class NearbyActivity : SingleFragmentActivity() {

    companion object

    @Inject
    lateinit var activityMonitor: ActivityMonitor
    @Inject
    lateinit var feedTabRepository: TabRepository

    override fun getTitleForFragment(): String {
        return ResUtil.getString(R.string.jce)
    }

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        val tabItem = TabItem()
        tabItem.url = "/hotsoon/feed_nearby/?type=nearby"
        tabItem.id = 999L
        tabItem.dislike = 1
        tabItem.event = "nearby"
        // The tab is registered before the fragment is built, so getTabById lookups for this id
        // find it; DislikeVideoGuide treats a dislike value above 0 as enabling its guide.
        feedTabRepository.addSubItemTab(tabItem)
        val fragment = DiscoveryLocationFragment.newInst(tabItem, true, false)
        return fragment
    }

    override fun doAfterSetContentView() {
        super.doAfterSetContentView()
        val chatBtn = findViewById<ImageView>(R.id.g8t)
        chatBtn?.setImageResource(R.drawable.cae)
        chatBtn?.visible()
        chatBtn?.onClick {
            // Taps that ClickGuard flags as double clicks on this view id are ignored, so the
            // route is not opened.
            if (!ClickGuard.isDoubleClick(it.id)) {
                SmartRouter.buildRoute(this, "//ichatlist")
                        .withParam("enter_from", "nearby")
                        .open()
            }
        }
        // Notify the hosted fragment once this activity has been resumed for the first time
        register(activityMonitor.activityStatus()
                .filter(NearbyActivityResumeFilter)
                .take(1)
                .subscribe {
                    // The fragment is copied into a local so the smart cast to
                    // PrimaryFragmentListener holds for the call.
                    val fragment = fragment
                    if (fragment is PrimaryFragmentListener) {
                        fragment.onSetAsPrimaryFragment()
                    }
                })
    }
}
