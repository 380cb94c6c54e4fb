/*
 * Adds no bindings, so including it contributes nothing to any graph.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import dagger.Module;

@Module
public abstract class EmptyNavigationModule {
}
