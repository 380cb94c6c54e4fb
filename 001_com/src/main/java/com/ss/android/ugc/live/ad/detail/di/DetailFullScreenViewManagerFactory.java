/*
 * Factory that asks AdDetailModule for the FullScreenManager on each get() call and rejects a null
 * result. It needs nothing besides the module.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailFullScreenViewManagerFactory implements Factory<FullScreenManager> {
  private final AdDetailModule module;

  public DetailFullScreenViewManagerFactory(
      AdDetailModule module) {
    this.module = module;
  }

  @Override
  public FullScreenManager get() {
    return provideDetailFullScreenViewManager(module);
  }

  public static DetailFullScreenViewManagerFactory create(AdDetailModule module) {
    return new DetailFullScreenViewManagerFactory(module);
  }

  public static FullScreenManager provideDetailFullScreenViewManager(AdDetailModule module) {
    // Whether repeated calls share one FullScreenManager depends on the module method and on any
    // scoping applied around this factory; get() itself keeps no copy.
    return Preconditions.checkNotNull(module.provideDetailFullScreenViewManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
