/*
 * Loads a native library through the injected IPlugin, always from the Camera plugin's package.
 */
package com.ss.android.ugc.live.shortvideo.plugin

import com.ss.android.ugc.core.depend.plugin.IPlugin
import com.ss.android.ugc.core.depend.plugin.PluginType
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import javax.inject.Inject

class PluginOperator {
    @Inject
    lateinit var plugin: IPlugin

    /**
     * Injection runs during construction, so plugin is set before loadLibraryMira can touch the
     * lateinit field.
     */
    init {
        EnvUtils.graph().inject(this)
    }

    fun loadLibraryMira(libraryName: String): Boolean {
        return plugin.loadLibrary(EnvUtils.context(), PluginType.Camera.packageName, libraryName)
    }
}
