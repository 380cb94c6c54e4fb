/*
 * Binds PageMonitor to a HybridFirstScreenMonitor created once per PerFragment component, so every
 * injection in one DiscoveryFragment2 shares that monitor.
 */
package com.ss.android.ugc.live.newdiscovery.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.newdiscovery.monitor.HybridFirstScreenMonitor
import com.ss.android.ugc.live.newdiscovery.monitor.PageMonitor

import dagger.Module
import dagger.Provides

@Module
class HybridMonitorModule {

    @Provides
    @PerFragment
    fun provideIDiscoveryHybridMonitor(): PageMonitor {
        return HybridFirstScreenMonitor()
    }

}
