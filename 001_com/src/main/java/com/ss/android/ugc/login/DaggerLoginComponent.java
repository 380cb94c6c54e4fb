/*
 * Wires the login screens to their dependencies. The builder collects or defaults eight modules.
 * The private constructor keeps five of them, and initialize turns the modules into provider
 * chains. Each public inject call then hands a fragment or activity its collaborators. Most
 * screens receive only a ViewModelProvider.Factory built from a two-entry map of view model
 * providers. A few also get services fetched straight from the api modules at injection time.
 * Providers wrapped in DoubleCheck hand out one instance per component, so the login API,
 * repository, third-party provider, auth manager and login view model are shared by every screen
 * injected through the same component.
 */
package com.ss.android.ugc.login;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.peltario.autogen.daggerproxy._AdtrackerapiModule;
import com.peltario.autogen.daggerproxy._AntispamapiModule;
import com.peltario.autogen.daggerproxy._BrowserapiModule;
import com.peltario.autogen.daggerproxy._BrowserapiModule_ProvideIWebServiceFactory;
import com.peltario.autogen.daggerproxy._CircleapiModule;
import com.peltario.autogen.daggerproxy._CombinationModule;
import com.peltario.autogen.daggerproxy._CommerceapiModule;
import com.peltario.autogen.daggerproxy._FeedbackapiModule;
import com.peltario.autogen.daggerproxy._FlameapiModule;
import com.peltario.autogen.daggerproxy._FlutterapiModule;
import com.peltario.autogen.daggerproxy._ImapiModule;
import com.peltario.autogen.daggerproxy._LaunchapiModule;
import com.peltario.autogen.daggerproxy._LiveapiModule;
import com.peltario.autogen.daggerproxy._LoginapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIAvatarUploadServiceFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIUserSessionFactory;
import com.peltario.autogen.daggerproxy._MiniappapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule_ProvideICaptchaManagerFactory;
import com.peltario.autogen.daggerproxy._MobileapiModule_ProvideIMobileManagerFactory;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule;
import com.peltario.autogen.daggerproxy._PlayerapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule;
import com.peltario.autogen.daggerproxy._PushapiModule;
import com.peltario.autogen.daggerproxy._QrcodeapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._SmartphoneapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideITTAccountUserCenterFactory;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserCenterFactory;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserManagerFactory;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._WalletapiModule;
import com.peltario.autogen.daggerproxy._WebsocketapiModule;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactoryProvisionFactory;
import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;
import com.ss.android.ugc.core.viewmodel.di.ViewModelProvisionFactory;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule_ApplicationFactory;
import com.ss.android.ugc.core.depend.host.HostCombinationModule_GsonFactory;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.core.network.provider.RetrofitServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.login.api.LoginApi;
import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.auth.AuthorizeActivity;
import com.ss.android.ugc.login.auth.AuthorizeActivityMembersInjector;
import com.ss.android.ugc.login.di.AuthManagerFactory;
import com.ss.android.ugc.login.di.LoginApiFactory;
import com.ss.android.ugc.login.di.LoginModule;
import com.ss.android.ugc.login.di.LoginRepositoryFactory;
import com.ss.android.ugc.login.di.LoginViewModelFactory;
import com.ss.android.ugc.login.di.ThirdPlatformSdkFactory;
import com.ss.android.ugc.login.email.EmailCaptchaFragmentMembersInjector;
import com.ss.android.ugc.login.email.EmailInputFragmentMembersInjector;
import com.ss.android.ugc.login.email.EmailLoginFragmentMembersInjector;
import com.ss.android.ugc.login.email.EmailPasswordFragmentMembersInjector;
import com.ss.android.ugc.login.email.FullScreenEmailBaseCaptchaFragment_MembersInjector;
import com.ss.android.ugc.login.email.FullScreenEmailCaptchaFragment;
import com.ss.android.ugc.login.email.FullScreenEmailInputFragment;
import com.ss.android.ugc.login.email.FullScreenEmailLoginFragment;
import com.ss.android.ugc.login.email.FullScreenEmailPasswordFragment;
import com.ss.android.ugc.login.email.FullScreenEmailResetPasswordFragment;
import com.ss.android.ugc.login.phone.FullScreenLoginFragment;
import com.ss.android.ugc.login.phone.FullScreenMainLoginFragment;
import com.ss.android.ugc.login.phone.FullScreenMobileEditInfoFragment;
import com.ss.android.ugc.login.phone.FullScreenMobileInputFragment;
import com.ss.android.ugc.login.phone.MainLoginFragmentMembersInjector;
import com.ss.android.ugc.login.phone.CaptchaFragmentMembersInjector;
import com.ss.android.ugc.login.phone.EditInfoFragmentMembersInjector;
import com.ss.android.ugc.login.phone.InputFragmentMembersInjector;
import com.ss.android.ugc.login.phone.LoginCaptchaFragment;
import com.ss.android.ugc.login.phone.RegisterCaptchaFragment;
import com.ss.android.ugc.login.phone.LoginFactoryInjector;
import com.ss.android.ugc.login.phone.FullScreenLoginFragmentInjector;
import com.ss.android.ugc.login.phone.PhoneFactoryInjector;
import com.ss.android.ugc.login.repository.LoginRepository;
import com.ss.android.ugc.login.thirdplatform.ThirdPlatformProvider;
import com.ss.android.ugc.login.username.UsernameLoginFragment;
import com.ss.android.ugc.login.username.UsernameLoginFragmentMembersInjector;
import com.ss.di.combination.CombinationModule;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerLoginComponent implements LoginComponent {

  /**
   * Built from the network module and not wrapped in DoubleCheck; its only reader is the login API
   * factory, which is cached, so in practice it is asked once per component.
   */
  private Provider<ServiceFactory> apiProvider;

  /**
   * DoubleCheck caches the first result: the first get() builds the LoginApi through the login
   * module, and later calls return that same object for this component.
   */
  private Provider<LoginApi> loginApiProvider;

  /**
   * Uncached and read only by the repository factory; screens that need a user center call the
   * user module's provide method directly instead of going through this provider.
   */
  private Provider<IUserCenter> userCenterProvider;

  /**
   * Gson from the host module, uncached, consumed only by the repository factory.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Cached, so AuthorizeActivity and the login view model share one repository for the life of
   * this component.
   */
  private Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Cached and read only by the auth manager factory.
   */
  private Provider<ThirdPlatformProvider> thirdPlatformProvider;

  /**
   * Cached auth manager built on the third-party provider; AuthorizeActivity is the only screen
   * that receives it.
   */
  private Provider<AuthManager> authManagerProvider;

  /**
   * Uncached session provider read only by the login view model factory; injection methods ask the
   * main module for a session directly rather than using this field.
   */
  private Provider<IUserSession> userSessionProvider;

  /**
   * Cached, so the provider stored under LoginViewModel.class in every map built by viewModelMap
   * returns one instance for the life of this component, whichever screen asks for it.
   */
  private Provider<ViewModel> loginViewModelProvider;

  /**
   * Application from the host module; only the AndroidViewModel provision factory reads it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Uncached; stored under AndroidViewModel.class, so each get() goes through
   * ViewModelProvisionFactory again.
   */
  private Provider<ViewModel> androidViewModelProvider;

  /**
   * Builds a new two-entry map on every call from the provider fields. It is only reached through
   * viewModelFactory after construction, when initialize has already filled those fields; built
   * earlier, its values would be null.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
        .put(LoginViewModel.class, loginViewModelProvider)
        .put(AndroidViewModel.class, androidViewModelProvider)
        .build();
  }

  /**
   * This field and the four below are kept, unlike LoginModule, NetworkModule2 and
   * HostCombinationModule, because injection methods call their provide methods directly at each
   * injection.
   */
  private final _MainapiModule mainApiModule;

  /**
   * Read only by viewModelFactory.
   */
  private final ViewModelModule viewModelModule;

  /**
   * Source of the user center, account user center and user manager handed out at injection time.
   */
  private final _UserapiModule userApiModule;

  /**
   * Source of the captcha manager and mobile manager handed out at injection time.
   */
  private final _MobileapiModule mobileApiModule;

  /**
   * Source of the web service for the main login screen.
   */
  private final _BrowserapiModule browserApiModule;

  /**
   * Assigns providers in dependency order. Each create call receives the current value of the
   * provider fields passed to it, so every provider must be assigned before any line that passes
   * it. Moving the repository above loginApiProvider, for example, would hand the repository
   * factory a null.
   */
  private void initialize(final LoginModule loginModuleParam,
      final _MobileapiModule mobileApiModuleParam,
      final _BrowserapiModule browserApiModuleParam, final _UserapiModule userApiModuleParam,
      final _MainapiModule mainApiModuleParam, final NetworkModule2 networkModuleParam,
      final HostCombinationModule hostCombinationModuleParam,
      final ViewModelModule viewModelModuleParam) {
    this.apiProvider = RetrofitServiceFactory.create(networkModuleParam);
    this.loginApiProvider = DoubleCheck
        .provider(LoginApiFactory.create(loginModuleParam, apiProvider));
    this.userCenterProvider = _UserapiModule_ProvideIUserCenterFactory
        .create(userApiModuleParam);
    this.gsonProvider = HostCombinationModule_GsonFactory
        .create(hostCombinationModuleParam);
    // The repository combines the cached API with the uncached user center and Gson providers.
    this.loginRepositoryProvider = DoubleCheck.provider(
        LoginRepositoryFactory
            .create(loginModuleParam, loginApiProvider,
                userCenterProvider, gsonProvider));
    this.thirdPlatformProvider = DoubleCheck
        .provider(ThirdPlatformSdkFactory.create(loginModuleParam));
    // Declared after thirdPlatformProvider because it captures that provider.
    this.authManagerProvider = DoubleCheck
        .provider(AuthManagerFactory.create(loginModuleParam,
            thirdPlatformProvider));
    this.userSessionProvider = _MainapiModule_ProvideIUserSessionFactory
        .create(mainApiModuleParam);
    // Built on the cached repository, so view models from this component and AuthorizeActivity
    // work against the same repository object.
    this.loginViewModelProvider = DoubleCheck.provider(LoginViewModelFactory
        .create(loginModuleParam, loginRepositoryProvider,
            userSessionProvider));
    this.applicationProvider = HostCombinationModule_ApplicationFactory
        .create(hostCombinationModuleParam);
    // Needs applicationProvider, assigned just above.
    this.androidViewModelProvider = ViewModelProvisionFactory
        .create(viewModelModuleParam, applicationProvider);
  }

  /**
   * Each public inject delegates to a private helper that sets the members and returns the
   * instance it was given.
   */
  @Override
  public void inject(final RegisterCaptchaFragment registerCaptchaFragment) {
    injectRegisterCaptcha(registerCaptchaFragment);
  }

  @Override
  public void inject(final LoginCaptchaFragment loginCaptchaFragment) {
    injectLoginCaptcha(loginCaptchaFragment);
  }

  @Override
  public void inject(final UsernameLoginFragment usernameLoginFragment) {
    injectUsernameLogin(usernameLoginFragment);
  }

  @Override
  public void inject(final com.ss.android.ugc.login.phone.AgeGateFragment ageGateFragment) {
    injectAgeGate(ageGateFragment);
  }

  @Override
  public void inject(
      final com.ss.android.ugc.login.phone.VisitorLoginFragment visitorLoginFragment) {
    injectVisitorLogin(visitorLoginFragment);
  }

  private FullScreenMobileInputFragment injectFullScreenMobileInput(
      final FullScreenMobileInputFragment instance) {
    // The mobile input screen gets only a view model factory.
    InputFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  private RegisterCaptchaFragment injectRegisterCaptcha(final RegisterCaptchaFragment instance) {
    // Register and login captcha screens both go through CaptchaFragmentMembersInjector and
    // receive only a factory.
    CaptchaFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  private LoginCaptchaFragment injectLoginCaptcha(final LoginCaptchaFragment instance) {
    CaptchaFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  private UsernameLoginFragment injectUsernameLogin(final UsernameLoginFragment instance) {
    // The captcha manager comes from the mobile module's provide method at injection time, not
    // from a cached provider, so every injection asks the module again.
    UsernameLoginFragmentMembersInjector.injectMCaptchaManager(instance,
        _MobileapiModule_ProvideICaptchaManagerFactory.provideICaptchaManager(mobileApiModule));
    UsernameLoginFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  private com.ss.android.ugc.login.phone.AgeGateFragment injectAgeGate(
      final com.ss.android.ugc.login.phone.AgeGateFragment instance) {
    // The age gate screen is filled through PhoneFactoryInjector and receives only a factory.
    PhoneFactoryInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  private com.ss.android.ugc.login.phone.VisitorLoginFragment injectVisitorLogin(
      final com.ss.android.ugc.login.phone.VisitorLoginFragment instance) {
    // Visitor login is filled through LoginFactoryInjector and receives only a factory.
    LoginFactoryInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Entry point for supplying custom modules; any of the eight stored modules left unset is
   * defaulted in build.
   */
  public static LoginComponentBuilder builder() {
    return new LoginComponentBuilder();
  }

  /**
   * Runs once for every factory member injected, calling provideViewModelFactory again with a
   * freshly built map. The providers inside that map are shared, so LoginViewModel still resolves
   * to the one cached instance.
   */
  private ViewModelProvider.Factory viewModelFactory() {
    return ViewModelFactoryProvisionFactory
        .provideViewModelFactory(viewModelModule, viewModelMap());
  }

  /**
   * Same as builder().build() with every module defaulted.
   */
  public static LoginComponent create() {
    return new LoginComponentBuilder()
        .build();
  }

  @Override
  public void inject(final AuthorizeActivity authorizeActivity) {
    injectAuthorize(authorizeActivity);
  }

  private FullScreenEmailInputFragment injectFullScreenEmailInput(
      final FullScreenEmailInputFragment instance) {
    // The email input screen gets only a factory.
    EmailInputFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(final FullScreenEmailCaptchaFragment fullScreenEmailCaptchaFragment) {
    injectFullScreenEmailCaptcha(fullScreenEmailCaptchaFragment);
  }

  private FullScreenEmailCaptchaFragment injectFullScreenEmailCaptcha(
      final FullScreenEmailCaptchaFragment instance) {
    // The base captcha injector runs first, then the email captcha injector. Each receives the
    // result of its own viewModelFactory call.
    FullScreenEmailBaseCaptchaFragment_MembersInjector
        .injectFactory(instance, viewModelFactory());
    EmailCaptchaFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(final FullScreenEmailInputFragment fullScreenEmailInputFragment) {
    injectFullScreenEmailInput(fullScreenEmailInputFragment);
  }

  /**
   * The repository and auth manager come from cached providers, so repeated injections get the
   * same objects. The user session is requested from the main module on each injection.
   */
  private AuthorizeActivity injectAuthorize(final AuthorizeActivity instance) {
    AuthorizeActivityMembersInjector
        .injectLoginRepository(instance, loginRepositoryProvider.get());
    AuthorizeActivityMembersInjector.injectUserSession(instance,
        _MainapiModule_ProvideIUserSessionFactory.provideIUserSession(mainApiModule));
    AuthorizeActivityMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(final FullScreenEmailLoginFragment fullScreenEmailLoginFragment) {
    injectFullScreenEmailLogin(fullScreenEmailLoginFragment);
  }

  private FullScreenEmailLoginFragment injectFullScreenEmailLogin(
      final FullScreenEmailLoginFragment instance) {
    // The email login screen gets only a factory.
    EmailLoginFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(final FullScreenEmailPasswordFragment fullScreenEmailPasswordFragment) {
    injectFullScreenEmailPassword(fullScreenEmailPasswordFragment);
  }

  private FullScreenEmailPasswordFragment injectFullScreenEmailPassword(
      final FullScreenEmailPasswordFragment instance) {
    // The email password screen gets only a factory.
    EmailPasswordFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(final FullScreenEmailResetPasswordFragment fullScreenEmailResetPasswordFragment) {
    injectFullScreenEmailResetPassword(fullScreenEmailResetPasswordFragment);
  }

  private FullScreenEmailResetPasswordFragment injectFullScreenEmailResetPassword(
      final FullScreenEmailResetPasswordFragment instance) {
    // Reset password uses only the base captcha injector.
    FullScreenEmailBaseCaptchaFragment_MembersInjector
        .injectFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(final FullScreenLoginFragment fullScreenLoginFragment) {
    injectFullScreenLogin(fullScreenLoginFragment);
  }

  /**
   * Receives six members: the view model factory plus five services taken from module provide
   * methods at each injection. The user center and account user center come from the user module,
   * the mobile and captcha managers from the mobile module, and the user session from the main
   * module.
   */
  private FullScreenLoginFragment injectFullScreenLogin(final FullScreenLoginFragment instance) {
    FullScreenLoginFragmentInjector.injectUserCenter(instance,
        _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userApiModule));
    FullScreenLoginFragmentInjector.injectAccountUserCenter(instance,
        _UserapiModule_ProvideITTAccountUserCenterFactory.provideITTAccountUserCenter(userApiModule));
    FullScreenLoginFragmentInjector.injectMobileManager(instance,
        _MobileapiModule_ProvideIMobileManagerFactory.provideIMobileManager(mobileApiModule));
    FullScreenLoginFragmentInjector.injectUserSession(instance,
        _MainapiModule_ProvideIUserSessionFactory.provideIUserSession(mainApiModule));
    FullScreenLoginFragmentInjector.injectFactory(instance, viewModelFactory());
    FullScreenLoginFragmentInjector.injectMCaptchaManager(instance,
        _MobileapiModule_ProvideICaptchaManagerFactory.provideICaptchaManager(mobileApiModule));
    return instance;
  }

  @Override
  public void inject(final FullScreenMainLoginFragment fullScreenMainLoginFragment) {
    injectFullScreenMainLogin(fullScreenMainLoginFragment);
  }

  /**
   * Main login gets the user center from the user module, a factory, and the browser module's web
   * service.
   */
  private FullScreenMainLoginFragment injectFullScreenMainLogin(
      final FullScreenMainLoginFragment instance) {
    MainLoginFragmentMembersInjector.injectUserCenter(instance,
        _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userApiModule));
    MainLoginFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    MainLoginFragmentMembersInjector.injectWebService(instance,
        _BrowserapiModule_ProvideIWebServiceFactory.provideIWebService(browserApiModule));
    return instance;
  }

  @Override
  public void inject(final FullScreenMobileEditInfoFragment fullScreenMobileEditInfoFragment) {
    injectFullScreenMobileEditInfo(fullScreenMobileEditInfoFragment);
  }

  /**
   * The edit-info screen gets the avatar upload service from the main module and the user manager
   * from the user module, alongside the factory.
   */
  private FullScreenMobileEditInfoFragment injectFullScreenMobileEditInfo(
      final FullScreenMobileEditInfoFragment instance) {
    EditInfoFragmentMembersInjector.injectAvatarService(instance,
        _MainapiModule_ProvideIAvatarUploadServiceFactory.provideIAvatarUploadService(mainApiModule));
    EditInfoFragmentMembersInjector.injectMUserManager(instance,
        _UserapiModule_ProvideIUserManagerFactory.provideIUserManager(userApiModule));
    EditInfoFragmentMembersInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(final FullScreenMobileInputFragment fullScreenMobileInputFragment) {
    injectFullScreenMobileInput(fullScreenMobileInputFragment);
  }

  /**
   * Stores the five modules that injection methods read before initialize builds the providers.
   * The other three modules are read only inside initialize and are not kept.
   */
  private DaggerLoginComponent(final LoginModule loginModuleParam,
      final _MobileapiModule mobileApiModuleParam,
      final _BrowserapiModule browserApiModuleParam, final _UserapiModule userApiModuleParam,
      final _MainapiModule mainApiModuleParam, final NetworkModule2 networkModuleParam,
      final HostCombinationModule hostCombinationModuleParam,
      final ViewModelModule viewModelModuleParam) {
    this.mainApiModule = mainApiModuleParam;
    this.viewModelModule = viewModelModuleParam;
    this.userApiModule = userApiModuleParam;
    this.mobileApiModule = mobileApiModuleParam;
    this.browserApiModule = browserApiModuleParam;
    initialize(loginModuleParam, mobileApiModuleParam, browserApiModuleParam,
        userApiModuleParam, mainApiModuleParam, networkModuleParam, hostCombinationModuleParam,
        viewModelModuleParam);
  }

  /**
   * Only the eight modules held in fields here reach the component; every other setter below only
   * validates its argument.
   */
  public static final class LoginComponentBuilder {

    private LoginModule loginModule;

    private _MobileapiModule mobileApiModule;

    private _BrowserapiModule browserApiModule;

    private _UserapiModule userApiModule;

    private _MainapiModule mainApiModule;

    private NetworkModule2 networkModule;

    private HostCombinationModule hostCombinationModule;

    private ViewModelModule viewModelModule;

    private LoginComponentBuilder() {
    }

    /**
     * Fills each unset module with a new default and writes it back into the builder. A second
     * build on the same builder therefore reuses those module instances for the new component.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (mobileApiModule == null) {
        this.mobileApiModule = new _MobileapiModule();
      }
      if (browserApiModule == null) {
        this.browserApiModule = new _BrowserapiModule();
      }
      if (userApiModule == null) {
        this.userApiModule = new _UserapiModule();
      }
      if (mainApiModule == null) {
        this.mainApiModule = new _MainapiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule2();
      }
      if (hostCombinationModule == null) {
        this.hostCombinationModule = new HostCombinationModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      // The argument order must match the constructor's parameter order, which repeats the order
      // of initialize.
      return new DaggerLoginComponent(loginModule, mobileApiModule, browserApiModule,
          userApiModule, mainApiModule, networkModule, hostCombinationModule,
          viewModelModule);
    }

    // Modules this component does not use are only checked for null.
    public LoginComponentBuilder _AdtrackerapiModule(
        final _AdtrackerapiModule _AdtrackerapiModule) {
      checkNotNull(_AdtrackerapiModule);
      return this;
    }

    public LoginComponentBuilder _AntispamapiModule(
        final _AntispamapiModule _AntispamapiModule) {
      checkNotNull(_AntispamapiModule);
      return this;
    }

    public LoginComponentBuilder _CircleapiModule(final _CircleapiModule _CircleapiModule) {
      checkNotNull(_CircleapiModule);
      return this;
    }

    public LoginComponentBuilder _CombinationModule(
        final _CombinationModule _CombinationModule) {
      checkNotNull(_CombinationModule);
      return this;
    }

    public LoginComponentBuilder _CommerceapiModule(
        final _CommerceapiModule _CommerceapiModule) {
      checkNotNull(_CommerceapiModule);
      return this;
    }

    public LoginComponentBuilder _FeedbackapiModule(
        final _FeedbackapiModule _FeedbackapiModule) {
      checkNotNull(_FeedbackapiModule);
      return this;
    }

    public LoginComponentBuilder _FlameapiModule(final _FlameapiModule _FlameapiModule) {
      checkNotNull(_FlameapiModule);
      return this;
    }

    public LoginComponentBuilder _FlutterapiModule(
        final _FlutterapiModule _FlutterapiModule) {
      checkNotNull(_FlutterapiModule);
      return this;
    }

    public LoginComponentBuilder _ImapiModule(final _ImapiModule _ImapiModule) {
      checkNotNull(_ImapiModule);
      return this;
    }

    public LoginComponentBuilder _LaunchapiModule(
        final _LaunchapiModule _LaunchapiModule) {
      checkNotNull(_LaunchapiModule);
      return this;
    }

    public LoginComponentBuilder _LiveapiModule(final _LiveapiModule _LiveapiModule) {
      checkNotNull(_LiveapiModule);
      return this;
    }

    public LoginComponentBuilder _LoginapiModule(
        final _LoginapiModule _LoginapiModule) {
      checkNotNull(_LoginapiModule);
      return this;
    }

    public LoginComponentBuilder _MiniappapiModule(
        final _MiniappapiModule _MiniappapiModule) {
      checkNotNull(_MiniappapiModule);
      return this;
    }

    public LoginComponentBuilder _MobileoauthapiModule(
        final _MobileoauthapiModule _MobileoauthapiModule) {
      checkNotNull(_MobileoauthapiModule);
      return this;
    }

    public LoginComponentBuilder _PlayerapiModule(
        final _PlayerapiModule _PlayerapiModule) {
      checkNotNull(_PlayerapiModule);
      return this;
    }

    public LoginComponentBuilder _PluginapiModule(
        final _PluginapiModule _PluginapiModule) {
      checkNotNull(_PluginapiModule);
      return this;
    }

    public LoginComponentBuilder _PushapiModule(final _PushapiModule _PushapiModule) {
      checkNotNull(_PushapiModule);
      return this;
    }

    public LoginComponentBuilder _QrcodeapiModule(final _QrcodeapiModule _QrcodeapiModule) {
      checkNotNull(_QrcodeapiModule);
      return this;
    }

    public LoginComponentBuilder _ShareapiModule(final _ShareapiModule _ShareapiModule) {
      checkNotNull(_ShareapiModule);
      return this;
    }

    public LoginComponentBuilder _SmartphoneapiModule(
        final _SmartphoneapiModule _SmartphoneapiModule) {
      checkNotNull(_SmartphoneapiModule);
      return this;
    }

    public LoginComponentBuilder _VerifyapiModule(
        final _VerifyapiModule _VerifyapiModule) {
      checkNotNull(_VerifyapiModule);
      return this;
    }

    public LoginComponentBuilder _WalletapiModule(
        final _WalletapiModule _WalletapiModule) {
      checkNotNull(_WalletapiModule);
      return this;
    }

    public LoginComponentBuilder _WebsocketapiModule(
        final _WebsocketapiModule _WebsocketapiModule) {
      checkNotNull(_WebsocketapiModule);
      return this;
    }

    /**
     * CombinationModule from com.ss.di.combination is a separate type from _CombinationModule
     * above, and is treated the same way.
     */
    public LoginComponentBuilder combinationModule(
        final CombinationModule _combinationModule) {
      checkNotNull(_combinationModule);
      return this;
    }

    /**
     * Setters from here on store their module. checkNotNull throws NullPointerException on null,
     * so passing null cannot reset a module to its default.
     */
    public LoginComponentBuilder _BrowserapiModule(
        final _BrowserapiModule _BrowserapiModule) {
      this.browserApiModule = checkNotNull(_BrowserapiModule);
      return this;
    }

    public LoginComponentBuilder _MainapiModule(
        final _MainapiModule _MainapiModule) {
      this.mainApiModule = checkNotNull(_MainapiModule);
      return this;
    }

    public LoginComponentBuilder _MobileapiModule(
        final _MobileapiModule _MobileapiModule) {
      this.mobileApiModule = checkNotNull(_MobileapiModule);
      return this;
    }

    /**
     * Stores the network module that apiProvider is built from.
     */
    public LoginComponentBuilder _NetWorkModule(final NetworkModule2 _NetWorkModule) {
      this.networkModule = checkNotNull(_NetWorkModule);
      return this;
    }

    public LoginComponentBuilder _UserapiModule(
        final _UserapiModule _UserapiModule) {
      this.userApiModule = checkNotNull(_UserapiModule);
      return this;
    }

    /**
     * The host module supplies both Gson and Application.
     */
    public LoginComponentBuilder hostCombinationModule(
        final HostCombinationModule _hostCombinationModule) {
      this.hostCombinationModule = checkNotNull(_hostCombinationModule);
      return this;
    }

    /**
     * Sets the LoginModule passed to the API, repository, third-party, auth manager and login view
     * model factories.
     */
    public LoginComponentBuilder loginLocalModule(final LoginModule _loginLocalModule) {
      this.loginModule = checkNotNull(_loginLocalModule);
      return this;
    }

    /**
     * Sets the ViewModelModule used both for the AndroidViewModel provider and in
     * viewModelFactory.
     */
    public LoginComponentBuilder viewModelFactoryModule(
        final ViewModelModule _viewModelFactoryModule) {
      this.viewModelModule = checkNotNull(_viewModelFactoryModule);
      return this;
    }
  }
}
