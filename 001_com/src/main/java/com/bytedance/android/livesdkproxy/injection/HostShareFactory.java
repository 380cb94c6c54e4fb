/*
 * Supplies IHostShare from five collaborators: a Share, a ShareDialogBuilder, an IM, a
 * ShareDialogFactory and an IUserCenter. get() reads each provider once, in that order, and passes
 * the values by position to HostModule.provideHostShare. The result is null-checked before it is
 * returned. The static create and provideHostShare members let callers build the factory, or run
 * the provision step, without an instance. Nothing is cached, so each get() repeats all five
 * lookups.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.IHostShare;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostShareFactory implements Factory<IHostShare> {
  private final Provider<Share> shareProvider;

  private final Provider<ShareDialogBuilder> shareDelegateProvider;

  private final Provider<IM> imProvider;

  private final Provider<ShareDialogFactory> shareHelperProvider;

  private final Provider<IUserCenter> centerProvider;

  public HostShareFactory(Provider<Share> shareProvider,
  Provider<ShareDialogBuilder> shareDelegateProvider, Provider<IM> imProvider,
  Provider<ShareDialogFactory> shareHelperProvider, Provider<IUserCenter> centerProvider) {
    this.shareProvider = shareProvider;
    this.shareDelegateProvider = shareDelegateProvider;
    this.imProvider = imProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.centerProvider = centerProvider;
  }

  @Override
  public IHostShare get() {
    // The field names do not match the parameter names: shareDelegateProvider feeds the
    // ShareDialogBuilder, and shareHelperProvider feeds the ShareDialogFactory.
    return provideHostShare(shareProvider.get(), shareDelegateProvider.get(), imProvider.get(), shareHelperProvider.get(), centerProvider.get());
  }

  public static HostShareFactory create(Provider<Share> shareProvider,
  Provider<ShareDialogBuilder> shareDelegateProvider, Provider<IM> imProvider,
  Provider<ShareDialogFactory> shareHelperProvider, Provider<IUserCenter> centerProvider) {
    return new HostShareFactory(shareProvider, shareDelegateProvider, imProvider, shareHelperProvider, centerProvider);
  }

  public static IHostShare provideHostShare(Share share, ShareDialogBuilder shareDelegate, IM vigoIM,
  ShareDialogFactory shareHelper, IUserCenter iUserCenter) {
    // If HostModule returns null, this raises a NullPointerException with the given message
    // instead of passing null to the caller.
    return Preconditions.checkNotNull(HostModule.provideHostShare(share, shareDelegate, vigoIM, shareHelper, iUserCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
