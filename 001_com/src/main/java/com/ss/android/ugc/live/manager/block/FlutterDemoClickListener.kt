package com.ss.android.ugc.live.manager.block

import android.view.View
import com.ss.android.ugc.core.depend.plugin.PluginType
import com.ss.android.ugc.core.di.GraphProvider

class FlutterDemoClickListener(val block: FlutterDemoBlock) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Makes sure the Flutter plugin is installed before opening the demo
        val plugin = GraphProvider.combinationGraph().provideIPlugin()
        // v is asserted non-null. Its context runs the plugin check and is passed on for starting
        // the demo.
        plugin.check(v!!.context, PluginType.Flutter, "flutter_demo_block_click", FlutterDemoCallback(this, v))
    }
}
