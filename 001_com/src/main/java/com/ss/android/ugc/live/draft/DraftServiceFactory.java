/*
 * Dagger factory for the draft router: get delegates to the static provideDraftStartService, which
 * asks the given DraftServiceModule for an instance and throws a NullPointerException if it gets
 * null.
 */
package com.ss.android.ugc.live.draft;

import com.ss.android.ugc.core.draft.IVideoDraftRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftServiceFactory implements Factory<IVideoDraftRouter> {
  private final DraftServiceModule module;

  public DraftServiceFactory(DraftServiceModule module) {
    this.module = module;
  }

  @Override
  public IVideoDraftRouter get() {
    return provideDraftStartService(module);
  }

  public static DraftServiceFactory create(DraftServiceModule module) {
    return new DraftServiceFactory(module);
  }

  public static IVideoDraftRouter provideDraftStartService(DraftServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideStartService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
