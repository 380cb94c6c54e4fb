/*
 * Injects a MyCommentMediaHolder through MyCommentBaseHolderInjector's static methods. It sets the
 * DetailIntentFactory at once and the ViewModelProvider.Factory as a Lazy. Those methods accept
 * MyCommentHolder, so a MyCommentMediaHolder is accepted as one.
 */
package com.ss.android.ugc.live.detail.mycomment.holder;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MyCommentHashtagHolderInjector implements MembersInjector<MyCommentMediaHolder> {
    private final Provider<DetailIntentFactory> detailActivityJumperProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MyCommentHashtagHolderInjector(Provider<DetailIntentFactory> detailActivityJumperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.detailActivityJumperProvider = detailActivityJumperProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(MyCommentMediaHolder instance) {
        MyCommentBaseHolderInjector.injectDetailActivityJumper(instance, this.detailActivityJumperProvider.get());
        // The view-model factory is not resolved here. The holder triggers that on its first
        // Lazy.get(), and the result is kept for later calls.
        MyCommentBaseHolderInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactoryProvider));
    }

    public static MembersInjector<MyCommentMediaHolder> create(Provider<DetailIntentFactory> detailActivityJumperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MyCommentHashtagHolderInjector(detailActivityJumperProvider, viewModelFactoryProvider);
    }
}
