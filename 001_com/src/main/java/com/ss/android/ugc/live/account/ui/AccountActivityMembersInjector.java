/*
 * Fills the dependency fields of an AccountActivity from eighteen Providers, as a Dagger
 * MembersInjector. The constructor, or create, which only calls it, stores each Provider.
 * injectMembers later pulls values from them and writes them into the activity. The three
 * base-activity values go through ActivityMembersInjector first, then the static inject methods
 * below set the activity's own fields. Each of those methods assigns one field directly, so the
 * activity fields it touches must be visible from this package.
 */
package com.ss.android.ugc.live.account.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.mobile.IIDManager;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.share.sync.PlatformSync;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.live.account.verify.repository.VerifyRepository;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class AccountActivityMembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  /**
   * Used two ways in injectMembers: wrapped in a DoubleCheck Lazy for the base activity, and
   * resolved at once for the activity's own viewModelFactory field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  /**
   * Its value lands in the activity's shareSyncManager field, not a field named after this one.
   */
  private final Provider<PlatformSync> mSynchronizer;

  private final Provider<ILogin> loginService;

  private final Provider<IUserManager> userManager;

  private final Provider<IMobileManager> mobileManager;

  private final Provider<IIDManager> idManager;

  /**
   * Stored into the activity's walletService field.
   */
  private final Provider<IWallet> wallet;

  /**
   * Stored into the activity's verifyService field.
   */
  private final Provider<RealNameVerifier> realNameVerifyManager;

  /**
   * Despite the name, this holds a PrivacyManager and fills the activity's privacyManager field.
   */
  private final Provider<PrivacyManager> allowSettingRepository;

  private final Provider<IWalletAuthorizeManager> walletAuthorizeManager;

  /**
   * Stored into the activity's antiSpamService field.
   */
  private final Provider<IAntiSpam> antiSpam;

  private final Provider<IUserCenter> userCenter;

  private final Provider<IMobileOAuth> mobileOAuth;

  /**
   * Stored into the activity's ttUserCenter field.
   */
  private final Provider<ITTAccountUserCenter> ttAccountUserCenter;

  /**
   * The only Provider among the activity's own fields that is kept lazy; it fills sideNavLazy.
   */
  private final Provider<AdPolicy> navAb;

  /**
   * Stored into the activity's verifyRepository field.
   */
  private final Provider<VerifyRepository> repository;

  /**
   * Only stores the Providers, so no dependency is created until injectMembers runs.
   */
  public AccountActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<PlatformSync> mSynchronizer,
      Provider<ILogin> loginService,
      Provider<IUserManager> userManager,
      Provider<IMobileManager> mobileManager,
      Provider<IIDManager> idManager,
      Provider<IWallet> wallet,
      Provider<RealNameVerifier> realNameVerifyManager,
      Provider<PrivacyManager> allowSettingRepository,
      Provider<IWalletAuthorizeManager> walletAuthorizeManager,
      Provider<IAntiSpam> antiSpam,
      Provider<IUserCenter> userCenter,
      Provider<IMobileOAuth> mobileOAuth,
      Provider<ITTAccountUserCenter> ttAccountUserCenter,
      Provider<AdPolicy> navAb,
      Provider<VerifyRepository> repository) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.mSynchronizer = mSynchronizer;
    this.loginService = loginService;
    this.userManager = userManager;
    this.mobileManager = mobileManager;
    this.idManager = idManager;
    this.wallet = wallet;
    this.realNameVerifyManager = realNameVerifyManager;
    this.allowSettingRepository = allowSettingRepository;
    this.walletAuthorizeManager = walletAuthorizeManager;
    this.antiSpam = antiSpam;
    this.userCenter = userCenter;
    this.mobileOAuth = mobileOAuth;
    this.ttAccountUserCenter = ttAccountUserCenter;
    this.navAb = navAb;
    this.repository = repository;
  }

  /**
   * Static factory with the same parameter order as the constructor. It adds no checks, so a null
   * Provider fails only once injectMembers uses it.
   */
  public static MembersInjector<AccountActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<PlatformSync> mSynchronizer,
      Provider<ILogin> loginService,
      Provider<IUserManager> userManager,
      Provider<IMobileManager> mobileManager,
      Provider<IIDManager> idManager,
      Provider<IWallet> wallet,
      Provider<RealNameVerifier> realNameVerifyManager,
      Provider<PrivacyManager> allowSettingRepository,
      Provider<IWalletAuthorizeManager> walletAuthorizeManager,
      Provider<IAntiSpam> antiSpam,
      Provider<IUserCenter> userCenter,
      Provider<IMobileOAuth> mobileOAuth,
      Provider<ITTAccountUserCenter> ttAccountUserCenter,
      Provider<AdPolicy> navAb,
      Provider<VerifyRepository> repository) {
    return new AccountActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, mSynchronizer, loginService, userManager, mobileManager, idManager, wallet, realNameVerifyManager, allowSettingRepository, walletAuthorizeManager, antiSpam, userCenter, mobileOAuth, ttAccountUserCenter, navAb, repository);
  }

  /**
   * Each call resolves the eager Providers again, so whether two activities share an instance
   * depends on the Providers' own scoping, not on this class. The steps run in a fixed order on
   * the calling thread, with the base-activity values set before the activity's own.
   */
  @Override
  public void injectMembers(AccountActivity instance) {
    // Resolved right away, unlike the two base values that follow.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    // DoubleCheck.lazy calls the Provider's get at most once, on first use of the Lazy, and caches
    // the result for later calls.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    injectMSynchronizer(instance, mSynchronizer.get());
    injectLoginService(instance, loginService.get());
    injectUserManager(instance, userManager.get());
    // This get is separate from the Lazy handed over above. If that Lazy is ever used, it calls
    // get on its own.
    injectFactory(instance, viewModelFactory.get());
    injectMobileManager(instance, mobileManager.get());
    injectIdManager(instance, idManager.get());
    injectWallet(instance, wallet.get());
    injectRealNameVerifyManager(instance, realNameVerifyManager.get());
    injectAllowSettingRepository(instance, allowSettingRepository.get());
    injectMWalletAuthorizeManager(instance, walletAuthorizeManager.get());
    injectAntiSpam(instance, antiSpam.get());
    injectUserCenter(instance, userCenter.get());
    injectMobileOAuth(instance, mobileOAuth.get());
    injectTtAccountUserCenter(instance, ttAccountUserCenter.get());
    // The AdPolicy is not created here; the activity gets it only when it reads the Lazy.
    injectNavAb(instance, DoubleCheck.lazy(navAb));
    injectRepository(instance, repository.get());
  }

  /**
   * Each static inject method assigns one field with no null check. Any of them can be called
   * alone to set a single dependency without the rest of injectMembers.
   */
  public static void injectAllowSettingRepository(AccountActivity instance,
      PrivacyManager allowSettingRepository) {
    instance.privacyManager = allowSettingRepository;
  }

  public static void injectAntiSpam(AccountActivity instance, IAntiSpam antiSpam) {
    instance.antiSpamService = antiSpam;
  }

  public static void injectFactory(AccountActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectIdManager(AccountActivity instance, IIDManager idManager) {
    instance.idManager = idManager;
  }

  public static void injectLoginService(AccountActivity instance, ILogin loginService) {
    instance.loginService = loginService;
  }

  public static void injectMSynchronizer(AccountActivity instance, PlatformSync mSynchronizer) {
    instance.shareSyncManager = mSynchronizer;
  }

  public static void injectMWalletAuthorizeManager(AccountActivity instance,
      IWalletAuthorizeManager walletAuthorizeManager) {
    instance.walletAuthorizeManager = walletAuthorizeManager;
  }

  public static void injectMobileManager(AccountActivity instance, IMobileManager mobileManager) {
    instance.mobileManager = mobileManager;
  }

  public static void injectMobileOAuth(AccountActivity instance, IMobileOAuth mobileOAuth) {
    instance.mobileOAuth = mobileOAuth;
  }

  /**
   * Stores the Lazy itself, leaving the activity to decide when the AdPolicy is created.
   */
  public static void injectNavAb(AccountActivity instance, Lazy<AdPolicy> navAb) {
    instance.sideNavLazy = navAb;
  }

  public static void injectRealNameVerifyManager(AccountActivity instance,
      RealNameVerifier realNameVerifyManager) {
    instance.verifyService = realNameVerifyManager;
  }

  public static void injectRepository(AccountActivity instance, VerifyRepository repository) {
    instance.verifyRepository = repository;
  }

  public static void injectTtAccountUserCenter(AccountActivity instance,
      ITTAccountUserCenter ttAccountUserCenter) {
    instance.ttUserCenter = ttAccountUserCenter;
  }

  public static void injectUserCenter(AccountActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectUserManager(AccountActivity instance, IUserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectWallet(AccountActivity instance, IWallet wallet) {
    instance.walletService = wallet;
  }
}
