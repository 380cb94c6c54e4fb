/*
 * Reuses the safe-mode row layout of EnterSafeModeBlock, relabels it, and makes the whole row ask
 * the ISafeMode service to clear the app's data.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.utils.ResourceUtils

class SafeModeClearDataBlock : InjectableBlock2() {
    override fun onViewCreated() {
        super.onViewCreated()
        mView.findViewById<TextView>(R.id.gmg).text = ResourceUtils.getString(R.string.cr9)
        mView.setOnClickListener {
            // One tap goes straight to clearAppData with no confirmation step, and the service is
            // fetched again on each tap.
            GraphProvider.combinationGraph().provideISafeMode().clearAppData(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c2g, parent, false)
    }
}
