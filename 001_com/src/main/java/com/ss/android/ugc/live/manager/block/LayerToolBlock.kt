/*
 * Makes the inflated row open LayerInfoSettingActivity when tapped; it extends LightBlock directly
 * rather than InjectableBlock2.
 */
package com.ss.android.ugc.live.manager.block

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.lightblock.LightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.manager.LayerInfoSettingActivity

class LayerToolBlock : LightBlock() {
    override fun onViewCreated() {
        super.onViewCreated()
        mView.setOnClickListener {
            startActivity(Intent(context, LayerInfoSettingActivity::class.java))
        }
    }

    /**
     * The layout is inflated unattached, and the click listener goes on this whole root view.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c27, parent, false)
    }
}
