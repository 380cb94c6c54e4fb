/*
 * Fills four fields of a SyncToutiaoBlock: privacyManager, bindManager, userCenter and login. Each
 * injectMembers call asks each provider once and passes the value to a public static setter that
 * assigns the field with no check; the setters can also be called on their own, for instance to
 * set one field on a block built by hand. create and the constructor take the providers in the
 * same order as the fields are injected.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  SyncToutiaoBlockInjector  implements MembersInjector<SyncToutiaoBlock> {

    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<SyncRepository> syncRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;

    @Override
    public void injectMembers(SyncToutiaoBlock instance) {
        // Order is PrivacyManager, SyncRepository, IUserCenter, ILogin; if one provider throws,
        // the fields after it stay unset while the earlier ones remain set.
        injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
        injectSyncRepository(instance, syncRepositoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectLoginService(instance, loginProvider.get());
    }

    public static void injectAllowSettingRepository(SyncToutiaoBlock instance, PrivacyManager privacyManager) {
        instance.privacyManager = privacyManager;
    }

    /**
     * The SyncRepository goes into the block's bindManager field.
     */
    public static void injectSyncRepository(SyncToutiaoBlock instance, SyncRepository bindManager) {
        instance.bindManager = bindManager;
    }

    public static void injectUserCenter(SyncToutiaoBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * ILogin ends up in the login field; injectLoginService is the name callers use to set it.
     */
    public static void injectLoginService(SyncToutiaoBlock instance, ILogin login) {
        instance.login = login;
    }

    public static MembersInjector<SyncToutiaoBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        return new SyncToutiaoBlockInjector( allowSettingRepositoryProvider,  syncRepositoryProvider,  userCenterProvider,  loginProvider);
    }

    public SyncToutiaoBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider,  Provider<SyncRepository> syncRepositoryProvider,  Provider<IUserCenter> userCenterProvider,  Provider<ILogin> loginProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
    }

}
