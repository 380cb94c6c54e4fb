/*
 * Supplies a ViewHolderFactory for FeedFilterViewHolder items by giving a MembersInjector for that
 * holder type to CircleFeedFilterModule2.provideCircleFeedFilterPicViewHolder. The injector
 * provider is read on every get() rather than at construction, so creating this factory resolves
 * nothing. The static method runs the module call directly when an injector is already at hand.
 */
package com.ss.android.ugc.live.community.filter.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.filter.ui.FeedFilterViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedFilterPicViewHolderFactory
    implements Factory<ViewHolderFactory> {

    private final CircleFeedFilterModule2 module;

    private final Provider<MembersInjector<FeedFilterViewHolder>> injectorProvider;

    public CircleFeedFilterPicViewHolderFactory(
        CircleFeedFilterModule2 module,
        Provider<MembersInjector<FeedFilterViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        return provideCircleFeedFilterPicViewHolder(this.module, this.injectorProvider.get());
    }

    public static CircleFeedFilterPicViewHolderFactory create(
        CircleFeedFilterModule2 module,
        Provider<MembersInjector<FeedFilterViewHolder>> injectorProvider) {
        return new CircleFeedFilterPicViewHolderFactory(module, injectorProvider);
    }

    public static ViewHolderFactory provideCircleFeedFilterPicViewHolder(
        CircleFeedFilterModule2 module,
        MembersInjector<FeedFilterViewHolder> injector) {
        // If the module returns null, Preconditions throws a NullPointerException with this
        // message, so no null ViewHolderFactory is handed out.
        return Preconditions.checkNotNull(module.provideCircleFeedFilterPicViewHolder(injector),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
