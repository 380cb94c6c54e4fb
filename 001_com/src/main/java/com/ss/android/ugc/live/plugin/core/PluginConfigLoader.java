/*
 * Implements the plugin config loader contract with empty bodies. The injected constructor takes
 * an application context and a download manager but stores neither, and every load, preload and
 * manual-load call returns without doing anything.
 */
package com.ss.android.ugc.live.plugin.core;

import android.content.Context;

import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;

import javax.inject.Inject;

public class PluginConfigLoader implements IPluginConfigLoader {

    @Inject
    public PluginConfigLoader(Context applicationContext, IPluginDownloadManager downloadManager) {
    }

    @Override
    public void loadPlugins() {

    }

    @Override
    public void preloadPlugins() {

    }

    @Override
    public void manualLoadPlugins() {

    }

    @Override
    public void manualLoadPlugins(String processName, boolean forcePreload) {
    }
}
