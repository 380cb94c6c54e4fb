/*
 * Supplies a ViewHolderFactory for injection by passing DiscoveryModule a MembersInjector for
 * CircleDiscoveryViewHolder2. get reads the injector provider on every call and delegates to the
 * static provideVideoItemViewHolder, which asks the module for the factory.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryViewHolder2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoItemViewHolderFactory implements Factory<ViewHolderFactory> {
    private final DiscoveryModule module;
    /**
     * The injector is handed on without being applied here, so view holder fields are filled only
     * when the module's code uses it.
     */
    private final Provider<MembersInjector<CircleDiscoveryViewHolder2>> injectorProvider;

    public VideoItemViewHolderFactory(DiscoveryModule module,
                                      Provider<MembersInjector<CircleDiscoveryViewHolder2>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        return provideVideoItemViewHolder(this.module, this.injectorProvider.get());
    }

    public static VideoItemViewHolderFactory create(DiscoveryModule module, Provider<MembersInjector<CircleDiscoveryViewHolder2>> injectorProvider) {
        return new VideoItemViewHolderFactory(module, injectorProvider);
    }

    public static ViewHolderFactory provideVideoItemViewHolder(DiscoveryModule instance, MembersInjector<CircleDiscoveryViewHolder2> injector) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(instance.provideVideoItemViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
