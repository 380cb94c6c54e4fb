/*
 * Shows a sample screen with one tab per fragment: a button sample and a dialog sample, paged in a
 * ViewPager. onCreate sets the layout, fills the parallel title and fragment lists, then builds
 * the adapter and links the tab bar to the pager.
 */
package com.ss.android.ugc.core.fashionui.samples

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.BaseActivity
import kotlinx.android.synthetic.main.bmj.*

class FashionUITestActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FashionUITestActivity::class.java))
        }
    }

    val tabList by lazy {
        arrayListOf<String>()
    }

    val fragmentList by lazy {
        arrayListOf<Fragment>()
    }

    // Titles and fragments are added in matching order, because the adapter reads both lists by
    // the same position.
    private fun initData() {
        tabList.add("按钮")
        tabList.add("弹窗")
        fragmentList.add(ButtonTestFragment())
        fragmentList.add(DialogSampleFragment())
    }

    private fun setupViewPager() {
        blc.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragmentList[position]

            override fun getCount() = fragmentList.size

            override fun getPageTitle(position: Int) = tabList[position]
        }

        with(blc) {
            // With only two pages, this limit keeps every page retained when switching.
            offscreenPageLimit = 2
        }

        bcb.setupWithViewPager(blc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bmj)
        // The lists must be filled before setupViewPager, because the tab bar reads the page count
        // and titles when it is linked.
        initData()
        setupViewPager()
    }
}
