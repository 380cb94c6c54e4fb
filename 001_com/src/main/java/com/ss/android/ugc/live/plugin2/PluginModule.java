/*
 * Declares four abstract bindings, each taking a concrete plugin-related class and returning it as
 * its interface: the download manager, the hotfix patch, the stub plugin and the config loader.
 * The methods have no bodies, so the class only states which implementation stands for each
 * interface.
 */
package com.ss.android.ugc.live.plugin2;

import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.live.hotfix.HotfixPatch;
import com.ss.android.ugc.live.plugin.core.PluginConfigLoader;
import com.ss.android.ugc.live.plugin.core.StubPlugin;
import com.ss.android.ugc.live.plugin.download.PluginDownloadManager;

public abstract class PluginModule {

    public abstract IPluginDownloadManager providePluginDownloadManager(PluginDownloadManager manager);

    public abstract IPatch provideIPatch(HotfixPatch patch);

    public abstract IPlugin provideIPlugin(StubPlugin plugin);

    public abstract IPluginConfigLoader providePluginConfigLoader(PluginConfigLoader configLoader);
}
