/*
 * Injects the single ViewModelProvider.Factory field of a VoteResultDialogFragment from a Dagger
 * provider. The fragment uses that factory in onViewCreated to get its view model, so injection
 * needs to run before then for this factory to be the one used.
 */
package com.ss.android.ugc.live.detail.ui;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoteResultMembersInjector implements MembersInjector<VoteResultDialogFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public VoteResultMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<VoteResultDialogFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory)
    {
        return new VoteResultMembersInjector(viewModelFactory);
    }

    @Override
    public void injectMembers(VoteResultDialogFragment instance) {
        // Resolves the provider once per call and writes the result through the static helper.
        injectFactory(instance, viewModelFactory.get());
    }

    public static void injectFactory(VoteResultDialogFragment instance, ViewModelProvider.Factory factory)
    {
        instance.viewModelFactory = factory;
    }
}
