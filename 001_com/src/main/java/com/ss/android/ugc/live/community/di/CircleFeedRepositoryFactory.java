/*
 * Provides a CircleFeedModel by giving CommunityModule a MembersInjector for that type, which the
 * module can use to fill the model's injected fields. The constructor and create() only store the
 * module and the provider, and the injector is resolved inside get() on each call.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.live.community.model.CircleFeedModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedRepositoryFactory implements Factory<CircleFeedModel> {
  private final CommunityModule module;

  private final Provider<MembersInjector<CircleFeedModel>> injectorProvider;

  public CircleFeedRepositoryFactory(CommunityModule module,
      Provider<MembersInjector<CircleFeedModel>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public CircleFeedModel get() {
    return provideCircleFeedRepository(module, injectorProvider.get());
  }

  public static CircleFeedRepositoryFactory create(CommunityModule module,
      Provider<MembersInjector<CircleFeedModel>> injectorProvider) {
    return new CircleFeedRepositoryFactory(module, injectorProvider);
  }

  /**
   * ListViewModelFactory takes a provider of this same CircleFeedModel type.
   */
  public static CircleFeedModel provideCircleFeedRepository(CommunityModule instance,
      MembersInjector<CircleFeedModel> injector) {
    // A null result fails here with NullPointerException instead of passing on to consumers.
    return Preconditions.checkNotNull(instance.provideCircleFeedRepository(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
