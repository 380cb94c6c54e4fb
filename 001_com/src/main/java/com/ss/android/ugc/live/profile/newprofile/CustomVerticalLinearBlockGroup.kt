/*
 * A light block inflates a vertical group layout and removes the header image background. When the
 * header image is tapped, it puts click_header_image = true into the block's data. onViewCreated
 * reads the header from mView, so it relies on the view that onCreateView returned.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.OverdrawOptimizer

class CustomVerticalLinearBlockGroup : BaseLightBlock() {
    override fun onViewCreated() {
        super.onViewCreated()
        mView.findViewById<View>(R.id.header_image).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap puts the same true value again. The value is never reset here.
                putData("click_header_image", true)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.custom_vertical_linear_block_group, container, false)
        OverdrawOptimizer.removeViewBackground(view.findViewById(R.id.header_image))
        return view
    }
}
