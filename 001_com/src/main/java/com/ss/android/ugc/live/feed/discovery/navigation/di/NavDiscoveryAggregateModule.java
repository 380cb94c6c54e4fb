/*
 * Bundles RoomStartModule with the binding-free EmptyNavigationModule, so installing this brings
 * in RoomStartModule's bindings.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import com.ss.android.ugc.live.living.di.RoomStartModule;

import dagger.Module;

@Module(includes = {EmptyNavigationModule.class, RoomStartModule.class})
public abstract class NavDiscoveryAggregateModule {
}
