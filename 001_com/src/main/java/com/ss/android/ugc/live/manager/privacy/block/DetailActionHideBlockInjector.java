/*
 * Dagger member injector for DetailActionHideBlock that sets its allowSettingRepository and
 * userCenter fields from two providers. The constructor and create just hold the providers, so no
 * dependency is created until a block is injected.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActionHideBlockInjector implements MembersInjector<DetailActionHideBlock> {
    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public DetailActionHideBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<DetailActionHideBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new DetailActionHideBlockInjector(allowSettingRepositoryProvider, userCenterProvider);
    }

    @Override
    public void injectMembers(DetailActionHideBlock instance) {
        injectAllowSettingRepository(instance, this.allowSettingRepositoryProvider.get());
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    /**
     * Direct field setter, usable on its own when a PrivacyManager is already at hand.
     */
    public static void injectAllowSettingRepository(DetailActionHideBlock instance, PrivacyManager allowSettingRepository) {
        instance.allowSettingRepository = allowSettingRepository;
    }

    public static void injectUserCenter(DetailActionHideBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
