/*
 * Dagger members injector for BaseJediWidget: each injectMembers call takes a ViewModelFactory
 * from the provider and hands it to the static setter, which writes the widget's viewModelFactory
 * field.
 */
package com.ss.android.ugc.core.jedi;

import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unchecked"})
public final class JediWidgetMembersInjector implements MembersInjector<BaseJediWidget> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public JediWidgetMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BaseJediWidget> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new JediWidgetMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BaseJediWidget instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(BaseJediWidget instance, ViewModelFactory viewModelFactory) {
        // The field is assigned directly, so it must stay accessible from this package and
        // non-final for this class to compile.
        instance.viewModelFactory = viewModelFactory;
    }
}
