/*
 * Dagger members injector that fills NewUserProfileFollowBlock's vigoUpdateHelper field.
 * injectMembers takes a helper from the provider and hands it to the static setter, which other
 * code can also call directly with an instance it already has; create wraps a provider in a new
 * injector.
 */
package com.ss.android.ugc.live.profile.newprofile;

import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowBlockVigoUpdateInjector implements MembersInjector<NewUserProfileFollowBlock> {
    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

    public FollowBlockVigoUpdateInjector(Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
    }

    @Override
    public void injectMembers(NewUserProfileFollowBlock instance) {
        // Each call asks the provider again, so whether blocks share one helper depends on the
        // provider's scope.
        injectVigoUpdateHelper(instance, (VigoUpdateHelper) this.vigoUpdateHelperProvider.get());
    }

    public static void injectVigoUpdateHelper(NewUserProfileFollowBlock instance, VigoUpdateHelper vigoUpdateHelper) {
        instance.vigoUpdateHelper = vigoUpdateHelper;
    }

    public static MembersInjector<NewUserProfileFollowBlock> create(Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        return new FollowBlockVigoUpdateInjector(vigoUpdateHelperProvider);
    }
}
