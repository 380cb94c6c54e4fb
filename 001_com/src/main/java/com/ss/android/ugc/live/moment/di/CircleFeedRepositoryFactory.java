/*
 * Supplies CircleFeedModel to Dagger by fetching a MembersInjector for it and passing that to
 * FeedViewModelModule.provideCircleFeedRepository, which constructs the model around the injector;
 * the result is null-checked before return.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.community.model.CircleFeedModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedRepositoryFactory implements Factory<CircleFeedModel>  {
  private final MomentModule.FeedViewModelModule module;

  /**
   * Provider of the MembersInjector<CircleFeedModel> handed to the model's constructor; it is
   * resolved on every get() call rather than cached here.
   */
  private final Provider<MembersInjector<CircleFeedModel>> injectorProvider;

  public CircleFeedRepositoryFactory(MomentModule.FeedViewModelModule module,
      Provider<MembersInjector<CircleFeedModel>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public CircleFeedModel get() {
    return provideCircleFeedRepository(module, injectorProvider.get());
  }

  public static CircleFeedRepositoryFactory create(MomentModule.FeedViewModelModule module,
      Provider<MembersInjector<CircleFeedModel>> injectorProvider) {
    return new CircleFeedRepositoryFactory(module, injectorProvider);
  }

  public static CircleFeedModel provideCircleFeedRepository(
      MomentModule.FeedViewModelModule instance,
      MembersInjector<CircleFeedModel> injector) {
    // A null model here throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideCircleFeedRepository(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
