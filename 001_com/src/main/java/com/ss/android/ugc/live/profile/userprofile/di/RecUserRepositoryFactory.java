/*
 * Supplies the RecUserRepository that ProfileBlockModule builds from a UserProfileApi. That is the
 * same API type RecUserApiFactory returns. Module and API provider are kept from construction, and
 * each get() fetches the API and passes it to the module.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecUserRepositoryFactory implements Factory<com.ss.android.ugc.live.profile.userprofile.repository.RecUserRepository> {
    private final ProfileBlockModule module;
    /**
     * Provides the UserProfileApi the repository is built on. It is read inside get(), so the API
     * is only requested when a repository is.
     */
    private final Provider<UserProfileApi> apiProvider;

    public RecUserRepositoryFactory(ProfileBlockModule module, Provider<UserProfileApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public com.ss.android.ugc.live.profile.userprofile.repository.RecUserRepository get() {
        // The API is resolved before the module call because the repository is constructed from
        // it. Each call repeats both steps.
        return provideRecUserRepository(this.module, this.apiProvider.get());
    }

    public static RecUserRepositoryFactory create(ProfileBlockModule module, Provider<UserProfileApi> apiProvider) {
        return new RecUserRepositoryFactory(module, apiProvider);
    }

    public static com.ss.android.ugc.live.profile.userprofile.repository.RecUserRepository provideRecUserRepository(ProfileBlockModule instance, UserProfileApi api) {
        // A null repository from the module makes checkNotNull throw a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.provideRecUserRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
