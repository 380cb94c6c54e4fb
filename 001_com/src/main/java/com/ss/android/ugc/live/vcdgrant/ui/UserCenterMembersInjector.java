/*
 * Assigns an IUserCenter, taken from a Provider, to the userCenter field of a
 * VcdGrantSyncCloseFragment whenever Dagger injects its members.
 */
package com.ss.android.ugc.live.vcdgrant.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterMembersInjector implements MembersInjector<VcdGrantSyncCloseFragment> {
    private final Provider<IUserCenter> userCenterProvider;

    public UserCenterMembersInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<VcdGrantSyncCloseFragment> create(
            Provider<IUserCenter> userCenterProvider) {
        return new UserCenterMembersInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(VcdGrantSyncCloseFragment instance) {
        // One provider call per injection; the value is handed straight to the static setter.
        injectUserCenter(instance, userCenterProvider.get());
    }

    /**
     * Writes the field as given, so a null from the caller is stored unchanged.
     */
    public static void injectUserCenter(VcdGrantSyncCloseFragment instance,
            IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
