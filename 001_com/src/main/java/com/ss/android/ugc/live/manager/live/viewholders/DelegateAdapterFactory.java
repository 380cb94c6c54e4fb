/*
 * Dagger Factory that builds the paging adapter for User rows: get() pulls the view-holder factory
 * map from its Provider and passes it to ViewHolderModule.provideDelegateAdapter, failing fast if
 * that returns null.
 */
package com.ss.android.ugc.live.manager.live.viewholders;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DelegateAdapterFactory implements Factory<PagingAdapter2<User>> {
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> provider;

    public DelegateAdapterFactory(
            Provider<Map<Integer, Provider<ViewHolderFactory>>> provider) {

        this.provider = provider;
    }

    @Override
    public PagingAdapter2<User> get() {
        return provideDelegateAdapter(provider.get());
    }

    public static DelegateAdapterFactory create(
            Provider<Map<Integer, Provider<ViewHolderFactory>>> provider) {

        return new DelegateAdapterFactory(provider);

    }

    /**
     * Static entry point usable without a Factory instance; Preconditions.checkNotNull throws a
     * NullPointerException carrying the given message when the module method yields null.
     */
    public static PagingAdapter2<User> provideDelegateAdapter(
            Map<Integer, Provider<ViewHolderFactory>> factoryMap) {

        return Preconditions.checkNotNull(ViewHolderModule.provideDelegateAdapter(
                factoryMap
        ),
                "Cannot return null from a non-@Nullable @Provides method");

    }

}
