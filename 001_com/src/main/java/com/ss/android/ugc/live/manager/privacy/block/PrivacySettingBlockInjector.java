/*
 * Fills the allowSettingRepository and userCenter fields of a PrivateAccountBlock from two
 * providers. injectMembers reads each provider once per call and hands the value to a static
 * setter, which assigns the field with no checks; the setters also serve callers that already hold
 * the values.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  PrivacySettingBlockInjector  implements MembersInjector<PrivateAccountBlock> {

    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Returns the injector typed as MembersInjector<PrivateAccountBlock>, the block type every
     * method here works on.
     */
    public static MembersInjector<PrivateAccountBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new PrivacySettingBlockInjector( allowSettingRepositoryProvider,  userCenterProvider);
    }

    @Override
    public void injectMembers(PrivateAccountBlock instance) {
        // PrivacyManager is set first and IUserCenter second; an exception from the first provider
        // leaves both fields unset.
        injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    public PrivacySettingBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider,  Provider<IUserCenter> userCenterProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static void injectAllowSettingRepository(PrivateAccountBlock instance, PrivacyManager allowSettingRepository) {
        instance.allowSettingRepository = allowSettingRepository;
    }

    public static void injectUserCenter(PrivateAccountBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

}
