/*
 * Fills two fields of MyCommentHolder: a DetailIntentFactory set at once, and a
 * ViewModelProvider.Factory wrapped in a Lazy. The two static inject methods are also called by
 * MyCommentHashtagHolderInjector and MyCommentVideoHolderInjector. Those injectors pass their
 * MyCommentMediaHolder and MyCommentAudioHolder instances as MyCommentHolder.
 */
package com.ss.android.ugc.live.detail.mycomment.holder;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MyCommentBaseHolderInjector implements MembersInjector<MyCommentHolder> {
    private final Provider<DetailIntentFactory> detailActivityJumperProvider;
    /**
     * Not resolved during injection; it is only wrapped in a Lazy for the holder.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MyCommentBaseHolderInjector(Provider<DetailIntentFactory> detailActivityJumperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.detailActivityJumperProvider = detailActivityJumperProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(MyCommentHolder instance) {
        injectDetailActivityJumper(instance, this.detailActivityJumperProvider.get());
        // DoubleCheck.lazy defers the provider call until the holder first calls Lazy.get(), then
        // returns that same factory on later calls. Injection therefore never builds the
        // view-model factory itself.
        injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactoryProvider));
    }

    public static MembersInjector<MyCommentHolder> create(Provider<DetailIntentFactory> detailActivityJumperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MyCommentBaseHolderInjector(detailActivityJumperProvider, viewModelFactoryProvider);
    }

    /**
     * Writes the field directly, so detailActivityJumper must be reachable from this package and
     * not private.
     */
    public static void injectDetailActivityJumper(MyCommentHolder instance, DetailIntentFactory detailActivityJumper) {
        instance.detailActivityJumper = detailActivityJumper;
    }

    public static void injectViewModelFactory(MyCommentHolder instance, Lazy<ViewModelProvider.Factory> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
