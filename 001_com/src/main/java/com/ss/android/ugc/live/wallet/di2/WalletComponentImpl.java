/*
 * Implements WalletComponent by setting each wallet screen's fields from eight API modules, which
 * it keeps as fields. The Builder collects modules, creates a new default instance for any module
 * left unset, and passes all eight to the private constructor; create() does the same with nothing
 * set. Each public inject overload hands its argument to a private helper. That helper calls the
 * matching static members-injector setters, and each setter is fed by a static factory method that
 * asks the owning module for the value. Modules that no helper here draws from can still be given
 * to the Builder, but they are only null-checked and then dropped.
 */
package com.ss.android.ugc.live.wallet.di2;

import com.peltario.autogen.daggerproxy._AdtrackerapiModule;
import com.peltario.autogen.daggerproxy._AntispamapiModule;
import com.peltario.autogen.daggerproxy._BrowserapiModule;
import com.peltario.autogen.daggerproxy._CircleapiModule;
import com.peltario.autogen.daggerproxy._CombinationModule;
import com.peltario.autogen.daggerproxy._CommerceapiModule;
import com.peltario.autogen.daggerproxy._CommerceapiModule_ProvideICommerceServiceFactory;
import com.peltario.autogen.daggerproxy._FeedbackapiModule;
import com.peltario.autogen.daggerproxy._FlameapiModule;
import com.peltario.autogen.daggerproxy._FlutterapiModule;
import com.peltario.autogen.daggerproxy._ImapiModule;
import com.peltario.autogen.daggerproxy._LaunchapiModule;
import com.peltario.autogen.daggerproxy._LiveapiModule;
import com.peltario.autogen.daggerproxy._LoginapiModule;
import com.peltario.autogen.daggerproxy._LoginapiModule_ProvideILoginFactory;
import com.peltario.autogen.daggerproxy._MainapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIPopupCenterFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIShortUrlServiceFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideLiveImShareDialogBuilderFactory;
import com.peltario.autogen.daggerproxy._MiniappapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule_ProvideIMobileManagerFactory;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule_ProvideIMobileOAuthFactory;
import com.peltario.autogen.daggerproxy._PlayerapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule;
import com.peltario.autogen.daggerproxy._PushapiModule;
import com.peltario.autogen.daggerproxy._QrcodeapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule_ProvideIShareDialogHelperFactory;
import com.peltario.autogen.daggerproxy._ShareapiModule_ProvideShareFactory;
import com.peltario.autogen.daggerproxy._SmartphoneapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserCenterFactory;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserManagerFactory;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._WalletapiModule;
import com.peltario.autogen.daggerproxy._WalletapiModule_ProvideBegPraiseDialogManagerFactory;
import com.peltario.autogen.daggerproxy._WalletapiModule_ProvideIWalletAuthorizeManagerFactory;
import com.peltario.autogen.daggerproxy._WalletapiModule_ProvideIWalletFactory;
import com.peltario.autogen.daggerproxy._WebsocketapiModule;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivityMembersInjector;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.live.wallet.mvp.presenter.AuthorizePresenter;
import com.ss.android.ugc.live.wallet.mvp.presenter.WalletPresenterInjector;
import com.ss.android.ugc.live.wallet.ui.BankWithdrawFragment;
import com.ss.android.ugc.live.wallet.ui.BankWithdrawFragmentMembersInjector;
import com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivity;
import com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivityMembersInjector;
import com.ss.android.ugc.live.wallet.ui.MyWalletFragment;
import com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity;
import com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity_MembersInjector;
import com.ss.android.ugc.live.wallet.ui.WithdrawActivity;
import com.ss.android.ugc.live.wallet.ui.WithdrawActivity_MembersInjector;
import com.ss.android.ugc.live.wallet.ui.WithdrawFragment;
import com.ss.android.ugc.live.wallet.ui.WithdrawFragment_MembersInjector;
import com.ss.android.ugc.live.wallet.ui.WithdrawGuideActivity;
import com.ss.android.ugc.live.wallet.ui.WithdrawGuideActivity_MembersInjector;
import com.ss.android.ugc.live.wallet.ui.WithdrawResultFragment;
import com.ss.android.ugc.live.wallet.ui.WithdrawResultFragment_MembersInjector;
import com.ss.android.ugc.live.wallet.ui.WxFollowLiveBrowserActivity;
import com.ss.android.ugc.live.wallet.ui.WxFollowLiveBrowserActivity_MembersInjector;
import com.ss.android.ugc.live.wallet.ui.diamond.DiamondFragment;
import com.ss.inject.module.CombinationModule;

import dagger.internal.Preconditions;

public final class WalletComponentImpl implements WalletComponent {
  /**
   * These eight modules are final and set once in the constructor. They are the only sources the
   * inject helpers draw values from, and none is null when the component comes from
   * Builder.build().
   */
  private final _MobileapiModule mobileModule;

  private final _UserapiModule userModule;

  private final _MobileoauthapiModule mobileOAuthModule;

  private final _WalletapiModule walletModule;

  private final _LoginapiModule loginModule;

  private final _ShareapiModule shareModule;

  private final _MainapiModule mainModule;

  private final _CommerceapiModule commerceModule;

  @Override
  public void inject(DiamondFragment diamondFragment) {
  }

  /**
   * Sets the fragment's BegPraiseDialogManager from the wallet module and returns the same
   * instance it was given; inject(BankWithdrawFragment) ignores the returned value.
   */
  private BankWithdrawFragment injectBegPraiseDialog(BankWithdrawFragment instance) {
    BankWithdrawFragmentMembersInjector.injectMBegPraiseDialogManager(instance, _WalletapiModule_ProvideBegPraiseDialogManagerFactory.provideBegPraiseDialogManager(walletModule));
    return instance;
  }

  /**
   * Returns an empty Builder; build() gives a default instance to every module not set on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no modules set, so all eight modules are new default instances.
   */
  public static WalletComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(AuthorizePresenter authorizePresenter) {
    injectWalletPresenter(authorizePresenter);
  }

  @Override
  public void inject(BankWithdrawGuideActivity bankWithdrawGuideActivity) {
    injectBankWithdrawGuide(bankWithdrawGuideActivity);
  }

  /**
   * Asks the mobile module for the mobile manager on every call; whether repeated calls get back
   * the same object depends on that module's provider, not on this class.
   */
  private WithdrawActivity injectWithdrawActivity(WithdrawActivity instance) {
    WithdrawActivity_MembersInjector.injectMobileManager(instance, _MobileapiModule_ProvideIMobileManagerFactory.provideIMobileManager(mobileModule));
    return instance;
  }

  @Override
  public void inject(MyWalletFragment myWalletFragment) {
  }

  /**
   * Sets three fields in a fixed order, each from a different module (mobile, user, mobile OAuth),
   * through WalletPresenterInjector rather than an injector named after AuthorizePresenter.
   */
  private AuthorizePresenter injectWalletPresenter(AuthorizePresenter instance) {
    WalletPresenterInjector.injectMobileManager(instance, _MobileapiModule_ProvideIMobileManagerFactory.provideIMobileManager(mobileModule));
    WalletPresenterInjector.injectUserManager(instance, _UserapiModule_ProvideIUserManagerFactory.provideIUserManager(userModule));
    WalletPresenterInjector.injectMobileOAuth(instance, _MobileoauthapiModule_ProvideIMobileOAuthFactory.provideIMobileOAuth(mobileOAuthModule));
    return instance;
  }

  @Override
  public void inject(WalletAndDiamondActivity walletActivity) {
    injectWalletAndDiamond(walletActivity);
  }

  /**
   * Both values come from the wallet module: first the authorize manager, then the IWallet
   * service.
   */
  private BankWithdrawGuideActivity injectBankWithdrawGuide(BankWithdrawGuideActivity instance) {
    BankWithdrawGuideActivityMembersInjector.injectMAuthorizeManager(instance, _WalletapiModule_ProvideIWalletAuthorizeManagerFactory.provideIWalletAuthorizeManager(walletModule));
    BankWithdrawGuideActivityMembersInjector.injectWallet(instance, _WalletapiModule_ProvideIWalletFactory.provideIWallet(walletModule));
    return instance;
  }

  @Override
  public void inject(WithdrawActivity withdrawActivity) {
    injectWithdrawActivity(withdrawActivity);
  }

  /**
   * Draws from two modules: the BegPraiseDialogManager from the wallet module and the popup center
   * from the main module.
   */
  private WalletAndDiamondActivity injectWalletAndDiamond(WalletAndDiamondActivity instance) {
    WalletAndDiamondActivity_MembersInjector.injectMBegPraiseDialogManager(instance, _WalletapiModule_ProvideBegPraiseDialogManagerFactory.provideBegPraiseDialogManager(walletModule));
    WalletAndDiamondActivity_MembersInjector.injectPopupCenter(instance, _MainapiModule_ProvideIPopupCenterFactory.provideIPopupCenter(mainModule));
    return instance;
  }

  @Override
  public void inject(WithdrawFragment withdrawActivity) {
    injectWithdrawFragment(withdrawActivity);
  }

  /**
   * Sets the same single field as the BankWithdrawFragment and WithdrawResultFragment helpers,
   * with the value taken from the wallet module.
   */
  private WithdrawFragment injectWithdrawFragment(WithdrawFragment instance) {
    WithdrawFragment_MembersInjector.injectMBegPraiseDialogManager(instance, _WalletapiModule_ProvideBegPraiseDialogManagerFactory.provideBegPraiseDialogManager(walletModule));
    return instance;
  }

  @Override
  public void inject(WithdrawGuideActivity withdrawActivity) {
    injectWithdrawGuide(withdrawActivity);
  }

  /**
   * Sets only the login service, taken from the login module, which the browser helper also uses.
   */
  private WithdrawGuideActivity injectWithdrawGuide(WithdrawGuideActivity instance) {
    WithdrawGuideActivity_MembersInjector.injectLoginService(instance, _LoginapiModule_ProvideILoginFactory.provideILogin(loginModule));
    return instance;
  }

  @Override
  public void inject(WithdrawResultFragment withdrawResultFragment) {
    injectWithdrawResult(withdrawResultFragment);
  }

  private WithdrawResultFragment injectWithdrawResult(WithdrawResultFragment instance) {
    WithdrawResultFragment_MembersInjector.injectMBegPraiseDialogManager(instance, _WalletapiModule_ProvideBegPraiseDialogManagerFactory.provideBegPraiseDialogManager(walletModule));
    return instance;
  }

  @Override
  public void inject(WxFollowLiveBrowserActivity wxFollowLiveBrowserActivity) {
    injectWxFollowLiveBrowser(wxFollowLiveBrowserActivity);
  }

  /**
   * First sets the seven members that LiveBrowserActivityMembersInjector handles, then the one
   * member WxFollowLiveBrowserActivity's own injector adds. The values come from six modules:
   * share, user, login, main, commerce and wallet.
   */
  private WxFollowLiveBrowserActivity injectWxFollowLiveBrowser(WxFollowLiveBrowserActivity instance) {
    // Two of the seven values come from the share module (dialog helper and share implementation)
    // and two from the main module (short URL service and IM share dialog builder).
    LiveBrowserActivityMembersInjector.injectShareHelper(instance, _ShareapiModule_ProvideIShareDialogHelperFactory.provideIShareDialogHelper(shareModule));
    LiveBrowserActivityMembersInjector.injectShareImpl(instance, _ShareapiModule_ProvideShareFactory.provideShare(shareModule));
    LiveBrowserActivityMembersInjector.injectUserCenter(instance, _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userModule));
    LiveBrowserActivityMembersInjector.injectLoginImpl(instance, _LoginapiModule_ProvideILoginFactory.provideILogin(loginModule));
    LiveBrowserActivityMembersInjector.injectShortUrlService(instance, _MainapiModule_ProvideIShortUrlServiceFactory.provideIShortUrlService(mainModule));
    LiveBrowserActivityMembersInjector.injectCommerceService(instance, _CommerceapiModule_ProvideICommerceServiceFactory.provideICommerceService(commerceModule));
    LiveBrowserActivityMembersInjector.injectImShareDialogBuilder(instance, _MainapiModule_ProvideLiveImShareDialogBuilderFactory.provideLiveImShareDialogBuilder(mainModule));
    // The authorize manager is the only member set through the subclass's own injector.
    WxFollowLiveBrowserActivity_MembersInjector.injectMAuthorizeManager(instance, _WalletapiModule_ProvideIWalletAuthorizeManagerFactory.provideIWalletAuthorizeManager(walletModule));
    return instance;
  }

  @Override
  public void inject(BankWithdrawFragment bankWithdrawFragment) {
    injectBegPraiseDialog(bankWithdrawFragment);
  }

  /**
   * The parameter order differs from the field order. Each parameter has its own module type, so
   * swapped arguments fail to compile instead of wiring the wrong module.
   */
  private WalletComponentImpl(_LoginapiModule loginapiModuleParam,
      _MobileoauthapiModule mobileoauthapiModuleParam, _MobileapiModule mobileapiModuleParam,
      _ShareapiModule shareapiModuleParam, _CommerceapiModule commerceapiModuleParam,
      _WalletapiModule walletapiModuleParam, _UserapiModule userapiModuleParam,
      _MainapiModule mainapiModuleParam) {
    this.mobileModule = mobileapiModuleParam;
    this.userModule = userapiModuleParam;
    this.mobileOAuthModule = mobileoauthapiModuleParam;
    this.walletModule = walletapiModuleParam;
    this.loginModule = loginapiModuleParam;
    this.shareModule = shareapiModuleParam;
    this.mainModule = mainapiModuleParam;
    this.commerceModule = commerceapiModuleParam;
  }

  /**
   * Setters for modules this component uses store their argument; the rest only validate it.
   * Calling build() again reuses the modules stored on the first call, including the defaults it
   * created, so both components then share those module instances.
   */
  public static final class Builder {
    /**
     * Null until the matching setter or build() assigns it; build() leaves an already set value
     * untouched.
     */
    private _LoginapiModule loginapiModule;

    private _MobileoauthapiModule mobileoauthapiModule;

    private _MobileapiModule mobileapiModule;

    private _ShareapiModule shareapiModule;

    private _CommerceapiModule commerceapiModule;

    private _WalletapiModule walletapiModule;

    private _UserapiModule userapiModule;

    private _MainapiModule mainapiModule;

    /**
     * Private, so a Builder can only be obtained through WalletComponentImpl.builder().
     */
    private Builder() {
    }

    /**
     * Example: if only _WalletapiModule(w) was called first, build() creates new defaults for the
     * other seven modules, and the resulting component's walletModule is w.
     */
    public WalletComponent build() {
      // Each null check stands alone, so any mix of supplied and default modules is allowed.
      if(loginapiModule == null) {
        this.loginapiModule = new _LoginapiModule();
      }
      if(mobileoauthapiModule == null) {
        this.mobileoauthapiModule = new _MobileoauthapiModule();
      }
      if(mobileapiModule == null) {
        this.mobileapiModule = new _MobileapiModule();
      }
      if(shareapiModule == null) {
        this.shareapiModule = new _ShareapiModule();
      }
      if(commerceapiModule == null) {
        this.commerceapiModule = new _CommerceapiModule();
      }
      if(walletapiModule == null) {
        this.walletapiModule = new _WalletapiModule();
      }
      if(userapiModule == null) {
        this.userapiModule = new _UserapiModule();
      }
      if(mainapiModule == null) {
        this.mainapiModule = new _MainapiModule();
      }
      // The arguments follow the constructor's parameter order, not the order of the fields above.
      return new WalletComponentImpl(loginapiModule, mobileoauthapiModule, mobileapiModule, shareapiModule, commerceapiModule, walletapiModule, userapiModule, mainapiModule);
    }

    // Modules this component does not use are only checked for null.
    public Builder _AdtrackerapiModule(_AdtrackerapiModule _AdtrackerapiModuleParam) {
      Preconditions.checkNotNull(_AdtrackerapiModuleParam);
      return this;
    }

    public Builder _AntispamapiModule(_AntispamapiModule _AntispamapiModuleParam) {
      Preconditions.checkNotNull(_AntispamapiModuleParam);
      return this;
    }

    public Builder _BrowserapiModule(_BrowserapiModule _BrowserapiModuleParam) {
      Preconditions.checkNotNull(_BrowserapiModuleParam);
      return this;
    }

    public Builder _CircleapiModule(_CircleapiModule _CircleapiModuleParam) {
      Preconditions.checkNotNull(_CircleapiModuleParam);
      return this;
    }

    public Builder _CombinationModule(_CombinationModule _CombinationModuleParam) {
      Preconditions.checkNotNull(_CombinationModuleParam);
      return this;
    }

    public Builder _FeedbackapiModule(_FeedbackapiModule _FeedbackapiModuleParam) {
      Preconditions.checkNotNull(_FeedbackapiModuleParam);
      return this;
    }

    public Builder _FlameapiModule(_FlameapiModule _FlameapiModuleParam) {
      Preconditions.checkNotNull(_FlameapiModuleParam);
      return this;
    }

    public Builder _FlutterapiModule(_FlutterapiModule _FlutterapiModuleParam) {
      Preconditions.checkNotNull(_FlutterapiModuleParam);
      return this;
    }

    public Builder _ImapiModule(_ImapiModule _ImapiModuleParam) {
      Preconditions.checkNotNull(_ImapiModuleParam);
      return this;
    }

    public Builder _LaunchapiModule(_LaunchapiModule _LaunchapiModuleParam) {
      Preconditions.checkNotNull(_LaunchapiModuleParam);
      return this;
    }

    public Builder _LiveapiModule(_LiveapiModule _LiveapiModuleParam) {
      Preconditions.checkNotNull(_LiveapiModuleParam);
      return this;
    }

    public Builder _MiniappapiModule(_MiniappapiModule _MiniappapiModuleParam) {
      Preconditions.checkNotNull(_MiniappapiModuleParam);
      return this;
    }

    /**
     * Takes a NetworkModule2 and, like the setters around it, keeps nothing after the null check.
     */
    public Builder _NetWorkModule(NetworkModule2 networkModule2Param) {
      Preconditions.checkNotNull(networkModule2Param);
      return this;
    }

    public Builder _PlayerapiModule(_PlayerapiModule _PlayerapiModuleParam) {
      Preconditions.checkNotNull(_PlayerapiModuleParam);
      return this;
    }

    public Builder _PluginapiModule(_PluginapiModule _PluginapiModuleParam) {
      Preconditions.checkNotNull(_PluginapiModuleParam);
      return this;
    }

    public Builder _PushapiModule(_PushapiModule _PushapiModuleParam) {
      Preconditions.checkNotNull(_PushapiModuleParam);
      return this;
    }

    public Builder _QrcodeapiModule(_QrcodeapiModule _QrcodeapiModuleParam) {
      Preconditions.checkNotNull(_QrcodeapiModuleParam);
      return this;
    }

    public Builder _SmartphoneapiModule(_SmartphoneapiModule _SmartphoneapiModuleParam) {
      Preconditions.checkNotNull(_SmartphoneapiModuleParam);
      return this;
    }

    public Builder _VerifyapiModule(_VerifyapiModule _VerifyapiModuleParam) {
      Preconditions.checkNotNull(_VerifyapiModuleParam);
      return this;
    }

    public Builder _WebsocketapiModule(_WebsocketapiModule _WebsocketapiModuleParam) {
      Preconditions.checkNotNull(_WebsocketapiModuleParam);
      return this;
    }

    /**
     * combinationModule and hostCombinationModule lack the underscore prefix but follow the same
     * check-and-discard rule.
     */
    public Builder combinationModule(CombinationModule combinationModuleParam) {
      Preconditions.checkNotNull(combinationModuleParam);
      return this;
    }

    public Builder hostCombinationModule(HostCombinationModule hostCombinationModuleParam) {
      Preconditions.checkNotNull(hostCombinationModuleParam);
      return this;
    }

    /**
     * From here on the setters keep their argument. checkNotNull throws NullPointerException for
     * null and otherwise returns the argument, which replaces any module set earlier, so the last
     * call wins.
     */
    public Builder _CommerceapiModule(_CommerceapiModule commerceapiModule) {
      this.commerceapiModule = Preconditions.checkNotNull(commerceapiModule);
      return this;
    }

    public Builder _LoginapiModule(_LoginapiModule loginapiModule) {
      this.loginapiModule = Preconditions.checkNotNull(loginapiModule);
      return this;
    }

    public Builder _MainapiModule(_MainapiModule mainapiModule) {
      this.mainapiModule = Preconditions.checkNotNull(mainapiModule);
      return this;
    }

    public Builder _MobileapiModule(_MobileapiModule mobileapiModule) {
      this.mobileapiModule = Preconditions.checkNotNull(mobileapiModule);
      return this;
    }

    public Builder _MobileoauthapiModule(_MobileoauthapiModule mobileoauthapiModule) {
      this.mobileoauthapiModule = Preconditions.checkNotNull(mobileoauthapiModule);
      return this;
    }

    public Builder _ShareapiModule(_ShareapiModule shareapiModule) {
      this.shareapiModule = Preconditions.checkNotNull(shareapiModule);
      return this;
    }

    public Builder _UserapiModule(_UserapiModule userapiModule) {
      this.userapiModule = Preconditions.checkNotNull(userapiModule);
      return this;
    }

    /**
     * The wallet module feeds six of the nine injection helpers, more than any other module here.
     */
    public Builder _WalletapiModule(_WalletapiModule walletapiModule) {
      this.walletapiModule = Preconditions.checkNotNull(walletapiModule);
      return this;
    }
  }
}
