/*
 * Dagger factory that supplies the ViewHolderFactory for the DraftEntranceViewHolder tile. Each
 * get() takes a members injector from its provider and passes it to the module's
 * provideDraftEntranceViewHolder method. The holder needs that injector to fill its @Inject fields
 * in its constructor.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.publish.adapter.DraftEntranceViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoDraftFactory implements Factory<ViewHolderFactory> {
    private final ProfileViewHolderModule module;

    private final Provider<MembersInjector<DraftEntranceViewHolder>> injectorProvider;

    public VideoDraftFactory(ProfileViewHolderModule module, Provider<MembersInjector<DraftEntranceViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // The provider is read on every call, and nothing is cached in this factory.
        return provideVideoDraftFactory(module, injectorProvider.get());
    }

    public static VideoDraftFactory create(ProfileViewHolderModule module,
            Provider<MembersInjector<DraftEntranceViewHolder>> injectorProvider) {
        return new VideoDraftFactory(module, injectorProvider);
    }

    public static ViewHolderFactory provideVideoDraftFactory(ProfileViewHolderModule instance, MembersInjector<DraftEntranceViewHolder> injector) {
        // Dagger's checkNotNull throws a NullPointerException with this message when the module
        // returns null.
        return Preconditions.checkNotNull(instance.provideDraftEntranceViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
