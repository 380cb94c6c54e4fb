/*
 * Gives a BottomTabWidget its plugin for dagger. injectMembers takes an IPlugin from the held
 * provider and passes it to the static injectRealPlugin, which writes the widget's plugin field
 * directly.
 */
package com.ss.android.ugc.live.tools.widget;

import com.ss.android.ugc.core.depend.plugin.IPlugin;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BottomTabWidgetMembersInjector implements MembersInjector<BottomTabWidget> {
    private final Provider<IPlugin> pluginProvider;

    public BottomTabWidgetMembersInjector(Provider<IPlugin> pluginProvider) {
        this.pluginProvider = pluginProvider;
    }

    public static MembersInjector<BottomTabWidget> create(Provider<IPlugin> pluginProvider) {
        return new BottomTabWidgetMembersInjector(pluginProvider);
    }

    @Override
    public void injectMembers(BottomTabWidget instance) {
        // The provider is asked for a value on each injection, not when the injector is built.
        injectRealPlugin(instance, pluginProvider.get());
    }

    public static void injectRealPlugin(BottomTabWidget instance, IPlugin realPlugin) {
        instance.plugin = realPlugin;
    }
}
