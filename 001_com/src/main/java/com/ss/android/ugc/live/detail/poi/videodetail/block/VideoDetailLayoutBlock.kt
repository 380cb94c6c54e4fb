/*
 * Inflates a fixed layout resource into the container without attaching it and returns it as the
 * block's root view; a null inflater yields a null view.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class VideoDetailLayoutBlock : InjectableBlock2(){
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        super.onCreateView(inflater, container)
        val view = inflater?.inflate(R.layout.hdz, container, false)
        return view
    }
}
