/*
 * Serves one NotificationNewFragment page per NotificationContainerTab, taking page titles and
 * item ids from the tabs. It also tracks the primary page's fragment so that fragment is told when
 * it gains or loses that role. The tab list is copied at construction and never changed
 * afterwards.
 */
package com.ss.android.ugc.live.notice.ui

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.ViewGroup

import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.notice.model.NotificationContainerTab

import java.lang.ref.WeakReference

class NoticeTabPagerAdapter(fm:FragmentManager, noticeTabs:List<NotificationContainerTab>): FragmentPagerAdapter(fm) {
    private val tabs = mutableListOf<NotificationContainerTab>()
    private var primaryFragmentRef: WeakReference<Fragment>? = null
    init {
        tabs.clear()
        tabs.addAll(noticeTabs)
    }
    override fun getItem(position: Int): Fragment {
        return NotificationNewFragment()
    }

    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * POSITION_NONE makes the pager treat every existing page as gone whenever
     * notifyDataSetChanged runs, so all pages are rebuilt.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * FragmentPagerAdapter keys its fragments by this id, so two tabs with the same type would
     * share one id.
     */
    override fun getItemId(position: Int): Long {
        return tabs[position].type.toLong()
    }

    fun getCurrentFragment() = primaryFragmentRef?.get()

    override fun getPageTitle(position: Int): CharSequence? {
        val name = tabs[position].name
        // Outside i18n builds, titles are cut to three characters; for example "Messages" becomes
        // "Mes".
        return if (AppConfig2.IS_I18N) name else if (name.length > 3) name.substring(0, 3) else name
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, myObject: Any) {
        super.setPrimaryItem(container, position, myObject)
        val oldFragment = primaryFragmentRef?.get()
        // Only a change of primary object triggers the callbacks: the old fragment is unset first,
        // then the new one is stored weakly and set.
        if (oldFragment != myObject) {
            if (oldFragment is PrimaryFragmentListener) {
                oldFragment.onUnsetAsPrimaryFragment()
            }
            primaryFragmentRef = WeakReference<Fragment>(myObject as Fragment)
            if (myObject is PrimaryFragmentListener) {
                myObject.onSetAsPrimaryFragment()
            }
        }
    }
}
