/*
 * Makes the whole inflated row a button that opens the safe-mode page through the ISafeMode
 * service from the combination graph.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class EnterSafeModeBlock : InjectableBlock2() {
    override fun onViewCreated() {
        super.onViewCreated()
        // The service is looked up on each tap rather than kept in a field.
        mView.setOnClickListener {
            GraphProvider.combinationGraph().provideISafeMode().startSafePage(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c2g, parent, false)
    }
}
