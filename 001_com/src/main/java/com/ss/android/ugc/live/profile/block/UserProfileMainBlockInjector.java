/*
 * Fills the two injected fields of a UserProfileMainBlock, the MinorStatusManager and the
 * IUserCenter, from their Providers. injectMembers resolves each Provider once per call and passes
 * the value to a public static setter, which only assigns the field, so the fields can also be set
 * one at a time.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileMainBlockInjector implements MembersInjector<UserProfileMainBlock> {
    private final Provider<MinorStatusManager> minorControlServiceProvider;

    private final Provider<IUserCenter> userCenterProvider;

    public UserProfileMainBlockInjector(Provider<MinorStatusManager> minorControlServiceProvider, Provider<IUserCenter> userCenterProvider) {
        this.minorControlServiceProvider = minorControlServiceProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public void injectMembers(UserProfileMainBlock instance) {
        // The minor service is set first, then the user center; neither setter reads the other
        // field, so the order does not matter.
        injectMinorControlService(instance, minorControlServiceProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectMinorControlService(UserProfileMainBlock instance, MinorStatusManager minorControlService) {
        instance.minorControlService = minorControlService;
    }

    public static void injectUserCenter(UserProfileMainBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Static factory taking the minor-status Provider first, in the same order as the constructor.
     */
    public static MembersInjector<UserProfileMainBlock> create(Provider<MinorStatusManager> minorControlServiceProvider, Provider<IUserCenter> userCenterProvider) {
        return new UserProfileMainBlockInjector(minorControlServiceProvider, userCenterProvider);
    }
}
