/*
 * Supplies the topic list ViewModel to Dagger by fetching a TopicRepository and passing it to the
 * module's provides method. The binding type is the plain ViewModel base class, so consumers only
 * see that type.
 */
package com.ss.android.ugc.live.newdiscovery.topic.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.newdiscovery.topic.repository.TopicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicListViewModelFactory implements Factory<ViewModel> {
  private final TopicListModule.TopicListFragmentModule module;

  /**
   * Resolved on each get(), so every ViewModel this factory builds receives whatever repository
   * the provider returns at that moment.
   */
  private final Provider<TopicRepository> repositoryProvider;

  public TopicListViewModelFactory(TopicListModule.TopicListFragmentModule module,
      Provider<TopicRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Returns the base ViewModel type, so any caller that needs the concrete type must cast.
    return provideTopicListViewModel(module, repositoryProvider.get());
  }

  public static TopicListViewModelFactory create(TopicListModule.TopicListFragmentModule module,
      Provider<TopicRepository> repositoryProvider) {
    return new TopicListViewModelFactory(module, repositoryProvider);
  }

  /**
   * Proxies {@link TopicListModule.TopicListFragmentModule#provideTopicListViewModel(TopicRepository)}.
   */
  public static ViewModel provideTopicListViewModel(TopicListModule.TopicListFragmentModule instance,
      TopicRepository repository) {
    // Throws with the quoted message if the module returns null.
    return Preconditions.checkNotNull(instance.provideTopicListViewModel(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
