/*
 * Hosts the notification screen's tab pager and forwards host-level events (push entry, red-point
 * entry, becoming primary or not, bottom-tab and top-tab clicks) to whatever fragment the pager
 * adapter reports as current, but only when that fragment implements the matching listener.
 * containerTabList is the shared state: initTabData rebuilds it in onCreateView and again on every
 * user state change, and each NoticeTabPagerAdapter is built from it. onViewCreated runs
 * setupViewPager once the synthetic views exist. It then subscribes to user state. On login it
 * refreshes the adapter; on logout it replaces it. In both cases it reselects the type-1 tab and
 * rebinds the tab strip.
 */
package com.ss.android.ugc.live.notice.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.utils.ObjectUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener
import com.ss.android.ugc.live.main.fragment.TabTopClickListener
import com.ss.android.ugc.live.notice.model.NotificationContainerTab
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastCompanion
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip
import kotlinx.android.synthetic.main.hwk.*
import javax.inject.Inject

class NotificationMainFragment : InjectableFragment(), TabBottomClickListener, PrimaryFragmentListener, RealtimeToastCompanion, NoticeEntryListener {

    @Inject
    lateinit var userCenter: IUserCenter

    companion object

    @JvmField
    val containerTabList = ArrayList<NotificationContainerTab>()

    @JvmField
    var adapter: NoticeTabPagerAdapter? = null

    override fun enterFromPush() {
        adapter?.currentFragment?.let {
            if (it is NoticeEntryListener){
                (it as NoticeEntryListener).enterFromPush()
            }
        }
    }

    fun initTabData() {
        // Clearing first keeps repeated calls, from onCreateView and each user state change, from
        // piling up duplicate tabs; the list always ends with exactly one entry.
        containerTabList.clear()

        val allTab: NotificationContainerTab = NotificationContainerTab(
            1, ResourceUtils.getString(R.string.kt7)
        )
        containerTabList.add(allTab)
    }

    override fun onEnterWithRedPoint() {
        adapter?.currentFragment?.let {
            if (it is NoticeEntryListener){
                (it as NoticeEntryListener).onEnterWithRedPoint()
            }
        }
    }

    override fun onSetAsPrimaryFragment() {
        // The default tab is only chosen once an adapter exists, which is after setupViewPager.
        if (adapter != null) {
            adapter?.currentFragment?.let {
                if (it is PrimaryFragmentListener) {
                    (it as PrimaryFragmentListener).onSetAsPrimaryFragment()
                }
            }

            chooseDefaultFragment()
        }
    }

    override fun onTabBottomClick() {
        adapter?.currentFragment?.let {
            if (it is TabBottomClickListener) {
                (it as TabBottomClickListener).onTabBottomClick()
            }
        }
    }

    override fun onUnsetAsPrimaryFragment() {
        adapter?.currentFragment?.let {
            if (it is PrimaryFragmentListener) {
                (it as PrimaryFragmentListener).onUnsetAsPrimaryFragment()
            }
        }
    }

    fun chooseDefaultFragment() {
        // Returns early while the pager view cannot be found, for example before the fragment's
        // view has been created.
        if (fw6 == null) {
            return
        }
        // Picks the last tab whose type is 1. With the single tab built by initTabData, that is
        // index 0. The jump has no animation and is skipped when the pager is already there.
        containerTabList.forEachIndexed { index, containerTab ->
            if (containerTab.type == 1) {
                if (false == (fw6?.currentItem == index)) {
                    (fw6?.setCurrentItem(index, false))
                }
            }
        }
    }

    private fun setupViewPager() {
        adapter = NoticeTabPagerAdapter(childFragmentManager, containerTabList)
        fw6.adapter = adapter
        fw6.canScrollHorizontally(View.SCROLL_AXIS_NONE)
        chooseDefaultFragment()
        fw6.offscreenPageLimit = 2
        // The strip's text size is given in pixels converted from 18 dp.
        fw7.textSize = ResourceUtils.dp2Px(18)
        // Binding the strip must follow setting the pager's adapter so the strip can read the tabs
        // from it.
        fw7.setViewPager(fw6)
        fw7.setHighlightTitle(true)
        fw7.setTabTopClickListener(object : PagerSlidingTabStrip.OnTabClickListener {
            override fun onTabTopClick(tabIndex: Int) {
                adapter?.currentFragment?.let {
                    if (it is TabTopClickListener) {
                        (it as TabTopClickListener).onTabTopClick()
                    }
                }
            }

            override fun onTabChange(tabIndex: Int) {
                if (tabIndex < 0) {
                    return
                }
                if (tabIndex >= containerTabList.size) {
                    return
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()

        register(
            userCenter
                .currentUserStateChange()
                .filter { ObjectUtils.nonNull(it) }
                .map { it.status }
                .subscribe({
                    // The tab list is rebuilt before the adapter is refreshed or replaced, so
                    // either path sees the fresh list.
                    initTabData()

                    when (it) {
                        IUserCenter.Status.Login -> {
                            // On login the existing adapter is kept and only told that its data
                            // changed.
                            adapter?.notifyDataSetChanged()
                        }
                        IUserCenter.Status.Logout -> {
                            // On logout a new adapter is built over the list and attached to the
                            // pager in place of the old one.
                            adapter = NoticeTabPagerAdapter(childFragmentManager, containerTabList)
                            fw6.adapter = adapter
                        }
                        else -> {
                        }
                    }
                    chooseDefaultFragment()
                    // The strip is rebound because the pager's adapter may have just been
                    // replaced.
                    fw7.setViewPager(fw6)
                }, {
                    // errors are ignored
                })
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.hwk, container, false)
        // Filling the list here ensures the adapter built in onViewCreated already has its tab.
        initTabData()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
