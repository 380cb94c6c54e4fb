/*
 * Supplies a MembersInjector, not a ViewModel, despite the class name. The injector is built by
 * DetailBlockModule.providePreProfileViewModel from the injector for DetailPreProfileBlock. get()
 * takes that injector from the stored provider on each call and passes it on through the static
 * method.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPreProfileBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreProfileViewModelFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<DetailPreProfileBlock>> preProfileViewModelInjector;

    @Override
    public MembersInjector get() {
        // Queries preProfileViewModelInjector and calls the module every time; this class caches
        // no result.
        return providePreProfileViewModel(this.module, this.preProfileViewModelInjector.get());
    }

    public PreProfileViewModelFactory(DetailBlockModule module, Provider<MembersInjector<DetailPreProfileBlock>> preProfileViewModelInjector) {
        this.module = module;
        this.preProfileViewModelInjector = preProfileViewModelInjector;
    }

    public static PreProfileViewModelFactory create(DetailBlockModule module, Provider<MembersInjector<DetailPreProfileBlock>> preProfileViewModelInjector) {
        return new PreProfileViewModelFactory(module, preProfileViewModelInjector);
    }

    public static MembersInjector providePreProfileViewModel(DetailBlockModule instance, MembersInjector<DetailPreProfileBlock> membersInjector) {
        // Throws NullPointerException with this message if the module returns null; otherwise
        // returns the module's injector unchanged.
        return Preconditions.checkNotNull(instance.providePreProfileViewModel(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
