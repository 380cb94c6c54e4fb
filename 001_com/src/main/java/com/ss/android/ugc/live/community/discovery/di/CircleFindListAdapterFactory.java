/*
 * Supplies CircleDiscoveryAdapter2 for injection. get reads a map from Integer keys to
 * ViewHolderFactory providers and passes it, with the stored CircleFindModule, to the static
 * provideCircleFindListAdapter, which lets the module build the adapter.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryAdapter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CircleFindListAdapterFactory implements Factory<CircleDiscoveryAdapter2> {
    private final CircleFindModule module;
    /**
     * Only the outer map provider is read here. The inner per-key providers are passed on unread,
     * so each ViewHolderFactory is created only when something calls get on its provider.
     */
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider;

    public CircleFindListAdapterFactory(CircleFindModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider) {
        this.module = module;
        this.viewHoldersProvider = viewHoldersProvider;
    }

    @Override
    public CircleDiscoveryAdapter2 get() {
        return provideCircleFindListAdapter(this.module, this.viewHoldersProvider.get());
    }

    public static CircleFindListAdapterFactory create(CircleFindModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider) {
        return new CircleFindListAdapterFactory(module, viewHoldersProvider);
    }

    public static CircleDiscoveryAdapter2 provideCircleFindListAdapter(CircleFindModule instance, Map<Integer, Provider<ViewHolderFactory>> viewHolders) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideCircleFindListAdapter(viewHolders), "Cannot return null from a non-@Nullable @Provides method");
    }
}
