/*
 * Blocks that share the CURRENT_TAG key compete to be shown. Higher tag types take priority, and
 * the visible block stores its type in CURRENT_TAG. When a higher value is published, lower blocks
 * hide themselves.
 */
package com.ss.android.ugc.core.lightblock

import android.view.View
import com.ss.android.ugc.live.detail.ui.block.RenderWaitBlock
import io.reactivex.functions.Consumer

abstract class LightTagBlock : RenderWaitBlock() {
    abstract fun getTagType(): Int

    open fun showTag() {
        // For example, if the current tag is 3 and this block's type is 2, the block stays hidden.
        if (currentTag > getTagType()) {
            return
        }
        mView.visibility = View.VISIBLE
        putData(CURRENT_TAG, getTagType())
    }

    val currentTag get() = getInt(CURRENT_TAG)

    open fun hideTag() {
        if (mView.visibility == View.VISIBLE) {
            // The tag is reset to 0 only when this block owns it or outranks it, so a higher
            // block's tag is left in place.
            if (getTagType() >= currentTag)
                putData(CURRENT_TAG, 0)
            mView.visibility = View.GONE
        }
    }

    override fun doOnViewCreated() {
        mView.visibility = View.GONE
        val tagKey = getObservableNotNull(CURRENT_TAG)
        register(tagKey.waitForVisible().filter(IntegerTagPredicate).subscribe(Consumer {
            // A value above this block's type means a higher-priority block took over.
            if (it as Int > getTagType()) {
                hideTag()
            }
        }, IgnoreErrorConsumer))
    }

    companion object {
        const val CURRENT_TAG = "current_tags"
    }
}
