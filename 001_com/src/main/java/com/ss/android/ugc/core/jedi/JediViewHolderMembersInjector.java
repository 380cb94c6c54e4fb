/*
 * Dagger members injector that sets the viewModelFactory field of a BaseViewHolder from a
 * Provider. The instance method pulls a value from the provider on each injection and delegates to
 * the static setter, which callers can also use directly with a ready factory.
 */
package com.ss.android.ugc.core.jedi;

import com.bytedance.jedi.ext.adapter.JediViewHolder;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unchecked"})
public final class JediViewHolderMembersInjector<ITEM, VH extends JediViewHolder<VH, ITEM>> implements MembersInjector<BaseViewHolder<ITEM, VH>> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public JediViewHolderMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <ITEM, VH extends JediViewHolder<VH, ITEM>> MembersInjector<BaseViewHolder<ITEM, VH>> create(
        Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new JediViewHolderMembersInjector<ITEM, VH>(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BaseViewHolder<ITEM, VH> instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static <ITEM, VH extends JediViewHolder<VH, ITEM>> void injectViewModelFactory(
        BaseViewHolder<ITEM, VH> instance, ViewModelFactory viewModelFactory) {
        // The field is written directly, so it must stay accessible from this package and
        // non-final.
        instance.viewModelFactory = viewModelFactory;
    }
}
