/*
 * Supplies a ViewModel by asking a CommercialModule for one each time get() is called, and refuses
 * a null result. The module needs no other inputs, so the factory holds no providers.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommercialViewModelFactory implements Factory<ViewModel> {
    private final CommercialModule module;

    public CommercialViewModelFactory(CommercialModule module) {
        this.module = module;
    }

    @Override
    public ViewModel get(){
        return provideCommercialViewModel(module);
    }

    public static CommercialViewModelFactory create(CommercialModule module){
        return new CommercialViewModelFactory(module);
    }

    public static ViewModel provideCommercialViewModel(CommercialModule module) {
        // If the module returns null, a NullPointerException carrying this message is thrown, so
        // the caller never receives null.
        return Preconditions.checkNotNull(module.provideCommercialViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
