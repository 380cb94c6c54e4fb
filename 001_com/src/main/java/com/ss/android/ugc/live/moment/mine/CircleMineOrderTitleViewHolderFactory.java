/*
 * Supplies the order-title ViewHolderFactory: get() fetches a MembersInjector for
 * OrderSelectorViewHolder and passes it to MomentMineModule.provideCircleMineOrderTitleViewHolder.
 * The injector lets the module's factory fill the injected fields of the OrderSelectorViewHolder
 * instances it creates.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.moment.mine.ui.OrderSelectorViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleMineOrderTitleViewHolderFactory
        implements Factory<ViewHolderFactory> {
    private final MomentMineModule module;

    private final Provider<MembersInjector<OrderSelectorViewHolder>> injectorProvider;

    public CircleMineOrderTitleViewHolderFactory(
            MomentMineModule module,
            Provider<MembersInjector<OrderSelectorViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // The injector is resolved on each call rather than stored, and nothing returned here is
        // cached by this class.
        return provideCircleMineOrderTitleViewHolder(module, injectorProvider.get());
    }

    public static CircleMineOrderTitleViewHolderFactory create(
            MomentMineModule module,
            Provider<MembersInjector<OrderSelectorViewHolder>> injectorProvider) {
        return new CircleMineOrderTitleViewHolderFactory(module, injectorProvider);
    }

    /**
     * A null from the module fails fast with a NullPointerException holding the message below
     * instead of reaching the adapter.
     */
    public static ViewHolderFactory provideCircleMineOrderTitleViewHolder(MomentMineModule instance, MembersInjector<OrderSelectorViewHolder> injector) {
        return Preconditions.checkNotNull(instance.provideCircleMineOrderTitleViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
