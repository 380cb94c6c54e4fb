/*
 * Dagger member injector for FollowerCommentBlock that fills its privacySettingManager and
 * userCenter fields. The constructor and create only store the two providers, so no value is
 * requested before injectMembers.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowerCommentBlockInjector implements MembersInjector<FollowerCommentBlock> {
    private final Provider<PrivacyManager> allowSettingRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public FollowerCommentBlockInjector(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<FollowerCommentBlock> create(Provider<PrivacyManager> allowSettingRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new FollowerCommentBlockInjector(allowSettingRepositoryProvider, userCenterProvider);
    }

    @Override
    public void injectMembers(FollowerCommentBlock instance) {
        injectAllowSettingRepository(instance, this.allowSettingRepositoryProvider.get());
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    /**
     * Field setter that can be called on its own with an existing PrivacyManager.
     */
    public static void injectAllowSettingRepository(FollowerCommentBlock instance, PrivacyManager privacySettingManager) {
        instance.privacySettingManager = privacySettingManager;
    }

    public static void injectUserCenter(FollowerCommentBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
