/*
 * Fills five dependencies of a MyProfileHeadBlock. injectMembers fetches the user center, wallet,
 * beg-praise dialog manager and ranking renderer immediately with get(). The fire-number cache is
 * wrapped in a Lazy instead, so it is not fetched during injection. Each value goes through a
 * static inject method that writes one field, and several of those fields have names that differ
 * from their methods.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.main.navigation.FireNumCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MyProfileHeadBlock_MembersInjector implements MembersInjector<MyProfileHeadBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IWallet> walletProvider;

  private final Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider;

  private final Provider<FlashRankingRenderer> flashInfoShowProvider;

  private final Provider<FireNumCache> fireNumPersistCacheProvider;

  public MyProfileHeadBlock_MembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<IWallet> walletProvider,
      Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
      Provider<FlashRankingRenderer> flashInfoShowProvider,
      Provider<FireNumCache> fireNumPersistCacheProvider) {
    this.userCenterProvider = userCenterProvider;
    this.walletProvider = walletProvider;
    this.begPraiseDialogManagerProvider = begPraiseDialogManagerProvider;
    this.flashInfoShowProvider = flashInfoShowProvider;
    this.fireNumPersistCacheProvider = fireNumPersistCacheProvider;
  }

  /**
   * Static factory equivalent to the constructor; the providers are kept as given and none is
   * checked for null.
   */
  public static MembersInjector<MyProfileHeadBlock> create(
      Provider<IUserCenter> userCenterProvider, Provider<IWallet> walletProvider,
      Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
      Provider<FlashRankingRenderer> flashInfoShowProvider,
      Provider<FireNumCache> fireNumPersistCacheProvider) {
    return new MyProfileHeadBlock_MembersInjector(userCenterProvider, walletProvider, begPraiseDialogManagerProvider, flashInfoShowProvider, fireNumPersistCacheProvider);
  }

  @Override
  public void injectMembers(MyProfileHeadBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
    injectWalletService(instance, walletProvider.get());
    injectMBegPraiseDialogManager(instance, begPraiseDialogManagerProvider.get());
    injectFlashInfoShow(instance, flashInfoShowProvider.get());
    // DoubleCheck.lazy delays fireNumPersistCacheProvider.get() until the block first calls get()
    // on the Lazy, and later calls return that same cached FireNumCache. Unlike the four lines
    // above, this one does no work on the provider during injection.
    injectFireNumPersistCacheLazy(instance, DoubleCheck.lazy(fireNumPersistCacheProvider));
  }

  public static void injectUserCenter(MyProfileHeadBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * The wallet ends up in the field named wallet, even though the method calls it walletService.
   */
  public static void injectWalletService(MyProfileHeadBlock instance, IWallet walletService) {
    instance.wallet = walletService;
  }

  public static void injectMBegPraiseDialogManager(MyProfileHeadBlock instance,
      BegPraiseDialogManager mBegPraiseDialogManager) {
    instance.begPraiseDialogManager = mBegPraiseDialogManager;
  }

  /**
   * The renderer is written to flashRankingManager, not to a field named flashInfoShow.
   */
  public static void injectFlashInfoShow(MyProfileHeadBlock instance,
      FlashRankingRenderer flashInfoShow) {
    instance.flashRankingManager = flashInfoShow;
  }

  /**
   * Stores the Lazy itself in fireNumProvider; the block must call get() on it to obtain the
   * cache.
   */
  public static void injectFireNumPersistCacheLazy(MyProfileHeadBlock instance,
      Lazy<FireNumCache> fireNumPersistCacheLazy) {
    instance.fireNumProvider = fireNumPersistCacheLazy;
  }
}
