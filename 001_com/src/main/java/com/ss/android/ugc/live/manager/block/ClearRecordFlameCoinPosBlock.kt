/*
 * Shows a button row that clears the position record kept by FlameRecordStore and confirms with a
 * toast. onCreateView inflates the row, then onViewCreated sets its label and puts the click
 * handler on the inner frame.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.flameapi.util.FlameRecordStore

class ClearRecordFlameCoinPosBlock : InjectableBlock2() {
    override fun onViewCreated() {
        mView.findViewById<TextView>(R.id.gmg).setText(R.string.d4d)
        mView.findViewById<FrameLayout>(R.id.gm_).apply {
            setOnClickListener { clearRecord() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.i1r, parent, false)
    }

    /**
     * The toast comes after the store call, so it appears only if clearRecordPos returns without
     * throwing.
     */
    protected fun clearRecord() {
        FlameRecordStore.clearRecordPos()
        IESUIUtils.displayToast(context, R.string.d4g)
    }
}
