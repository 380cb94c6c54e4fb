/*
 * Supplies the TopicRepository to Dagger by fetching a HotTopicApi from its provider and passing
 * it to the module's hot-topic repository method. Because the binding type is TopicRepository,
 * consumers receive whatever implementation the module returns. Nothing is resolved until get().
 */
package com.ss.android.ugc.live.newdiscovery.topic.di;

import com.ss.android.ugc.live.newdiscovery.topic.repository.HotTopicApi;
import com.ss.android.ugc.live.newdiscovery.topic.repository.TopicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotTopicRepositoryFactory implements Factory<TopicRepository> {
  private final TopicListModule.TopicListFragmentModule module;

  /**
   * Provides the API the repository is built from; it is resolved on each get() call.
   */
  private final Provider<HotTopicApi> apiProvider;

  public HotTopicRepositoryFactory(TopicListModule.TopicListFragmentModule module, Provider<HotTopicApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TopicRepository get() {
    // The module builds the repository from this API, so the API binding must be resolvable
    // whenever a TopicRepository is requested.
    return provideHotTopicRepository(module, apiProvider.get());
  }

  public static HotTopicRepositoryFactory create(TopicListModule.TopicListFragmentModule module,
      Provider<HotTopicApi> apiProvider) {
    return new HotTopicRepositoryFactory(module, apiProvider);
  }

  /** Proxies {@link TopicListModule.TopicListFragmentModule#provideHotTopicRepository(HotTopicApi)}. */
  public static TopicRepository provideHotTopicRepository(TopicListModule.TopicListFragmentModule instance, HotTopicApi api) {
    // A null repository from the module throws here with the quoted message.
    return Preconditions.checkNotNull(instance.provideHotTopicRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
