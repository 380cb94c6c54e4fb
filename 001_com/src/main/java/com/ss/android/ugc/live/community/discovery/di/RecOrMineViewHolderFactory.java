/*
 * Supplies a ViewHolderFactory by passing the DiscoveryModule and a MembersInjector for
 * CircleDiscoveryViewHolder3 to the module's provideRecOrMineViewHolder method. Both get and the
 * static helper reach the module through that one path.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryViewHolder3;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecOrMineViewHolderFactory implements Factory<ViewHolderFactory> {
    private final DiscoveryModule module;

    private final Provider<MembersInjector<CircleDiscoveryViewHolder3>> injectorProvider;

    @Override
    public ViewHolderFactory get() {
        // The injector provider is queried on every get, and nothing is cached in this class.
        return provideRecOrMineViewHolder(module, injectorProvider.get());
    }

    public RecOrMineViewHolderFactory(DiscoveryModule module, Provider<MembersInjector<CircleDiscoveryViewHolder3>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    public static RecOrMineViewHolderFactory create(DiscoveryModule module, Provider<MembersInjector<CircleDiscoveryViewHolder3>> injectorProvider) {
        return new RecOrMineViewHolderFactory(module, injectorProvider);
    }

    public static ViewHolderFactory provideRecOrMineViewHolder(DiscoveryModule instance, MembersInjector<CircleDiscoveryViewHolder3> injector) {
        // If the module returns null, this call fails with a NullPointerException carrying this
        // message, so null never reaches the caller.
        return Preconditions.checkNotNull(instance.provideRecOrMineViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
