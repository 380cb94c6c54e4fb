/*
 * Dagger member injector that fills GossipShowBlock's privacyManager and userCenter fields from
 * two providers. The constructor and create just hold the providers; values are fetched only when
 * injectMembers runs.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GossipShowBlockInjector implements MembersInjector<GossipShowBlock> {
    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public GossipShowBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<GossipShowBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new GossipShowBlockInjector(allowSettingRepositoryProvider, userCenterProvider);
    }

    @Override
    public void injectMembers(GossipShowBlock instance) {
        injectAllowSettingRepository(instance, this.allowSettingRepositoryProvider.get());
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    /**
     * Sets the privacyManager field directly, without a provider.
     */
    public static void injectAllowSettingRepository(GossipShowBlock instance, PrivacyManager privacyManager) {
        instance.privacyManager = privacyManager;
    }

    public static void injectUserCenter(GossipShowBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
