/*
 * Reuses the row layout of FlutterDemoBlock and makes its inner gm_ view open the prefetch
 * library's debug activity.
 */
package com.ss.android.ugc.live.manager.block

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.prefetch.PrefetchDebugActivity
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class PrefetchDebugBlock : InjectableBlock2() {

    override fun onViewCreated() {
        // Only the inner gm_ view takes clicks, not the whole row, and the label is left as the
        // layout defines it.
        mView.findViewById<View>(R.id.gm_).setOnClickListener {
            context.startActivity(Intent(context, PrefetchDebugActivity::class.java))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c2f, parent, false)
    }
}
