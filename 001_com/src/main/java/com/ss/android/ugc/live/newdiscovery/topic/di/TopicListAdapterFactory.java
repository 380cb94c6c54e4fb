/*
 * Supplies TopicListAdapter to Dagger. get() fetches the whole map of view-holder factory
 * providers and passes it to the module's adapter method, rejecting a null adapter. Building the
 * factory or calling create() resolves nothing.
 */
package com.ss.android.ugc.live.newdiscovery.topic.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.newdiscovery.topic.TopicListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class TopicListAdapterFactory implements Factory<TopicListAdapter> {
    private final TopicListModule.TopicListFragmentModule module;

    /**
     * Maps Integer keys to providers of view-holder factories. The map is passed on unchanged, so
     * no holder factory is created here; each one is created only when a map entry's provider is
     * called.
     */
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

    public TopicListAdapterFactory(TopicListModule.TopicListFragmentModule module,
        Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
        this.module = module;
        this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
    }

    @Override
    public TopicListAdapter get() {
        // The map is fetched on every call, so an adapter created later sees the bindings
        // available at that time.
        return provideTopicListAdapter(module, viewHolderFactoriesProvider.get());
    }

    public static TopicListAdapterFactory create(TopicListModule.TopicListFragmentModule module,
        Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
        return new TopicListAdapterFactory(module, viewHolderFactoriesProvider);
    }

    /**
     * Proxies {@link TopicListModule.TopicListFragmentModule#provideTopicListAdapter(Map)}.
     */
    public static TopicListAdapter provideTopicListAdapter(TopicListModule.TopicListFragmentModule instance,
        Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        // A null adapter from the module throws with this message instead of reaching the
        // fragment's adapter field.
        return Preconditions
            .checkNotNull(instance.provideTopicListAdapter(viewHolderFactories),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
