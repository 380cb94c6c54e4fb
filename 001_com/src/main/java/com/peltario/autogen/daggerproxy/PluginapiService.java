/*
 * Contract with four provider methods, returning the IPatch, IPlugin, IPluginConfigLoader and
 * IPluginDownloadManager services, one each.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;

public interface PluginapiService {
    IPatch provideIPatch();

    IPlugin provideIPlugin();

    IPluginConfigLoader provideIPluginConfigLoader();

    IPluginDownloadManager provideIPluginDownloadManager();
}
