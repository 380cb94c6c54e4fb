/*
 * Reacts to the label icon load for AdIndustryLabelBlock: a failure hides the tag, and a success,
 * unless the block is ignoring, shows it, fills in the label text and starts show reporting.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.ImageLoadUtils

class IndustryLabelLoadCallback(private val text: String?, private val block: AdIndustryLabelBlock) :
        ImageLoadUtils.ImageLoadListener {
    override fun onLoadStarted(imageModel: ImageModel) {

    }

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
        block.hideTag()
    }

    override fun onLoadSuccess(imageModel: ImageModel, height: Int, width: Int) {
        if (!block.isIgnore) {
            block.showTag()
            val tv: TextView = block.mView.findViewById(R.id.akk)
            tv.text = text
            block.observableShow()
        }
    }

}
