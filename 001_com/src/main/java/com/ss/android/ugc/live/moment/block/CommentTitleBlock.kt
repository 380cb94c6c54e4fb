/*
 * Shows a comment title that other blocks update by publishing a String under
 * "UPDATE_COMMENT_TITLE". Each value is posted through runOnUiThread before it is written into the
 * eiu TextView.
 */
package com.ss.android.ugc.live.moment.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class CommentTitleBlock : InjectableBlock2() {
    override fun onViewCreated() {
        super.onViewCreated()
        getObservable("UPDATE_COMMENT_TITLE", String::class.java)
            .subscribe({
                activity.runOnUiThread {
                    mView.findViewById<TextView>(R.id.eiu).text = it
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        // The parent's result is discarded; the block's view is always the inflated hdv layout.
        super.onCreateView(inflater, parent)
        return inflater?.inflate(R.layout.hdv, parent, false)
    }
}
