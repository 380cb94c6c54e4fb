/*
 * Supplies AppUtilsHelper to the dependency graph by asking AppUtilsModule for an instance on
 * every get() call and refusing a null result.
 */
package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.core.utils.AppUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUtilsHelperFactory implements Factory<AppUtilsHelper> {
  private final AppUtilsModule module;

  public AppUtilsHelperFactory(AppUtilsModule module) {
    this.module = module;
  }

  @Override
  public AppUtilsHelper get() {
    return provideAppUtilsHelperImpl(module);
  }

  public static AppUtilsHelperFactory create(AppUtilsModule module) {
    return new AppUtilsHelperFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null.
   */
  public static AppUtilsHelper provideAppUtilsHelperImpl(AppUtilsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppUtilsHelperImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
