/*
 * Dagger factory for the UserProfileRepository bound through
 * MyProfileModule.provideRecUserRepository. get resolves a UserProfileApi from its provider and
 * hands it to that module method. The static create and provide methods give the same result
 * without holding state beyond the module and the provider.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;
import com.ss.android.ugc.live.profile.userprofile.repository.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRecUserRepositoryFactory implements Factory<UserProfileRepository> {
    private final MyProfileModule module;
    /**
     * The API is resolved on every get, so any reuse of the API instance is decided by that
     * provider's own scope.
     */
    private final Provider<UserProfileApi> userApiProvider;

    public ProvideRecUserRepositoryFactory(MyProfileModule module, Provider<UserProfileApi> userApiProvider) {
        this.module = module;
        this.userApiProvider = userApiProvider;
    }

    @Override
    public UserProfileRepository get() {
        return provideRecUserRepository(this.module, this.userApiProvider.get());
    }

    public static ProvideRecUserRepositoryFactory create(MyProfileModule module, Provider<UserProfileApi> userApiProvider) {
        return new ProvideRecUserRepositoryFactory(module, userApiProvider);
    }

    public static UserProfileRepository provideRecUserRepository(MyProfileModule instance, UserProfileApi userApi) {
        // A null repository from the module becomes a NullPointerException carrying the message
        // below.
        return Preconditions.checkNotNull(instance.provideRecUserRepository(userApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
