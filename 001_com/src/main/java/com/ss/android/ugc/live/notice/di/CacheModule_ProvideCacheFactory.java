/*
 * Dagger Factory for CacheModule's CommentDigEventBus binding. get() asks the module for a bus and
 * throws a NullPointerException with the given message if the result is null. create() and the
 * static provideCache let a component either build the factory or call the binding directly.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvideCacheFactory implements Factory<CommentDigEventBus> {
  private final CacheModule module;

  public CacheModule_ProvideCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public CommentDigEventBus get() {
    // Each call builds a new bus, because provideCache constructs one every time; keeping one
    // instance for @PerApplication has to happen outside this class.
    return Preconditions.checkNotNull(module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheModule_ProvideCacheFactory create(CacheModule module) { 
    return new CacheModule_ProvideCacheFactory(module);
  }

  public static CommentDigEventBus provideCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
