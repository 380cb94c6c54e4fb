/*
 * Shows the media's video warning text in a tip view and hides the view when there is nothing to
 * show. resetView hides it again so the view starts hidden when reused.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.media.Media

class DetailOneDrawWarningTipBlock : ReusableViewBlock() {
    override fun getLayoutResource(): Int = R.layout.buk

    override fun getBlockTag(): String = "DetailOneDrawWarningTipBlock"

    override fun getBlockType(): BlockType = BlockType.LightBlockTypeDefault

    override fun resetView() {
        mView.visibility = View.GONE
    }

    override fun doOnViewCreated() {
        val media = getData(Media::class.java)
        val warningText = media?.getVideoWarningText()
        // A missing Media makes warningText null, and isNullOrEmpty treats null the same as an
        // empty string, so both cases hide the view.
        if (warningText.isNullOrEmpty()) {
            mView.visibility = View.GONE
        } else {
            mView.visibility = View.VISIBLE
            mView.findViewById<TextView>(R.id.blu).text = warningText
        }
    }
}
