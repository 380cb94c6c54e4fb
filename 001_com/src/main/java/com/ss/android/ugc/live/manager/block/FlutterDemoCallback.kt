/*
 * Receives the Flutter plugin check result. On success it initialises Flutter with the block's
 * application context and starts the Flutter activity from the clicked view's context;
 * cancellation does nothing.
 */
package com.ss.android.ugc.live.manager.block

import android.view.View
import com.ss.android.ugc.core.depend.plugin.IPlugin
import com.ss.android.ugc.core.di.GraphProvider

class FlutterDemoCallback(private val clickListener: FlutterDemoClickListener, private val v: View) : IPlugin.Callback {

    override fun onSuccess(packageName: String?) {
        val flutter = GraphProvider.combinationGraph().provideIFlutter()
        flutter.initFlutter(clickListener.block.context.applicationContext)
        flutter.startFlutterActivity(v.context)
    }

    override fun onCancel(packageName: String?) {
    }
}
