/*
 * Declares the Dagger subcomponent that injects FansGuidanceFragment under per-fragment scope. It
 * lists no modules of its own, so only its parent component's bindings are visible to it. The
 * nested factory builds it for each fragment instance.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.vcdgrant.ui.FansGuidanceFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {FansGuidanceFragmentModule.FansGuidanceFragmentSubcomponent.class})
public abstract class FansGuidanceFragmentModule {

    @Subcomponent
    @PerFragment
    public interface FansGuidanceFragmentSubcomponent extends AndroidInjector<FansGuidanceFragment> {

        @Subcomponent.Factory
        interface FansGuidanceFragmentSubcomponentFactory extends AndroidInjector.Factory<FansGuidanceFragment> {
        }
    }
}
