/*
 * Supplies the moment screen's base view by inflating a fixed layout without attaching it to the
 * parent, and returns null when no inflater is given.
 */
package com.ss.android.ugc.live.moment.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class MomentLayoutBlock : InjectableBlock2() {

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        super.onCreateView(inflater, parent)
        return inflater?.inflate(R.layout.hdz, parent, false)
    }

}
