/*
 * Sets the single wsMessageManager field of DetailConnectWSBlock. Injection must happen before the
 * first playable emission reaches the block, because that subscription calls connectMessageWS on
 * this field.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailConnectWSBlockMembersInjector implements MembersInjector<DetailConnectWSBlock> {
  private final Provider<IWSMessageManager> wsMessageManagerProvider;

  public DetailConnectWSBlockMembersInjector(Provider<IWSMessageManager> wsMessageManagerProvider) {
    this.wsMessageManagerProvider = wsMessageManagerProvider;
  }

  /**
   * Static factory equal to calling the constructor.
   */
  public static MembersInjector<DetailConnectWSBlock> create(Provider<IWSMessageManager> wsMessageManagerProvider) {
    return new DetailConnectWSBlockMembersInjector(wsMessageManagerProvider);
  }

  @Override
  public void injectMembers(DetailConnectWSBlock instance) {
    instance.wsMessageManager = wsMessageManagerProvider.get();
  }

  /**
   * Direct setter for callers that already hold the manager.
   */
  public static void injectWsMessageManager(DetailConnectWSBlock instance,
      IWSMessageManager wsMessageManager) {
    instance.wsMessageManager = wsMessageManager;
  }
}
