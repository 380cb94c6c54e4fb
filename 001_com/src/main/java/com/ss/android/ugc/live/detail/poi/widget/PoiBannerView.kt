package com.ss.android.ugc.live.detail.poi.widget

import android.content.Context
import android.util.AttributeSet

import com.bytedance.ies.uikit.viewpager.SSViewPager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.search.v2.view.BannerView

class PoiBannerView: BannerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun getLayoutResId(): Int {
        return R.layout.bv0;
    }

    override fun resize() {
        // An aspectRatio of Integer.MAX_VALUE or more leaves the height alone. Otherwise height is
        // screenWidth / aspectRatio, so 1080 / 2.0 gives 540.
        if (aspectRatio < Integer.MAX_VALUE) {
            val params = findViewById<SSViewPager>(R.id.e7t).layoutParams
            params.height = (ResourceUtils.getScreenWidth() / aspectRatio).toInt()
            // Assigning layoutParams back makes the pager pick up the new height.
            findViewById<SSViewPager>(R.id.e7t).layoutParams = params
        }
    }
}
