/*
 * Dagger factory for IFileOperationImpl: get() asks the stored Provider for a ShareFileRenamer and
 * builds a new IFileOperationImpl on each call, create wraps a Provider in a factory, and
 * newInstance builds one from a renamer given directly.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.ugc.core.share.ShareFileRenamer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IFileOperationImpl_Factory implements Factory<IFileOperationImpl> {
  private final Provider<ShareFileRenamer> shareRenameServiceProvider;

  public IFileOperationImpl_Factory(Provider<ShareFileRenamer> shareRenameServiceProvider) {
    this.shareRenameServiceProvider = shareRenameServiceProvider;
  }

  @Override
  public IFileOperationImpl get() {
    // Calls the provider at each get(), so every instance receives whatever renamer the provider
    // returns at that moment.
    return new IFileOperationImpl(shareRenameServiceProvider.get());
  }

  public static IFileOperationImpl_Factory create(
      Provider<ShareFileRenamer> shareRenameServiceProvider) {
    return new IFileOperationImpl_Factory(shareRenameServiceProvider);
  }

  public static IFileOperationImpl newInstance(ShareFileRenamer shareRenameService) {
    return new IFileOperationImpl(shareRenameService);
  }
}
