/*
 * Fills MineInfoBlock's wallet service and user center fields. Both are fetched from their
 * providers whenever injectMembers runs, and unlike the configure and function block injectors,
 * neither is wrapped in a Lazy. The static inject methods assign the fields directly, so those
 * fields must stay visible to this package.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.wallet.IWallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineInfoMembersInjector implements MembersInjector<MineInfoBlock> {
  private final Provider<IWallet> walletServiceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public MineInfoMembersInjector(Provider<IWallet> walletServiceProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MineInfoBlock> create(
      Provider<IWallet> walletServiceProvider, Provider<IUserCenter> userCenterProvider) {
    return new MineInfoMembersInjector(walletServiceProvider, userCenterProvider);
  }

  /**
   * Both services are resolved at injection time, so a provider that fails here fails before the
   * block uses either field.
   */
  @Override
  public void injectMembers(MineInfoBlock instance) {
    injectWalletService(instance, walletServiceProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(MineInfoBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectWalletService(MineInfoBlock instance, IWallet walletService) {
    instance.walletService = walletService;
  }
}
