/*
 * Builds the POI detail screen that pairs a collapsing app bar with a video list. After the base
 * view setup, it installs three widgets, loads them into layout containers and keeps the app bar
 * for later use. When the base class runs the loadVideoList hook, it adds the list fragment and
 * ties the toolbar's background and name to how far the app bar has collapsed.
 */
package com.ss.android.ugc.live.detail.poi

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.View
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.FixBounceAppBarLayout
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.detail.poi.widget.HeadBannerWidget
import com.ss.android.ugc.live.detail.poi.widget.PoiHeadInfoWidget
import com.ss.android.ugc.live.detail.poi.widget.PoiToolBarWidget

class PoiDetailFragment : PoiBaseFragment() {
    lateinit var appBarLayout: AppBarLayout
    lateinit var mFragment: PoiVideoListFragment

    override fun getLayoutResId(): Int {
        return R.layout.ho6
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * 定制各个 Wiget
         */

        setToolBarWidget(PoiToolBarWidget())
        setHeadInfoWidget(PoiHeadInfoWidget())
        setHeadBannerWidget(HeadBannerWidget())

        // The banner and head-info widgets both load into the same container, with the banner
        // loaded first.
        mWidgetManager.load(R.id.gow, getToolBarWidget())
                .load(R.id.f4t, getHeadBannerWidget())
                .load(R.id.f4t, getHeadInfoWidget())
        // loadVideoList adds a listener to appBarLayout, so it must be assigned before that hook
        // runs; reading the lateinit earlier throws UninitializedPropertyAccessException.
        appBarLayout = view.findViewById<FixBounceAppBarLayout>(R.id.e4_)

        initViews()

        loadData()
    }


    override fun loadVideoList() {
        val transaction = childFragmentManager.beginTransaction()
        mFragment = PoiVideoListFragment.newInstance(poiId, 0)
        mFragment.setPayLoads(mocLog, 1)
        transaction.add(R.id.bl6, mFragment)
        // This commit does not throw if the fragment's state is already saved, but the added
        // fragment can be lost on restore.
        transaction.commitAllowingStateLoss()
        // The offset is 0 when the bar is fully expanded and negative while collapsing, so abs
        // gives the scrolled distance; at density 2, 160dp is 320px, so with a banner an offset of
        // -300 keeps the background hidden and -320 shows it.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val y = Math.abs(i)
            if (hasBanner) {
                // with a banner the toolbar background only shows once the banner is scrolled away
                showToolBarBackground(y >= ResourceUtils.dp2Px(160F))
                (getToolBarWidget() as PoiToolBarWidget).showName(true)
            } else {
                (getToolBarWidget() as PoiToolBarWidget).showName(y >= ResourceUtils.dp2Px(40F))
                showToolBarBackground(true)
            }

        })
        // This is the starting state; the next offset change recomputes it.
        showToolBarBackground(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
