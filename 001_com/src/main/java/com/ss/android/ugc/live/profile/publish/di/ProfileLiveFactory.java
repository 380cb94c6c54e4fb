/*
 * Dagger factory that supplies the ViewHolderFactory for the ProfileLivePlayViewHolder cell. Each
 * get() takes a members injector from its provider and passes it to the module's
 * provideProfileLivePlayViewHolder method. A null result is rejected at once.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.viewholders.ProfileLivePlayViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileLiveFactory implements Factory<ViewHolderFactory> {
    private final ProfileViewHolderModule module;

    private final Provider<MembersInjector<ProfileLivePlayViewHolder>> injectorProvider;

    public ProfileLiveFactory(ProfileViewHolderModule module, Provider<MembersInjector<ProfileLivePlayViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // The provider is read on every call, so each result is built anew through the module.
        return provideProfileLive(module, injectorProvider.get());
    }

    public static ProfileLiveFactory create(ProfileViewHolderModule module, Provider<MembersInjector<ProfileLivePlayViewHolder>> injectorProvider) {
        return new ProfileLiveFactory(module, injectorProvider);
    }

    public static ViewHolderFactory provideProfileLive(ProfileViewHolderModule instance, MembersInjector<ProfileLivePlayViewHolder> injector) {
        // Dagger's checkNotNull throws a NullPointerException with this message when the module
        // returns null.
        return Preconditions.checkNotNull(instance.provideProfileLivePlayViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
