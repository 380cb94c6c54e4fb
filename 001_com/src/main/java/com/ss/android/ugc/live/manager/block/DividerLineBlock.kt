/*
 * Inflates a divider row that inherits ShowDebugBlock's behaviour and only supplies its own
 * layout, inflated unattached to the parent.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R

class DividerLineBlock : ShowDebugBlock() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.hsx, parent, false)
    }
}
