/*
 * Dagger member injector that fills the userCenter field of MessagePermissionBlock from one stored
 * provider.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyInfoBlockInjector implements MembersInjector<MessagePermissionBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public PrivacyInfoBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<MessagePermissionBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new PrivacyInfoBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(MessagePermissionBlock instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    public static void injectUserCenter(MessagePermissionBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
