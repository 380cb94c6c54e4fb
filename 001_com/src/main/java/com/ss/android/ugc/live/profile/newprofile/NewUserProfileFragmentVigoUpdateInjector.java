/*
 * Dagger members injector that sets NewUserProfileEditBlock's vigoUpdateHelper field:
 * injectMembers gets a helper from the provider and passes it to the static setter, which can also
 * be called directly; create wraps a provider in a new injector.
 */
package com.ss.android.ugc.live.profile.newprofile;

import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewUserProfileFragmentVigoUpdateInjector implements MembersInjector<NewUserProfileEditBlock> {
    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

    public NewUserProfileFragmentVigoUpdateInjector(Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
    }

    @Override
    public void injectMembers(NewUserProfileEditBlock instance) {
        // Each call asks the provider again, so sharing one helper depends on its scope.
        injectVigoUpdateHelper(instance, (VigoUpdateHelper) this.vigoUpdateHelperProvider.get());
    }

    public static void injectVigoUpdateHelper(NewUserProfileEditBlock instance, VigoUpdateHelper vigoUpdateHelper) {
        instance.vigoUpdateHelper = vigoUpdateHelper;
    }

    public static MembersInjector<NewUserProfileEditBlock> create(Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        return new NewUserProfileFragmentVigoUpdateInjector(vigoUpdateHelperProvider);
    }
}
