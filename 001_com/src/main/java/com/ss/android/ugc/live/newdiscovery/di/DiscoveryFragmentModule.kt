/*
 * Declares, for Dagger, an injector subcomponent for DiscoveryFragment2 in PerFragment scope that
 * installs DiscoveryModule and HybridMonitorModule, so their scoped bindings live as long as that
 * fragment's component.
 */
package com.ss.android.ugc.live.newdiscovery.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.newdiscovery.DiscoveryFragment2

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class DiscoveryFragmentModule {
    @ContributesAndroidInjector(modules = [DiscoveryModule::class, HybridMonitorModule::class])
    @PerFragment
    abstract fun contributeDiscoveryFragment(): DiscoveryFragment2
}
