/*
 * Dagger factory for the FullScreenManager. It has no dependencies of its own and calls the block
 * module's no-argument provideDetailFullScreenViewManager on every get(), returning the result
 * without caching.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.FullScreenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailFullScreenViewManagerFactory implements Factory<FullScreenManager> {
  private final DetailFragmentModule3.DetailBlockModule module;

  public DetailFullScreenViewManagerFactory(DetailFragmentModule3.DetailBlockModule module) {  
    this.module = module;  
  }

  @Override
  public FullScreenManager get() {
    // Each call asks the module again, so any reuse of one manager depends on the module.
    return provideDetailFullScreenViewManager(module);
  }

  public static DetailFullScreenViewManagerFactory create(
      DetailFragmentModule3.DetailBlockModule module) {
    return new DetailFullScreenViewManagerFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static FullScreenManager provideDetailFullScreenViewManager(
      DetailFragmentModule3.DetailBlockModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailFullScreenViewManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
