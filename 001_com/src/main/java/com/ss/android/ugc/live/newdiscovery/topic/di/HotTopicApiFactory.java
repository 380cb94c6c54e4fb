/*
 * Supplies HotTopicApi to Dagger. get() fetches the ServiceFactory from its provider and asks the
 * topic list module to build the API from it, rejecting a null result. The constructor and
 * create() just store the module and the provider.
 */
package com.ss.android.ugc.live.newdiscovery.topic.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.newdiscovery.topic.repository.HotTopicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotTopicApiFactory implements Factory<HotTopicApi> {
  private final TopicListModule.TopicListFragmentModule module;

  private final Provider<ServiceFactory> apiProvider;

  public HotTopicApiFactory(TopicListModule.TopicListFragmentModule module,
      Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public HotTopicApi get() {
    // The ServiceFactory is fetched at call time, so the factory can be built before that
    // dependency exists.
    return provideHotTopicApi(module, apiProvider.get());
  }

  public static HotTopicApiFactory create(TopicListModule.TopicListFragmentModule module,
      Provider<ServiceFactory> apiProvider) {
    return new HotTopicApiFactory(module, apiProvider);
  }

  /** Proxies {@link TopicListModule.TopicListFragmentModule#provideHotTopicApi(ServiceFactory)}. */
  public static HotTopicApi provideHotTopicApi(TopicListModule.TopicListFragmentModule instance, ServiceFactory api) {
    // A null API from the module throws here with this message rather than being injected.
    return Preconditions.checkNotNull(instance.provideHotTopicApi(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
