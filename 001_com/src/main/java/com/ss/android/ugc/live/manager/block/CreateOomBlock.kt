/*
 * Provides a debug row that inflates its layout and adds no click behaviour of its own;
 * onViewCreated only defers to the base class.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class CreateOomBlock : InjectableBlock2() {

    override fun onViewCreated() {
        super.onViewCreated()
    }

    companion object {
        // Adds nothing; the group is returned unchanged
        fun addBlock(blockGroup: BaseLightBlock): BaseLightBlock {
            return blockGroup
        }
    }

    /**
     * The layout is inflated unattached, and the block returns the root view.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c22, parent, false)
    }
}
