/*
 * Implements VerifyComponent. A Builder collects up to four provider modules, build fills any
 * missing one with a new instance, and the component keeps them in final fields. Each inject call
 * hands the activity to a private helper, which asks the module factories for dependencies and
 * writes them into the activity through its MembersInjector. RealNameCheckActivity receives the
 * real-name manager, the user manager and the schema helper; RealNameVerifyActivity receives the
 * real-name manager and the wallet authorize manager. Builder setters for any other module only
 * null-check their argument.
 */
package com.ss.android.ugc.verify;

import com.peltario.autogen.daggerproxy._AdtrackerapiModule;
import com.peltario.autogen.daggerproxy._AntispamapiModule;
import com.peltario.autogen.daggerproxy._BrowserapiModule;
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
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIHSSchemaHelperFactory;
import com.peltario.autogen.daggerproxy._MiniappapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule;
import com.peltario.autogen.daggerproxy._PlayerapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule;
import com.peltario.autogen.daggerproxy._PushapiModule;
import com.peltario.autogen.daggerproxy._QrcodeapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._SmartphoneapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserManagerFactory;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._VerifyapiModule_ProvideIRealNameVerifyManagerFactory;
import com.peltario.autogen.daggerproxy._WalletapiModule;
import com.peltario.autogen.daggerproxy._WalletapiModule_ProvideIWalletAuthorizeManagerFactory;
import com.peltario.autogen.daggerproxy._WebsocketapiModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.verify.ui.RealNameCheckActivity;
import com.ss.android.ugc.verify.ui.RealNameCheckMembersInjector;
import com.ss.android.ugc.verify.ui.RealNameVerifyActivity;
import com.ss.android.ugc.verify.ui.RealNameVerifyMembersInjector;
import com.ss.di.module.CombinationModule;

import dagger.internal.Preconditions;

public final class VerifyComponentImpl implements VerifyComponent {

    /**
     * The four modules are fixed at construction and shared by every later inject call on this
     * component.
     */
    private final _VerifyapiModule verifyModule;

    private final _UserapiModule userModule;

    private final _MainapiModule mainModule;

    private final _WalletapiModule walletModule;

    /**
     * Starts an empty Builder; modules left unset are created in build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gives a component whose four modules are all new default instances.
     */
    public static VerifyComponent create() {
        return builder().build();
    }

    ////////// Injection Point //////////

    @Override
    public void inject(RealNameCheckActivity activity) {
        // The helper sets fields on the activity in place, so its return value is dropped here.
        injectRealNameCheck(activity);
    }

    @Override
    public void inject(RealNameVerifyActivity activity) {
        injectRealNameVerify(activity);
    }

    ////////// Internal Implementation //////////

    private RealNameCheckActivity injectRealNameCheck(RealNameCheckActivity
                                                              instance) {
        // The factory is called again at each injection rather than cached in the component, so
        // whether two activities share one manager instance depends on the module's provide
        // method.
        RealNameCheckMembersInjector.injectMRealNameVerify(instance,
                _VerifyapiModule_ProvideIRealNameVerifyManagerFactory.provideIRealNameVerifyManager(verifyModule));
        // The user manager comes from the stored user module.
        RealNameCheckMembersInjector.injectMUserPresent(instance, _UserapiModule_ProvideIUserManagerFactory.provideIUserManager(userModule));
        // The schema helper comes from the main module; only the check activity receives it.
        RealNameCheckMembersInjector.injectSchemaHelper(instance, _MainapiModule_ProvideIHSSchemaHelperFactory.provideIHSSchemaHelper(mainModule));
        return instance;
    }

    private RealNameVerifyActivity injectRealNameVerify(RealNameVerifyActivity
                                                                instance) {
        // Same real-name manager provision as for the check activity, drawn from the same
        // verifyModule.
        RealNameVerifyMembersInjector.injectMRealNameVerify(instance,
                _VerifyapiModule_ProvideIRealNameVerifyManagerFactory.provideIRealNameVerifyManager(verifyModule));
        // The wallet authorize manager is injected only here; the check activity does not receive
        // it.
        RealNameVerifyMembersInjector.injectMAuthorizeManager(instance, _WalletapiModule_ProvideIWalletAuthorizeManagerFactory.provideIWalletAuthorizeManager(walletModule));
        return instance;
    }

    ////////// Internal Constructor //////////

    private VerifyComponentImpl(_VerifyapiModule verifyModuleParam, _WalletapiModule
            walletModuleParam, _UserapiModule userModuleParam, _MainapiModule mainModuleParam) {
        // Parameters arrive in verify, wallet, user, main order, which differs from the field
        // order; since the four types differ, a swapped argument fails to compile.
        this.verifyModule = verifyModuleParam;
        this.userModule = userModuleParam;
        this.mainModule = mainModuleParam;
        this.walletModule = walletModuleParam;

    }

    /**
     * Holds only the four modules that the injections draw from; every other module setter
     * validates its argument and returns this without keeping it.
     */
    public static final class Builder {
        private _VerifyapiModule verifyModule;

        private _WalletapiModule walletModule;

        private _UserapiModule userModule;

        private _MainapiModule mainModule;

        /**
         * Private, so instances come only from builder().
         */
        private Builder() {
        }

        /**
         * Each missing module is replaced with a new default instance, so the constructor never
         * gets null. A second build on the same Builder reuses the module objects already stored
         * by the first.
         */
        public VerifyComponent build() {
            if (verifyModule == null) {
                verifyModule = new _VerifyapiModule();
            }
            if (walletModule == null) {
                walletModule = new _WalletapiModule();
            }
            if (userModule == null) {
                userModule = new _UserapiModule();
            }
            if (mainModule == null) {
                mainModule = new _MainapiModule();
            }

            return new VerifyComponentImpl(verifyModule, walletModule, userModule, mainModule);
        }

        /**
         * Like every setter for a module the component does not hold, this throws
         * NullPointerException on null through checkNotNull and then drops the argument, so
         * passing one changes nothing in the built component.
         */
        public Builder _AdtrackerapiModule(_AdtrackerapiModule _adtrackerapiModule) {
            Preconditions.checkNotNull(_adtrackerapiModule);
            return this;
        }

        public Builder _AntispamapiModule(_AntispamapiModule _antispamapiModule) {
            Preconditions.checkNotNull(_antispamapiModule);
            return this;
        }

        public Builder _BrowserapiModule(_BrowserapiModule _browserapiModule) {
            Preconditions.checkNotNull(_browserapiModule);
            return this;
        }

        public Builder _CircleapiModule(_CircleapiModule _circleapiModule) {
            Preconditions.checkNotNull(_circleapiModule);
            return this;
        }

        /**
         * Also dropped, even though VerifyComponent names CombinationModule; combinationModule
         * below behaves the same way.
         */
        public Builder _CombinationModule(_CombinationModule _combinationModule) {
            Preconditions.checkNotNull(_combinationModule);
            return this;
        }

        public Builder _CommerceapiModule(_CommerceapiModule _commerceapiModule) {
            Preconditions.checkNotNull(_commerceapiModule);
            return this;
        }

        public Builder _FeedbackapiModule(_FeedbackapiModule _feedbackapiModule) {
            Preconditions.checkNotNull(_feedbackapiModule);
            return this;
        }

        public Builder _FlameapiModule(_FlameapiModule _flameapiModule) {
            Preconditions.checkNotNull(_flameapiModule);
            return this;
        }

        public Builder _FlutterapiModule(_FlutterapiModule _flutterapiModule) {
            Preconditions.checkNotNull(_flutterapiModule);
            return this;
        }

        public Builder _ImapiModule(_ImapiModule _imapiModule) {
            Preconditions.checkNotNull(_imapiModule);
            return this;
        }

        public Builder _LaunchapiModule(_LaunchapiModule _launchapiModule) {
            Preconditions.checkNotNull(_launchapiModule);
            return this;
        }

        public Builder _LiveapiModule(_LiveapiModule _liveapiModule) {
            Preconditions.checkNotNull(_liveapiModule);
            return this;
        }

        public Builder _LoginapiModule(_LoginapiModule _loginapiModule) {
            Preconditions.checkNotNull(_loginapiModule);
            return this;
        }

        public Builder _MiniappapiModule(_MiniappapiModule _miniappapiModule) {
            Preconditions.checkNotNull(_miniappapiModule);
            return this;
        }

        public Builder _MobileapiModule(_MobileapiModule _mobileapiModule) {
            Preconditions.checkNotNull(_mobileapiModule);
            return this;
        }

        public Builder _MobileoauthapiModule(_MobileoauthapiModule _mobileoauthapiModule) {
            Preconditions.checkNotNull(_mobileoauthapiModule);
            return this;
        }

        /**
         * Checked and dropped like the other unheld modules.
         */
        public Builder _NetWorkModule(NetworkModule2 _netWorkModule) {
            Preconditions.checkNotNull(_netWorkModule);
            return this;
        }

        public Builder _PlayerapiModule(_PlayerapiModule _playerapiModule) {
            Preconditions.checkNotNull(_playerapiModule);
            return this;
        }

        public Builder _PluginapiModule(_PluginapiModule _pluginapiModule) {
            Preconditions.checkNotNull(_pluginapiModule);
            return this;
        }

        public Builder _PushapiModule(_PushapiModule _pushapiModule) {
            Preconditions.checkNotNull(_pushapiModule);
            return this;
        }

        public Builder _QrcodeapiModule(_QrcodeapiModule _qrcodeapiModule) {
            Preconditions.checkNotNull(_qrcodeapiModule);
            return this;
        }

        public Builder _ShareapiModule(_ShareapiModule _shareapiModule) {
            Preconditions.checkNotNull(_shareapiModule);
            return this;
        }

        public Builder _SmartphoneapiModule(_SmartphoneapiModule _smartphoneapiModule) {
            Preconditions.checkNotNull(_smartphoneapiModule);
            return this;
        }

        /**
         * One of the four kept setters: the module replaces the default build would create, and a
         * later call overwrites an earlier one.
         */
        public Builder _WalletapiModule(_WalletapiModule _walletapiModule) {
            this.walletModule = Preconditions.checkNotNull(_walletapiModule);
            return this;
        }

        public Builder _WebsocketapiModule(_WebsocketapiModule _websocketapiModule) {
            Preconditions.checkNotNull(_websocketapiModule);
            return this;
        }

        public Builder combinationModule(CombinationModule combinationModule) {
            Preconditions.checkNotNull(combinationModule);
            return this;
        }

        /**
         * The host module is accepted and dropped as well.
         */
        public Builder hostCombinationModule(HostCombinationModule hostCombinationModule) {
            Preconditions.checkNotNull(hostCombinationModule);
            return this;
        }

        /**
         * Stored; supplies the user manager for RealNameCheckActivity.
         */
        public Builder _UserapiModule(_UserapiModule _userapiModule) {
            this.userModule = Preconditions.checkNotNull(_userapiModule);
            return this;
        }

        /**
         * Stored; supplies the schema helper for RealNameCheckActivity.
         */
        public Builder _MainapiModule(_MainapiModule _mainapiModule) {
            this.mainModule = Preconditions.checkNotNull(_mainapiModule);
            return this;
        }

        /**
         * Stored; supplies the real-name manager for both activities.
         */
        public Builder _VerifyapiModule(_VerifyapiModule _verifyapiModule) {
            this.verifyModule = Preconditions.checkNotNull(_verifyapiModule);
            return this;
        }
    }
}
