/*
 * Fills the detailFullScreenViewManager and userCenter fields of DetailDownloadPopBlock.
 * injectMembers reads each provider once per call and assigns the full-screen manager first. The
 * two static methods each set one field for callers that already hold the value.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailDownloadPopBlockMembersInjector implements MembersInjector<DetailDownloadPopBlock> {
  /**
   * Supplies the FullScreenManager that is written to detailFullScreenViewManager.
   */
  private final Provider<FullScreenManager> detailFullScreenViewManagerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public DetailDownloadPopBlockMembersInjector(Provider<FullScreenManager> detailFullScreenViewManagerProvider, Provider<IUserCenter> userCenterProvider) {
    this.detailFullScreenViewManagerProvider = detailFullScreenViewManagerProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DetailDownloadPopBlock> create(Provider<FullScreenManager> detailFullScreenViewManagerProvider, Provider<IUserCenter> userCenterProvider) {
    return new DetailDownloadPopBlockMembersInjector(detailFullScreenViewManagerProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(DetailDownloadPopBlock instance) {
    // Each call overwrites both fields with values taken again from the providers.
    instance.detailFullScreenViewManager = detailFullScreenViewManagerProvider.get();
    instance.userCenter = userCenterProvider.get();
  }

  /**
   * Sets only detailFullScreenViewManager and leaves userCenter untouched.
   */
  public static void injectDetailFullScreenViewManager(DetailDownloadPopBlock instance,
      FullScreenManager detailFullScreenViewManager) {
    instance.detailFullScreenViewManager = detailFullScreenViewManager;
  }

  public static void injectUserCenter(DetailDownloadPopBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
