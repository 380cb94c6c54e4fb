/*
 * Shows an "open flutter" row; its click goes to FlutterDemoClickListener, which checks the
 * Flutter plugin and, through FlutterDemoCallback, starts the Flutter screen.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class FlutterDemoBlock : InjectableBlock2() {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c2f, parent, false)
    }

    override fun onViewCreated() {
        mView.findViewById<TextView>(R.id.gmg).setText("open flutter")
        // The listener keeps this block so the callback can reach its context later.
        mView.findViewById<View>(R.id.gm_).setOnClickListener(FlutterDemoClickListener(this))
    }
}
