/*
 * Dagger component that fills the synchronizer field of PostSyncProxyActivity. The Builder keeps
 * only a _ShareapiModule, and supplies a default one when none is given. Every other setter on the
 * Builder checks its argument for null and then drops it. On each inject call, injectMembers
 * passes the stored module to the share module's factory and hands the result to the activity's
 * members injector.
 */
package com.ss.android.ugc;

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
import com.peltario.autogen.daggerproxy._MiniappapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule;
import com.peltario.autogen.daggerproxy._PlayerapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule;
import com.peltario.autogen.daggerproxy._PushapiModule;
import com.peltario.autogen.daggerproxy._QrcodeapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule_ProvideIPostSynchronizerFactory;
import com.peltario.autogen.daggerproxy._SmartphoneapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._WalletapiModule;
import com.peltario.autogen.daggerproxy._WebsocketapiModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.sync.PostSyncProxyActivity;
import com.ss.android.ugc.sync.PostSyncProxyActivityMembersInjector;
import com.ss.di.module.CombinationModule;

import dagger.internal.Preconditions;

public final class DaggerPostSyncComponent implements PostSyncComponent {
    /**
     * The one module this component uses, set once from the Builder and passed to the synchronizer
     * factory on every injection.
     */
    private final _ShareapiModule module;

    /**
     * Each call returns a separate Builder with no module set yet.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build(), so the component always gets a default _ShareapiModule.
     */
    public static PostSyncComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(PostSyncProxyActivity input) {
        // The returned activity is not needed here, so its return value is dropped.
        injectMembers(input);
    }

    /**
     * Private, so the only way to get an instance is Builder.build, which makes sure the module is
     * not null.
     */
    private DaggerPostSyncComponent(_ShareapiModule module) {
        this.module = module;
    }

    private PostSyncProxyActivity injectMembers(PostSyncProxyActivity instance) {
        // The factory is called on every injection rather than once per component, so each inject
        // call assigns whatever provideIPostSynchronizer returns at that moment.
        PostSyncProxyActivityMembersInjector.injectMSynchronizer(instance, _ShareapiModule_ProvideIPostSynchronizerFactory.provideIPostSynchronizer(this.module));
        return instance;
    }

    public static final class Builder {
        /**
         * Stays null until the _ShareapiModule setter or build assigns it.
         */
        private _ShareapiModule module;

        private Builder() {
        }

        public PostSyncComponent build() {
            // The default is stored back into the Builder, so later build calls on the same
            // Builder reuse this same module instance.
            if (this.module == null) {
                this.module = new _ShareapiModule();
            }
            return new DaggerPostSyncComponent(this.module);
        }

        /**
         * This setter, like every other one here except _ShareapiModule, throws through
         * Preconditions.checkNotNull on null and otherwise ignores its argument, because the
         * component never reads that module. It returns this so calls can be chained.
         */
        public Builder _AdtrackerapiModule(_AdtrackerapiModule _adtrackerapimodule) {
            Preconditions.checkNotNull(_adtrackerapimodule);
            return this;
        }

        public Builder _AntispamapiModule(_AntispamapiModule _antispamapimodule) {
            Preconditions.checkNotNull(_antispamapimodule);
            return this;
        }

        public Builder _BrowserapiModule(_BrowserapiModule _browserapimodule) {
            Preconditions.checkNotNull(_browserapimodule);
            return this;
        }

        public Builder _CircleapiModule(_CircleapiModule _circleapimodule) {
            Preconditions.checkNotNull(_circleapimodule);
            return this;
        }

        public Builder _CombinationModule(_CombinationModule _combinationmodule) {
            Preconditions.checkNotNull(_combinationmodule);
            return this;
        }

        public Builder _CommerceapiModule(_CommerceapiModule _commerceapimodule) {
            Preconditions.checkNotNull(_commerceapimodule);
            return this;
        }

        public Builder _FeedbackapiModule(_FeedbackapiModule _feedbackapimodule) {
            Preconditions.checkNotNull(_feedbackapimodule);
            return this;
        }

        public Builder _FlameapiModule(_FlameapiModule _flameapimodule) {
            Preconditions.checkNotNull(_flameapimodule);
            return this;
        }

        public Builder _FlutterapiModule(_FlutterapiModule _flutterapimodule) {
            Preconditions.checkNotNull(_flutterapimodule);
            return this;
        }

        public Builder _ImapiModule(_ImapiModule _imapimodule) {
            Preconditions.checkNotNull(_imapimodule);
            return this;
        }

        public Builder _LaunchapiModule(_LaunchapiModule _launchapimodule) {
            Preconditions.checkNotNull(_launchapimodule);
            return this;
        }

        public Builder _LiveapiModule(_LiveapiModule _liveapimodule) {
            Preconditions.checkNotNull(_liveapimodule);
            return this;
        }

        public Builder _LoginapiModule(_LoginapiModule _loginapimodule) {
            Preconditions.checkNotNull(_loginapimodule);
            return this;
        }

        public Builder _MainapiModule(_MainapiModule _mainapimodule) {
            Preconditions.checkNotNull(_mainapimodule);
            return this;
        }

        public Builder _MiniappapiModule(_MiniappapiModule _miniappapimodule) {
            Preconditions.checkNotNull(_miniappapimodule);
            return this;
        }

        public Builder _MobileapiModule(_MobileapiModule _mobileapimodule) {
            Preconditions.checkNotNull(_mobileapimodule);
            return this;
        }

        public Builder _MobileoauthapiModule(_MobileoauthapiModule _mobileoauthapimodule) {
            Preconditions.checkNotNull(_mobileoauthapimodule);
            return this;
        }

        /**
         * The method name and the NetworkModule2 type do not match, but it behaves like the other
         * ignored setters.
         */
        public Builder _NetWorkModule(NetworkModule2 networkModule2) {
            Preconditions.checkNotNull(networkModule2);
            return this;
        }

        public Builder _PlayerapiModule(_PlayerapiModule _playerapimodule) {
            Preconditions.checkNotNull(_playerapimodule);
            return this;
        }

        public Builder _PluginapiModule(_PluginapiModule _pluginapimodule) {
            Preconditions.checkNotNull(_pluginapimodule);
            return this;
        }

        public Builder _PushapiModule(_PushapiModule _pushapimodule) {
            Preconditions.checkNotNull(_pushapimodule);
            return this;
        }

        public Builder _QrcodeapiModule(_QrcodeapiModule _qrcodeapimodule) {
            Preconditions.checkNotNull(_qrcodeapimodule);
            return this;
        }

        public Builder _ShareapiModule(_ShareapiModule _shareapimodule) {
            // checkNotNull returns its argument, so a non-null module is stored. A null throws
            // before the assignment, so any module set earlier is kept. If the setter is called
            // more than once, the last module wins.
            this.module = Preconditions.checkNotNull(_shareapimodule);
            return this;
        }

        public Builder _SmartphoneapiModule(_SmartphoneapiModule _smartphoneapimodule) {
            Preconditions.checkNotNull(_smartphoneapimodule);
            return this;
        }

        public Builder _UserapiModule(_UserapiModule _userapimodule) {
            Preconditions.checkNotNull(_userapimodule);
            return this;
        }

        public Builder _VerifyapiModule(_VerifyapiModule _verifyapimodule) {
            Preconditions.checkNotNull(_verifyapimodule);
            return this;
        }

        public Builder _WalletapiModule(_WalletapiModule _walletapimodule) {
            Preconditions.checkNotNull(_walletapimodule);
            return this;
        }

        public Builder _WebsocketapiModule(_WebsocketapiModule _websocketapimodule) {
            Preconditions.checkNotNull(_websocketapimodule);
            return this;
        }

        public Builder combinationModule(CombinationModule combinationModule) {
            Preconditions.checkNotNull(combinationModule);
            return this;
        }

        public Builder hostCombinationModule(HostCombinationModule hostCombinationModule) {
            Preconditions.checkNotNull(hostCombinationModule);
            return this;
        }
    }
}
