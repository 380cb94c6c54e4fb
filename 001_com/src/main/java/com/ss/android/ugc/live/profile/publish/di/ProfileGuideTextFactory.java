/*
 * Dagger factory that supplies the ViewHolderFactory for the ProfileUpdateGuideTextViewHolder
 * cell. Each get() takes a members injector from its provider and passes it to the module's
 * provideProfileCardViewHolder method. A null result is rejected at once.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.viewholders.ProfileUpdateGuideTextViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileGuideTextFactory implements Factory<ViewHolderFactory> {
    private final ProfileViewHolderModule module;

    private final Provider<MembersInjector<ProfileUpdateGuideTextViewHolder>> injectorProvider;

    public ProfileGuideTextFactory(ProfileViewHolderModule module, Provider<MembersInjector<ProfileUpdateGuideTextViewHolder >> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // The provider is read on every call, and nothing is cached in this factory.
        return provideProfileGuideText(module, injectorProvider.get());
    }

    public static ProfileGuideTextFactory create(ProfileViewHolderModule module,
            Provider<MembersInjector<ProfileUpdateGuideTextViewHolder>> injectorProvider) {
        return new ProfileGuideTextFactory(module, injectorProvider);
    }

    public static ViewHolderFactory provideProfileGuideText(ProfileViewHolderModule instance, MembersInjector<ProfileUpdateGuideTextViewHolder> injector) {
        // Dagger's checkNotNull throws a NullPointerException with this message when the module
        // returns null.
        return Preconditions.checkNotNull(instance.provideProfileCardViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
