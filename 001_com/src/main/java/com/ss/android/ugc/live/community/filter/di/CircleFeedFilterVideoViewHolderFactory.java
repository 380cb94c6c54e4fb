/*
 * Supplies a ViewHolderFactory for CircleFeedFilterViewHolder items by passing a MembersInjector
 * for that holder type to CircleFeedFilterModule2.provideCircleFeedFilterVideoViewHolder. The
 * injector provider is stored at construction and read on each get(), so the injector is resolved
 * only when a view holder factory is requested. The static method offers the bare module call.
 */
package com.ss.android.ugc.live.community.filter.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedFilterVideoViewHolderFactory
    implements Factory<ViewHolderFactory> {

    private final CircleFeedFilterModule2 module;

    private final Provider<MembersInjector<CircleFeedFilterViewHolder>> injectorProvider;

    public CircleFeedFilterVideoViewHolderFactory(
        CircleFeedFilterModule2 module,
        Provider<MembersInjector<CircleFeedFilterViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        return provideCircleFeedFilterVideoViewHolder(this.module, this.injectorProvider.get());
    }

    public static CircleFeedFilterVideoViewHolderFactory create(
        CircleFeedFilterModule2 module,
        Provider<MembersInjector<CircleFeedFilterViewHolder>> injectorProvider) {
        return new CircleFeedFilterVideoViewHolderFactory(module, injectorProvider);
    }

    public static ViewHolderFactory provideCircleFeedFilterVideoViewHolder(
        CircleFeedFilterModule2 module,
        MembersInjector<CircleFeedFilterViewHolder> injector) {
        // When the module returns null, Preconditions throws a NullPointerException with this
        // message instead of passing a null ViewHolderFactory onward.
        return Preconditions.checkNotNull(module.provideCircleFeedFilterVideoViewHolder(injector),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
