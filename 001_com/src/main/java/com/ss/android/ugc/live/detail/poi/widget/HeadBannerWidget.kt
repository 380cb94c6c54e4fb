/*
 * Shows a swipeable pager of the images stored under the data-center key "banner", with a
 * "current/total" indicator. A click on the e6v image finishes the host activity when it is a
 * BaseActivity. onCreate looks up the views, reads the list, calls bindBanner and then observes
 * the key, so every later "banner" change goes through onChanged to bindBanner again. The adapter,
 * imageList and currentPosition are shared across rebinds, and onPageSelected updates
 * currentPosition.
 */
package com.ss.android.ugc.live.detail.poi.widget

import android.arch.lifecycle.Observer
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.live.detail.poi.BannerPagerAdapter
import com.ss.android.ugc.live.widget.RtlViewPager

open class HeadBannerWidget : Widget(), Observer<KVData> {
    lateinit var viewPager: ViewPager

    lateinit var mIndicatorView: TextView
    lateinit var mIndicatorContainer: View

    override fun getLayoutId(): Int = R.layout.hzu

    @JvmField
    var mPageAdapter: BannerPagerAdapter? = null
    @JvmField
    var currentPosition = 0

    @JvmField
    var imageList: List<ImageModel>? = null

    fun getContentView(): View = contentView

    open fun bindBanner() {
        // A null or empty list returns before any view is touched, so the pager and containers
        // keep their previous visibility.
        if (imageList == null || imageList!!.isEmpty()) {
            return
        }
        viewPager.visibility = View.VISIBLE
        contentView.findViewById<RelativeLayout>(R.id.e71)
            .visibility = View.VISIBLE
        contentView.findViewById<RelativeLayout>(R.id.f9j)
            .visibility = View.VISIBLE
        // The adapter is created on the first bind and reused, so later binds only replace its
        // list.
        if (mPageAdapter == null) {
            mPageAdapter = BannerPagerAdapter(context)
        }
        mPageAdapter?.setList(imageList)
        viewPager.adapter = mPageAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                // The indicator is 1-based and wraps by modulo: position 4 with 3 images shows
                // "2/3".
                mIndicatorView.text = "${position % imageList!!.size + 1}/${imageList!!.size}"
            }
        })
        // With a single image the indicator container is hidden.
        mIndicatorContainer.visibility = if (imageList!!.size > 1) View.VISIBLE else View.GONE
        mIndicatorView.text = "1/${imageList!!.size}"
    }

    override fun onCreate() {
        super.onCreate()
        // These views must be assigned before bindBanner runs, because reading an unassigned
        // lateinit field throws.
        viewPager = contentView.findViewById<RtlViewPager>(R.id.h6k)
        mIndicatorView = contentView.findViewById(R.id.f9l)
        mIndicatorContainer = contentView.findViewById<RelativeLayout>(R.id.f9j)
        contentView.findViewById<AutoRTLImageView>(R.id.e6v)?.setOnClickListener {
            val activity = context as? BaseActivity
            activity?.finish()
        }
        imageList = dataCenter.get("banner")
        bindBanner()
        dataCenter.observeForever("banner", this)
    }

    override fun onChanged(t: KVData?) {
        // Events with a null key are ignored, and only "banner" triggers a rebind.
        if (t?.key == null) return
        when (t.key) {
            "banner" -> {
                imageList = t.getData()
                bindBanner()
            }
        }
    }
}
