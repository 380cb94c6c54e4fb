/*
 * Dagger members injector for FlashSharePresenter. Each injectMembers call takes a fresh Share
 * from the provider and assigns it to the presenter's share field through injectShare. Callers
 * that already hold a Share can call injectShare directly.
 */
package com.ss.android.ugc.live.flash.common;

import com.ss.android.ugc.core.depend.share.Share;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareMembersInjector implements MembersInjector<FlashSharePresenter> {
  private final Provider<Share> shareProvider;

  public ShareMembersInjector(Provider<Share> shareProvider) {

    this.shareProvider = shareProvider;
  }

  public static MembersInjector<FlashSharePresenter> create(Provider<Share> shareProvider) {
    return new ShareMembersInjector(shareProvider);
  }

  @Override
  public void injectMembers(FlashSharePresenter instance) {
    injectShare(instance, shareProvider.get());
  }

  public static void injectShare(FlashSharePresenter instance, Share share) {
    instance.share = share;
  }
}
