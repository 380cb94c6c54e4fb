/*
 * Fills FlashReceiveBlock's userCenter, login and playManager fields with a Dagger
 * MembersInjector. The three Providers are fixed at construction. injectMembers pulls one value
 * from each Provider per call and hands it to a static setter that writes the field directly. The
 * setters are public, so a field can also be set without going through the Providers. create only
 * wraps the constructor.
 */
package com.ss.android.ugc.live.detail.ui.flashblocks;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlashBlocksMembersInjector implements MembersInjector<FlashReceiveBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<ListenableMediaPlayer> playManagerProvider;

  @Override
  public void injectMembers(FlashReceiveBlock instance) {
    // The order is user center, login, player; Provider.get() may return a new or shared instance
    // depending on its binding.
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
    injectPlayManager(instance, playManagerProvider.get());
  }

  public static void injectLogin(FlashReceiveBlock instance, ILogin login) {
    // This assigns the field directly, so login on FlashReceiveBlock must be visible within this
    // package.
    instance.login = login;
  }

  public static void injectPlayManager(FlashReceiveBlock instance,
      ListenableMediaPlayer playManager) {
    instance.playManager = playManager;
  }

  public static void injectUserCenter(FlashReceiveBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static MembersInjector<FlashReceiveBlock> create(
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
      Provider<ListenableMediaPlayer> playManagerProvider) {
    return new FlashBlocksMembersInjector(userCenterProvider, loginProvider, playManagerProvider);
  }

  public FlashBlocksMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider, Provider<ListenableMediaPlayer> playManagerProvider) {
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.playManagerProvider = playManagerProvider;
  }
}
