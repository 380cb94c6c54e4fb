/*
 * Sets the one ViewModelProvider.Factory field of a CircleDebateToolbarWidget. injectMembers reads
 * the factory from its provider on every call and passes it to the static injectViewModelFactory.
 * That method writes the widget's field directly and can also be used alone with a ready factory.
 */
package com.ss.android.ugc.live.community.debate.union.ui;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDebateToolbarWidgetMembersInjector implements MembersInjector<CircleDebateToolbarWidget> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CircleDebateToolbarWidgetMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CircleDebateToolbarWidget> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CircleDebateToolbarWidgetMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(CircleDebateToolbarWidget instance) {
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(CircleDebateToolbarWidget instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
