/*
 * Produces the DownloadPopShow binding. get fetches a MembersInjector for SharePopupManager and
 * passes it to MinorDetailBlockModule.provideDownloadPopShow, which wraps it in a new
 * SharePopupManager. The result is null-checked before it is returned.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.share.DownloadPopShow;
import com.ss.android.ugc.live.share.SharePopupManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadPopShowFactory implements Factory<DownloadPopShow> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final Provider<MembersInjector<SharePopupManager>> injectorProvider;

  public DownloadPopShowFactory(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<SharePopupManager>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public DownloadPopShow get() {
    // Nothing is cached here, and the module builds a new SharePopupManager on every call, so each
    // get yields a separate popup object.
    return provideDownloadPopShow(module, injectorProvider.get());
  }

  public static DownloadPopShowFactory create(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<SharePopupManager>> injectorProvider) {
    return new DownloadPopShowFactory(module, injectorProvider);
  }

  public static DownloadPopShow provideDownloadPopShow(MinorDetailModule.MinorDetailBlockModule module, MembersInjector<SharePopupManager> injector) {
    // A null from the module throws at once with this message.
    return Preconditions.checkNotNull(module.provideDownloadPopShow(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
