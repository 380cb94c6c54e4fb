/*
 * Fills the userCenter field of a FansGuidanceFragment from a Provider of IUserCenter. It
 * implements Dagger's MembersInjector, so the fragment receives this dependency after it has been
 * constructed.
 */
package com.ss.android.ugc.live.vcdgrant.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFragmentMembersInjector implements MembersInjector<FansGuidanceFragment> {
    private final Provider<IUserCenter> userCenterProvider;

    public UserCenterFragmentMembersInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<FansGuidanceFragment> create(
            Provider<IUserCenter> userCenterProvider) {
        return new UserCenterFragmentMembersInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(FansGuidanceFragment instance) {
        // Asks the provider for an IUserCenter on every injection. Whether that is a shared or a
        // fresh instance depends on how the provider was bound.
        injectUserCenter(instance, userCenterProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance. It writes the field directly
     * and does no null check.
     */
    public static void injectUserCenter(FansGuidanceFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
