/*
 * Shows a tappable label for the current Media item on a detail page. When the block is ready, it
 * waits for a non-null Media to render and stores it. It then fills the reused view with the label
 * title and a click handler that opens the label url through SchemaHelper, or shows a toast when
 * there is no network.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.lightblock.LightTagBlock
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.vm.ReusableView
import com.ss.android.ugc.live.schema.SchemaHelper

class DetailTtLinkBlock : LightTagBlock(), ReusableView {
    override fun enableReuseView() = true

    override fun getLayoutResource(): Int {
        return R.layout.bum
    }

    override fun getTagType(): Int {
        return 11
    }

    override fun getBlockTag(): String {
        return "DetailTTLinkBlock"
    }

    private lateinit var mMedia: Media

    /**
     * initView can show the tag but never hides it, so a recycled view would keep the previous
     * media's label unless this hide runs first.
     */
    override fun resetView() {
        hideTag()
    }

    override fun getBlockType() = BlockType.DefaultBlockType2

    override fun getViewKey() = layoutResource

    override fun onBlockReady() {
        super.onBlockReady()
        val data = getObservableNotNull(Media::class.java)
        // Each Media emission replaces mMedia and runs initializeBlock and initView again, so the
        // view follows the latest item.
        register(waitForRender(data).subscribe {
            this@DetailTtLinkBlock.mMedia = it
            initializeBlock()
            initView()
        })
    }


    fun initView() {
        // Reading a lateinit property before the first emission would throw, so this guard skips
        // the work until a Media arrives.
        if (this::mMedia.isInitialized) {
            // the label is captured here, so a click opens the url that was shown
            val tikTokLabel = mMedia.tikTokLabel
            if (tikTokLabel != null) {
                showTag()
                mView.findViewById<TextView>(R.id.h23).text = tikTokLabel.title
                mView.setOnClickListener {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        IESUIUtils.displayToast(activity, R.string.k0t)
                    } else {
                        SchemaHelper.openScheme(context, tikTokLabel.url, "")
                    }
                }
            }
        }
    }
}
