/*
 * Provider for the commerce download manager: get() calls the download method on the stored module
 * instance and null-checks the result before returning it.
 */
package com.ss.android.ugc.live.commerce;

import com.ss.android.ugc.core.download.CommerceDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommerceDownloadServiceFactory implements Factory<CommerceDownloadManager>
{
  private final CommerceModule module;

  public CommerceDownloadServiceFactory(CommerceModule module)
  {
    this.module = module;
  }

  public static CommerceDownloadServiceFactory create(CommerceModule module)
  {
    return new CommerceDownloadServiceFactory(module);
  }

  public static CommerceDownloadManager provideICommerceDownloadService(CommerceModule module)
  {
    // The module constructs a new manager on each call and this factory caches nothing, so
    // repeated get() calls yield distinct objects.
    return Preconditions.checkNotNull(module.provideICommerceDownloadService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CommerceDownloadManager get()
  {
    return provideICommerceDownloadService(this.module);
  }
}
