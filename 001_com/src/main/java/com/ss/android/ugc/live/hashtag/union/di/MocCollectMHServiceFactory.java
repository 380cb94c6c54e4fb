/*
 * Supplies HashTagMocService as a Dagger Factory with no inputs: get() asks the fragment module
 * for a new collector and rejects a null result.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.moc.HashTagMocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MocCollectMHServiceFactory implements Factory<HashTagMocService> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  public MocCollectMHServiceFactory(HashTagUnionModule.HashTagFragmentModule module) {
    this.module = module;
  }

  @Override
  public HashTagMocService get() {
    // Each call yields a new collector; keeping one per fragment depends on the component caching
    // this factory.
    return provideMocCollectMHService(module);
  }

  public static MocCollectMHServiceFactory create(
      HashTagUnionModule.HashTagFragmentModule module) {
    return new MocCollectMHServiceFactory(module);
  }

  public static HashTagMocService provideMocCollectMHService(
      HashTagUnionModule.HashTagFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideMocCollectMHService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
