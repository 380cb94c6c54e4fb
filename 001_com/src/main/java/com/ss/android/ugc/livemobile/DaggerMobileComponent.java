/*
 * Wires the phone-number screens to their services. Each public inject method passes its target to
 * a private helper. The helper asks the module instances held in final fields for services and
 * hands them to the target's members-injector. The modules come from DaggerMobileComponentBuilder,
 * which accepts caller-supplied instances and creates a default for each one left unset in build.
 * This component keeps no provided object between calls, so every inject call asks the module
 * factories again. The one-step-bind screens get a view-model factory built by a chain: the
 * network module's Retrofit factory, then the API, then the repository.
 */
package com.ss.android.ugc.livemobile;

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
import com.peltario.autogen.daggerproxy._LoginapiModule_ProvideILoginFactory;
import com.peltario.autogen.daggerproxy._MainapiModule;
import com.peltario.autogen.daggerproxy._MiniappapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule_ProvideIIDManagerFactory;
import com.peltario.autogen.daggerproxy._MobileapiModule_ProvideIMobileManagerFactory;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule_ProvideIMobileOAuthFactory;
import com.peltario.autogen.daggerproxy._PlayerapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule;
import com.peltario.autogen.daggerproxy._PushapiModule;
import com.peltario.autogen.daggerproxy._QrcodeapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._SmartphoneapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideITTAccountUserCenterFactory;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserManagerFactory;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._VerifyapiModule_ProvideIRealNameVerifyManagerFactory;
import com.peltario.autogen.daggerproxy._WalletapiModule;
import com.peltario.autogen.daggerproxy._WebsocketapiModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.core.network.provider.RetrofitFactoryMethodFactory;
import com.ss.android.ugc.live.di.mobile.OneStepBindModule;
import com.ss.android.ugc.live.di.mobile.OneStepBindModule_ProvideOneStepApiFactory;
import com.ss.android.ugc.live.di.mobile.OneStepBindModule_ProvideOneStepBindRepositoryFactory;
import com.ss.android.ugc.live.di.mobile.OneStepBindModule_ProvideOneStepBindViewModelFactoryFactory;
import com.ss.android.ugc.livemobile.api.OneStepBindApi;
import com.ss.android.ugc.livemobile.present.IOneStepBindRepository;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModelFactory;
import com.ss.android.ugc.livemobile.ui.BindPhoneDialogFragment;
import com.ss.android.ugc.livemobile.ui.BindPhoneDialogMembersInjector;
import com.ss.android.ugc.livemobile.ui.BindPhoneFragment;
import com.ss.android.ugc.livemobile.ui.BindPhoneFragmentMembersInjector;
import com.ss.android.ugc.livemobile.ui.CheckMobileFragment;
import com.ss.android.ugc.livemobile.ui.IdFragment;
import com.ss.android.ugc.livemobile.ui.MobileActivity;
import com.ss.android.ugc.livemobile.ui.MobileManagerInjector;
import com.ss.android.ugc.livemobile.ui.OneStepBindFragment;
import com.ss.android.ugc.livemobile.ui.OneStepBindFragment_MembersInjector;
import com.ss.android.ugc.livemobile.ui.OneStepBindGuideDialog;
import com.ss.android.ugc.livemobile.ui.OneStepBindGuideDialog_MembersInjector;
import com.ss.android.ugc.livemobile.ui.PhoneVerifyFragment;
import com.ss.android.ugc.livemobile.ui.PhoneVerifyFragment_MembersInjector;
import com.ss.android.ugc.livemobile.ui.UserManagerInjector;
import com.ss.android.ugc.livemobile.ui.VerifyIdFragment_MembersInjector;
import com.ss.di.combination.CombinationModule;

import dagger.internal.Preconditions;

public final class DaggerMobileComponent implements MobileComponent {
    /**
     * The eight module fields below are assigned once by the private constructor and never
     * reassigned. Every provision in this class reads them, while nothing the modules return is
     * stored here.
     */
    private final _UserapiModule userModule;

    private final _BrowserapiModule browserModule;

    private final _LoginapiModule loginModule;

    private final _MobileapiModule mobileModule;

    private final _VerifyapiModule verifyModule;

    private final NetworkModule2 networkModule;

    private final OneStepBindModule oneStepBindModule;

    private final _MobileoauthapiModule mobileOAuthModule;

    /**
     * Gives CheckMobileFragment its mobile manager from mobileModule, the same provider call that
     * injectBindFragment and injectLoginFragment use. Whether they all receive one shared object
     * depends on that module, since this component caches nothing. Returns the fragment it was
     * given.
     */
    private CheckMobileFragment injectMobileFragment(CheckMobileFragment checkMobileFragment) {
        MobileManagerInjector.injectMobileManager(checkMobileFragment, _MobileapiModule_ProvideIMobileManagerFactory.provideIMobileManager(this.mobileModule));
        return checkMobileFragment;
    }

    /**
     * Starts an empty builder; any module not set on it before build is created with its
     * no-argument constructor.
     */
    public static DaggerMobileComponentBuilder builder() {
        return new DaggerMobileComponentBuilder();
    }

    /**
     * First step of the one-step-bind chain: asks networkModule for a Retrofit factory and lets
     * oneStepBindModule turn it into the API. It is called again for every repository below, so
     * each view-model factory rests on its own freshly requested API.
     */
    private OneStepBindApi provideOneStepBindApi() {
        return OneStepBindModule_ProvideOneStepApiFactory.provideOneStepApi(this.oneStepBindModule, RetrofitFactoryMethodFactory.retrofitFactory(this.networkModule));
    }

    /**
     * Second step: wraps the API from provideOneStepBindApi in the repository supplied by
     * oneStepBindModule.
     */
    private IOneStepBindRepository provideOneStepBindRepository() {
        return OneStepBindModule_ProvideOneStepBindRepositoryFactory.provideOneStepBindRepository(this.oneStepBindModule, provideOneStepBindApi());
    }

    /**
     * Last step: builds the view-model factory over a new repository. Both injectBindFragment and
     * injectOAuthFragment call it, so injecting one fragment and one dialog runs the whole
     * network-to-factory chain twice in total.
     */
    private OneStepBindViewModelFactory provideOneStepBindViewModel() {
        return OneStepBindModule_ProvideOneStepBindViewModelFactoryFactory.provideOneStepBindViewModelFactory(this.oneStepBindModule, provideOneStepBindRepository());
    }

    /**
     * Same as builder().build() with nothing set, so every module is a default instance.
     */
    public static MobileComponent create() {
        return new DaggerMobileComponentBuilder().build();
    }

    /**
     * Each public inject overload only forwards to a private helper. The helper does the field
     * assignments and returns its argument, which these overloads discard.
     */
    @Override
    public void inject(MobileActivity mobileActivity) {
        injectMobileActivity(mobileActivity);
    }

    @Override
    public void inject(OneStepBindFragment oneStepBindFragment) {
        injectBindFragment(oneStepBindFragment);
    }

    @Override
    public void inject(OneStepBindGuideDialog oneStepBindGuideDialog) {
        injectOAuthFragment(oneStepBindGuideDialog);
    }

    /**
     * MobileActivity receives only the user manager from userModule; no other member is set here.
     */
    private MobileActivity injectMobileActivity(MobileActivity mobileActivity) {
        UserManagerInjector.injectUserManager(mobileActivity, _UserapiModule_ProvideIUserManagerFactory.provideIUserManager(this.userModule));
        return mobileActivity;
    }

    @Override
    public void inject(PhoneVerifyFragment phoneVerifyFragment) {
        injectVerifyFragment(phoneVerifyFragment);
    }

    /**
     * Sets two members on OneStepBindFragment: the view-model factory built through the
     * one-step-bind chain, and the mobile manager. The factory is built first, so a failure in the
     * Retrofit, API or repository step stops injection before the mobile manager is assigned.
     */
    private OneStepBindFragment injectBindFragment(OneStepBindFragment oneStepBindFragment) {
        OneStepBindFragment_MembersInjector.injectFactory(oneStepBindFragment, provideOneStepBindViewModel());
        OneStepBindFragment_MembersInjector.injectMobileManager(oneStepBindFragment, _MobileapiModule_ProvideIMobileManagerFactory.provideIMobileManager(this.mobileModule));
        return oneStepBindFragment;
    }

    @Override
    public void inject(IdFragment idFragment) {
        injectIdFragment(idFragment);
    }

    /**
     * Fills OneStepBindGuideDialog with a view-model factory of the same kind as
     * OneStepBindFragment's, built by a separate run of the chain. It also receives the OAuth
     * service from mobileOAuthModule in place of the mobile manager.
     */
    private OneStepBindGuideDialog injectOAuthFragment(OneStepBindGuideDialog oneStepBindGuideDialog) {
        OneStepBindGuideDialog_MembersInjector.injectFactory(oneStepBindGuideDialog, provideOneStepBindViewModel());
        OneStepBindGuideDialog_MembersInjector.injectMobileOAuth(oneStepBindGuideDialog, _MobileoauthapiModule_ProvideIMobileOAuthFactory.provideIMobileOAuth(this.mobileOAuthModule));
        return oneStepBindGuideDialog;
    }

    @Override
    public void inject(BindPhoneDialogFragment bindPhoneDialogFragment) {
        injectWebFragment(bindPhoneDialogFragment);
    }

    /**
     * PhoneVerifyFragment needs only the real-name verification manager, which comes from
     * verifyModule.
     */
    private PhoneVerifyFragment injectVerifyFragment(PhoneVerifyFragment phoneVerifyFragment) {
        PhoneVerifyFragment_MembersInjector.injectRealNameVerify(phoneVerifyFragment, _VerifyapiModule_ProvideIRealNameVerifyManagerFactory.provideIRealNameVerifyManager(this.verifyModule));
        return phoneVerifyFragment;
    }

    @Override
    public void inject(BindPhoneFragment bindPhoneFragment) {
        injectLoginFragment(bindPhoneFragment);
    }

    /**
     * IdFragment is filled through VerifyIdFragment_MembersInjector with the ID manager from
     * mobileModule, the same module that supplies the mobile manager.
     */
    private IdFragment injectIdFragment(IdFragment idFragment) {
        VerifyIdFragment_MembersInjector.injectIdManager(idFragment, _MobileapiModule_ProvideIIDManagerFactory.provideIIDManager(this.mobileModule));
        return idFragment;
    }

    @Override
    public void inject(CheckMobileFragment checkMobileFragment) {
        injectMobileFragment(checkMobileFragment);
    }

    /**
     * Fills BindPhoneDialogFragment with the web service from browserModule and then the login
     * service from loginModule.
     */
    private BindPhoneDialogFragment injectWebFragment(BindPhoneDialogFragment bindPhoneDialogFragment) {
        BindPhoneDialogMembersInjector.injectMWeb(bindPhoneDialogFragment, _BrowserapiModule_ProvideIWebServiceFactory.provideIWebService(this.browserModule));
        BindPhoneDialogMembersInjector.injectLoginImpl(bindPhoneDialogFragment, _LoginapiModule_ProvideILoginFactory.provideILogin(this.loginModule));
        return bindPhoneDialogFragment;
    }

    /**
     * BindPhoneFragment takes the most members, four: the user manager and account user center
     * from userModule, the mobile manager from mobileModule and login from loginModule. Each is
     * requested anew per call, so injecting two such fragments makes eight provider calls.
     */
    private BindPhoneFragment injectLoginFragment(BindPhoneFragment bindPhoneFragment) {
        BindPhoneFragmentMembersInjector.injectUserManager(bindPhoneFragment, _UserapiModule_ProvideIUserManagerFactory.provideIUserManager(this.userModule));
        BindPhoneFragmentMembersInjector.injectMobileManager(bindPhoneFragment, _MobileapiModule_ProvideIMobileManagerFactory.provideIMobileManager(this.mobileModule));
        BindPhoneFragmentMembersInjector.injectLoginImpl(bindPhoneFragment, _LoginapiModule_ProvideILoginFactory.provideILogin(this.loginModule));
        BindPhoneFragmentMembersInjector.injectTtAccountUserCenter(bindPhoneFragment, _UserapiModule_ProvideITTAccountUserCenterFactory.provideITTAccountUserCenter(this.userModule));
        return bindPhoneFragment;
    }

    /**
     * Only the builder calls this. Its parameter order differs from the field order, and build
     * passes its fields in this parameter order.
     */
    private DaggerMobileComponent(_LoginapiModule _loginapimodule, _MobileoauthapiModule _mobileoauthapimodule, _MobileapiModule _mobileapimodule, _VerifyapiModule _verifyapimodule, _BrowserapiModule _browserapimodule, _UserapiModule _userapimodule, NetworkModule2 networkModule2, OneStepBindModule oneStepBindModule2) {
        this.userModule = _userapimodule;
        this.browserModule = _browserapimodule;
        this.loginModule = _loginapimodule;
        this.mobileModule = _mobileapimodule;
        this.verifyModule = _verifyapimodule;
        this.networkModule = networkModule2;
        this.oneStepBindModule = oneStepBindModule2;
        this.mobileOAuthModule = _mobileoauthapimodule;
    }

    /**
     * Collects module instances before build. A fresh builder holds null for all eight stored
     * modules, and the setters that store a module reject null, so a null reaches build only when
     * that setter was never called.
     */
    public static final class DaggerMobileComponentBuilder {
        private _LoginapiModule _loginapimodule;

        private _MobileoauthapiModule _mobileoauthapimodule;

        private _MobileapiModule _mobileapimodule;

        private _VerifyapiModule _verifyapimodule;

        private _BrowserapiModule _browserapimodule;

        private _UserapiModule _userapimodule;

        private NetworkModule2 networkModule2;

        private OneStepBindModule oneStepBindModule;

        /**
         * Private, so builder() and create() are the only ways to obtain one.
         */
        private DaggerMobileComponentBuilder() {
        }

        /**
         * Replaces each still-null module with a new default instance, then constructs the
         * component. Calling build twice on one builder reuses the same module objects, because
         * the defaults are written back into the builder's fields.
         */
        public MobileComponent build() {
            if (this._loginapimodule == null)
                this._loginapimodule = new _LoginapiModule();
            if (this._mobileoauthapimodule == null)
                this._mobileoauthapimodule = new _MobileoauthapiModule();
            if (this._mobileapimodule == null)
                this._mobileapimodule = new _MobileapiModule();
            if (this._verifyapimodule == null)
                this._verifyapimodule = new _VerifyapiModule();
            if (this._browserapimodule == null)
                this._browserapimodule = new _BrowserapiModule();
            if (this._userapimodule == null)
                this._userapimodule = new _UserapiModule();
            if (this.networkModule2 == null)
                this.networkModule2 = new NetworkModule2();
            if (this.oneStepBindModule == null)
                this.oneStepBindModule = new OneStepBindModule();
            // Argument order must match the private constructor: login, OAuth, mobile, verify,
            // browser, user, network, one-step-bind.
            return new DaggerMobileComponent(this._loginapimodule, this._mobileoauthapimodule, this._mobileapimodule, this._verifyapimodule, this._browserapimodule, this._userapimodule, this.networkModule2, this.oneStepBindModule);
        }

        public DaggerMobileComponentBuilder _AdtrackerapiModule(_AdtrackerapiModule _AdtrackerapiModule) {
            Preconditions.checkNotNull(_AdtrackerapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _AntispamapiModule(_AntispamapiModule _AntispamapiModule) {
            Preconditions.checkNotNull(_AntispamapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _CircleapiModule(_CircleapiModule _CircleapiModule) {
            Preconditions.checkNotNull(_CircleapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _CombinationModule(_CombinationModule _CombinationModule) {
            Preconditions.checkNotNull(_CombinationModule);
            return this;
        }

        public DaggerMobileComponentBuilder _CommerceapiModule(_CommerceapiModule _CommerceapiModule) {
            Preconditions.checkNotNull(_CommerceapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _FeedbackapiModule(_FeedbackapiModule _FeedbackapiModule) {
            Preconditions.checkNotNull(_FeedbackapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _FlameapiModule(_FlameapiModule _FlameapiModule) {
            Preconditions.checkNotNull(_FlameapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _FlutterapiModule(_FlutterapiModule _FlutterapiModule) {
            Preconditions.checkNotNull(_FlutterapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _ImapiModule(_ImapiModule _ImapiModule) {
            Preconditions.checkNotNull(_ImapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _LaunchapiModule(_LaunchapiModule _LaunchapiModule) {
            Preconditions.checkNotNull(_LaunchapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _LiveapiModule(_LiveapiModule _LiveapiModule) {
            Preconditions.checkNotNull(_LiveapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _MainapiModule(_MainapiModule _MainapiModule) {
            Preconditions.checkNotNull(_MainapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _MiniappapiModule(_MiniappapiModule _MiniappapiModule) {
            Preconditions.checkNotNull(_MiniappapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _PlayerapiModule(_PlayerapiModule _PlayerapiModule) {
            Preconditions.checkNotNull(_PlayerapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _PluginapiModule(_PluginapiModule _PluginapiModule) {
            Preconditions.checkNotNull(_PluginapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _PushapiModule(_PushapiModule _PushapiModule) {
            Preconditions.checkNotNull(_PushapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _QrcodeapiModule(_QrcodeapiModule _QrcodeapiModule) {
            Preconditions.checkNotNull(_QrcodeapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _ShareapiModule(_ShareapiModule _ShareapiModule) {
            Preconditions.checkNotNull(_ShareapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _SmartphoneapiModule(_SmartphoneapiModule _SmartphoneapiModule) {
            Preconditions.checkNotNull(_SmartphoneapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _WalletapiModule(_WalletapiModule _WalletapiModule) {
            Preconditions.checkNotNull(_WalletapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder _WebsocketapiModule(_WebsocketapiModule _WebsocketapiModule) {
            Preconditions.checkNotNull(_WebsocketapiModule);
            return this;
        }

        public DaggerMobileComponentBuilder combinationModule(CombinationModule combinationModule) {
            Preconditions.checkNotNull(combinationModule);
            return this;
        }

        public DaggerMobileComponentBuilder hostCombinationModule(HostCombinationModule hostCombinationModule) {
            Preconditions.checkNotNull(hostCombinationModule);
            return this;
        }

        /**
         * From here on, each setter keeps the given module, which then replaces the default that
         * build would create. A null argument makes checkNotNull throw NullPointerException before
         * anything is stored.
         */
        public DaggerMobileComponentBuilder _BrowserapiModule(_BrowserapiModule _browserapimodule) {
            this._browserapimodule = Preconditions.checkNotNull(_browserapimodule);
            return this;
        }

        public DaggerMobileComponentBuilder _LoginapiModule(_LoginapiModule _loginapimodule) {
            this._loginapimodule = Preconditions.checkNotNull(_loginapimodule);
            return this;
        }

        public DaggerMobileComponentBuilder _MobileapiModule(_MobileapiModule _mobileapimodule) {
            this._mobileapimodule = Preconditions.checkNotNull(_mobileapimodule);
            return this;
        }

        public DaggerMobileComponentBuilder _MobileoauthapiModule(_MobileoauthapiModule _mobileoauthapimodule) {
            this._mobileoauthapimodule = Preconditions.checkNotNull(_mobileoauthapimodule);
            return this;
        }

        /**
         * Sets the network module, which build otherwise creates as a new NetworkModule2. It feeds
         * only the Retrofit factory at the start of the one-step-bind chain.
         */
        public DaggerMobileComponentBuilder _NetWorkModule(NetworkModule2 networkmodule2) {
            this.networkModule2 = Preconditions.checkNotNull(networkmodule2);
            return this;
        }

        public DaggerMobileComponentBuilder _UserapiModule(_UserapiModule _userapimodule) {
            this._userapimodule = Preconditions.checkNotNull(_userapimodule);
            return this;
        }

        public DaggerMobileComponentBuilder _VerifyapiModule(_VerifyapiModule _verifyapimodule) {
            this._verifyapimodule = Preconditions.checkNotNull(_verifyapimodule);
            return this;
        }

        /**
         * Supplies the module behind all three steps of the one-step-bind chain.
         */
        public DaggerMobileComponentBuilder oneStepBindModule(OneStepBindModule oneStepBindModule2) {
            this.oneStepBindModule = Preconditions.checkNotNull(oneStepBindModule2);
            return this;
        }
    }
}
