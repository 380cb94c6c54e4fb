/*
 * Provides CommerceDownloadManager instances, though the methods carry the
 * provideICommerceDownloadService name. get() and the static helper both call that method on a
 * _CommerceapiModule and reject null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.download.CommerceDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CommerceapiModule_ProvideICommerceDownloadServiceFactory implements Factory<CommerceDownloadManager> {
  private final _CommerceapiModule module;

  @Override
  public CommerceDownloadManager get() {
    return provideICommerceDownloadService(module);
  }

  public _CommerceapiModule_ProvideICommerceDownloadServiceFactory(_CommerceapiModule module) {
    this.module = module;
  }

  public static _CommerceapiModule_ProvideICommerceDownloadServiceFactory create(_CommerceapiModule module) {
    return new _CommerceapiModule_ProvideICommerceDownloadServiceFactory(module);
  }

  /**
   * Being static, it lets a caller with a module get the value without a factory; a null module or
   * a null result ends in a NullPointerException.
   */
  public static CommerceDownloadManager provideICommerceDownloadService(_CommerceapiModule module) {
    return Preconditions.checkNotNull(module.provideICommerceDownloadService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
