/*
 * Dagger factory for AfterFeedExecutorProvider. Each get() resolves the BootService provider and
 * passes the result to NetworkModule.provideFeedRelationExecutors. The static method makes a null
 * module result fail fast through Preconditions. The factory caches nothing, so repeated get()
 * calls resolve the BootService again and build through the module again.
 */
package com.ss.android.ugc.core.network.provider;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.network.fastfeed.AfterFeedExecutorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRelationExecutorsFactory implements Factory<AfterFeedExecutorProvider> {
  private final NetworkModule module;

  private final Provider<BootService> bootServiceProvider;

  @Override
  public AfterFeedExecutorProvider get() {
    // BootService is resolved only when get() runs, not when the factory is created.
    return provideFeedRelationExecutors(module, bootServiceProvider.get());
  }

  public FeedRelationExecutorsFactory(NetworkModule module, Provider<BootService> bootServiceProvider) {
    this.module = module;
    this.bootServiceProvider = bootServiceProvider;
  }

  public static FeedRelationExecutorsFactory create(NetworkModule module, Provider<BootService> bootServiceProvider) {
    return new FeedRelationExecutorsFactory(module, bootServiceProvider);
  }

  public static AfterFeedExecutorProvider provideFeedRelationExecutors(NetworkModule instance, BootService bootService) {
    return Preconditions.checkNotNull(instance.provideFeedRelationExecutors(bootService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
