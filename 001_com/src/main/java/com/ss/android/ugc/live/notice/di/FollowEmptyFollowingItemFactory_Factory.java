/*
 * Dagger factory that produces the ViewHolderFactory for the empty-following list item. Each get()
 * fetches a MembersInjector for EmptyMyFollowingViewHolder from its provider and passes it to
 * NoticeViewHolderModule.provideEmptyFollowingViewHolder. Nothing is cached, so every get() asks
 * the module again.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.notice.ui.EmptyMyFollowingViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowEmptyFollowingItemFactory_Factory implements Factory<ViewHolderFactory> {
    private final Provider<MembersInjector<EmptyMyFollowingViewHolder>> injectorProvider;
    private final NoticeViewHolderModule module;

    public FollowEmptyFollowingItemFactory_Factory(NoticeViewHolderModule module, Provider<MembersInjector<EmptyMyFollowingViewHolder>> provider) {
        this.module = module;
        this.injectorProvider = provider;
    }

    @Override
    public ViewHolderFactory get() {
        // The injector is resolved only when get() is called, not when the factory is built.
        return provideFollowEmptyFollowingGrantItemFactory(this.module, this.injectorProvider.get());
    }

    public static FollowEmptyFollowingItemFactory_Factory create(NoticeViewHolderModule module, Provider<MembersInjector<EmptyMyFollowingViewHolder>> provider) {
        return new FollowEmptyFollowingItemFactory_Factory(module, provider);
    }

    /**
     * Static so generated component code can call it without a factory instance. checkNotNull
     * throws a NullPointerException carrying the given message if the module returns null.
     */
    public static ViewHolderFactory provideFollowEmptyFollowingGrantItemFactory(NoticeViewHolderModule instance, MembersInjector<EmptyMyFollowingViewHolder> injector) {
        return Preconditions.checkNotNull(instance.provideEmptyFollowingViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
