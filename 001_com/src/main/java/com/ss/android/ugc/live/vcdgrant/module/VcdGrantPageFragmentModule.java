/*
 * Declares the Dagger subcomponent that injects VcdGrantPageFragment under per-fragment scope,
 * with VcdGrantViewModelModule's bindings. The nested factory builds the subcomponent for each
 * fragment instance.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantPageFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {VcdGrantPageFragmentModule.PageFragmentSubcomponent.class})
public abstract class VcdGrantPageFragmentModule {

    @Subcomponent(modules = VcdGrantViewModelModule.class)
    @PerFragment
    public interface PageFragmentSubcomponent extends AndroidInjector<VcdGrantPageFragment> {

        @Subcomponent.Factory
        interface PageFragmentSubcomponentFactory extends AndroidInjector.Factory<VcdGrantPageFragment> {
        }
    }
}
