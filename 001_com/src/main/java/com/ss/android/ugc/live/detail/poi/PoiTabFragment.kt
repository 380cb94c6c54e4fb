/*
 * Builds the tabbed variant of the POI screen. A toolbar and four header widgets sit inside a
 * DampScrollableLayout, above a tab strip and a two-page ViewPager of PoiVideoListFragment pages
 * created with types 0 and 1. A LiveData of the layout's scroll position switches the toolbar
 * background. The adapter's setPrimaryItem tells the scroll helper which list is active, so
 * vertical scrolling is handed to the visible page; it also submits a click event for that tab.
 */
package com.ss.android.ugc.live.detail.poi

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.DampScrollableLayout
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip
import com.ss.android.ugc.live.community.widgets.customviews.NoScrollViewPager
import com.ss.android.ugc.live.detail.poi.widget.HeadBannerWidgetV2
import com.ss.android.ugc.live.detail.poi.widget.PoiBottomBannerWidget
import com.ss.android.ugc.live.detail.poi.widget.PoiDivideLineWidget
import com.ss.android.ugc.live.detail.poi.widget.PoiHeadInfoWidgetV2
import com.ss.android.ugc.live.detail.poi.widget.PoiToolBarWidget

class PoiTabFragment : PoiBaseFragment() {
    lateinit var mTabStrip: SSPagerSlidingTabStrip
    lateinit var mViewPager: NoScrollViewPager
    lateinit var container: View
    lateinit var scrollView: DampScrollableLayout
    override fun getLayoutResId(): Int {
        return R.layout.bt6
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolBarWidget(PoiToolBarWidget(false))
        // All four header widgets go into the same container, in the order loaded here.
        mWidgetManager.load(R.id.gow, getToolBarWidget())
                .load(R.id.f4t, HeadBannerWidgetV2())
                .load(R.id.f4t, PoiHeadInfoWidgetV2())
                .load(R.id.f4t, PoiBottomBannerWidget())
                .load(R.id.f4t, PoiDivideLineWidget())
        scrollView = view.findViewById(R.id.e4_)
        mTabStrip = view.findViewById(R.id.gkr)
        mViewPager = view.findViewById(R.id.b5l)
        initViews()
        loadData()
        // 64dp becomes pixels for the tabs' top margin, which the observer below reuses as its
        // threshold; at density 3 that is 192px.
        scrollView.setTabsMarginTop(UIUtils.dip2Px(context, 64F).toInt())
        scrollView.setMinY(0)
        // Above the threshold the background shows. At or below it, the background hides only if
        // the POI has at least one photo; with no photos it keeps its last state. At density 3,
        // y=200 shows it, and y=100 hides it only when photos exist. A null emission throws at the
        // !!.
        scrollView.currentYLiveData.observe(this, object : android.arch.lifecycle.Observer<Int> {
            override fun onChanged(integer: Int?) {
                if (integer!! > scrollView.tabsMarginTop) {
                    showToolBarBackground(true)
                } else if (poiDetailData?.poiInfo?.poiExt?.photos != null && poiDetailData?.poiInfo?.poiExt?.photos?.isNotEmpty()!!) {
                    showToolBarBackground(false)
                }
            }
        })
    }


    override fun loadVideoList() {
        mViewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = 2

            override fun getPageTitle(position: Int): CharSequence? {
                // With a count of 2, only positions 0 and 1 get real titles; any other position
                // gets an empty string.
                return if(position == 0) ResourceUtils.getString(R.string.cqk) else (if(position == 1) ResourceUtils.getString(R.string.cqo) else "")
            }

            override fun getItem(position: Int): Fragment {
                // A plain Fragment is the fallback for positions other than 0 and 1, and only a
                // PoiVideoListFragment receives payloads.
                var fragment = Fragment()
                if (position == 0) {
                    fragment = PoiVideoListFragment.newInstance(poiId, 0)
                } else if (position == 1) {
                    fragment = PoiVideoListFragment.newInstance(poiId, 1)
                }
                if (fragment is PoiVideoListFragment) {
                    fragment.setPayLoads(mocLog, 2)
                }
                return fragment
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                // The unchecked cast relies on getItem producing a PoiVideoListFragment for both
                // counted positions.
                val fragment = `object` as PoiVideoListFragment
                scrollView.helper.setCurrentScrollableContainer(fragment)
                fragment.setPayLoads(mocLog, 2)
                if(position == 0) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "location_aggregation").submit("pm_poi_popular_click")
                }else if(position == 1) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "location_aggregation").submit("pm_poi_newest_click")
                }

                super.setPrimaryItem(container, position, `object`)
            }
        }
        mViewPager.canScrollVertically(0)
        // A limit of 2 keeps both pages alive when switching tabs, so neither list is destroyed
        // and rebuilt.
        mViewPager.offscreenPageLimit = 2
        // The strip is bound after the adapter is set, because it reads titles and count from the
        // pager's adapter.
        mTabStrip.setViewPager(mViewPager)
        mViewPager.currentItem = 0
        val helper = scrollView.helper
        // This gives the helper the pager's first child view as a starting container until
        // setPrimaryItem supplies the active fragment.
        helper.setCurrentScrollableContainer(mViewPager.getChildAt(0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
