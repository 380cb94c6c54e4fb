/*
 * Supplies IVisitorManager from UserModule's no-argument method. get and outside callers both use
 * the static helper, which rejects a null result with NullPointerException.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.user.IVisitorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisitorManagerFactory implements Factory<IVisitorManager> {
  private final UserModule module;

  public VisitorManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public IVisitorManager get() {
    return provideVisitorManager(module);
  }

  /**
   * create only wraps the constructor, keeping the module instance for later get calls.
   */
  public static VisitorManagerFactory create(UserModule module) {
    return new VisitorManagerFactory(module);
  }

  public static IVisitorManager provideVisitorManager(UserModule instance) {
    return Preconditions.checkNotNull(instance.provideVisitorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
