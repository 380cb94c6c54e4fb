/*
 * Declares plugin loading entry points: preload, full load, and manual load, optionally for one
 * named plugin with a direct flag.
 */
package com.ss.android.ugc.core.depend.plugin;

public interface IPluginConfigLoader {
    void preloadPlugins();

    void manualLoadPlugins();
    
    void manualLoadPlugins(String pluginName, boolean direct);
    
    void loadPlugins();
}
