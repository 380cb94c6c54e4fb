/*
 * Declares a PerFragment-scoped Dagger subcomponent that the Android injector uses to inject each
 * EasterEggFragment with its own fragment-level graph.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.search.easteregg.ui.EasterEggFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {EasterEggModule.EasterEggFragmentSubcomponent.class})
public abstract class EasterEggModule {

    @PerFragment
    @Subcomponent
    public interface EasterEggFragmentSubcomponent extends AndroidInjector<EasterEggFragment> {
        /**
         * Dagger calls this factory to build one subcomponent for each fragment instance it
         * injects.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EasterEggFragment>{}
    }
}
