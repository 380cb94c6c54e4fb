/*
 * Extends the head banner so that tapping a page opens a preview dialog holding every banner image
 * with the POI name, starting at the tapped position.
 */
package com.ss.android.ugc.live.detail.poi.widget

import android.support.v4.app.FragmentActivity
import android.support.v4.util.Consumer

import com.ss.android.ugc.core.model.poi.PoiStruct
import com.ss.android.ugc.live.detail.poi.ImgPreviewDialogFragment

class HeadBannerWidgetV2 : HeadBannerWidget() {

    private val dialog: ImgPreviewDialogFragment by lazy { ImgPreviewDialogFragment() }

    override fun bindBanner() {
        super.bindBanner()
        // The click consumer is set again after each bind, on whichever adapter super kept or
        // created.
        mPageAdapter?.setmItemClickConsumer(Consumer { position -> onClick(position) })
    }

    fun onClick(position: Int) {
        dialog.clear()
        val name = (dataCenter.get("poiStruct") as PoiStruct).name
        imageList?.forEach { dialog.addImage(it, name) }
        dialog.setCurrentPosition(position)
        dialog.show((context as FragmentActivity).supportFragmentManager, "")
    }
}
