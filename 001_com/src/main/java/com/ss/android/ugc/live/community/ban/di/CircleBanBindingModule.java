/*
 * Declares a @PerFragment Dagger subcomponent that injects CircleBanFragment using the bindings of
 * CircleBanModule. Its nested Factory lets dagger-android create one subcomponent for each
 * fragment it injects, so objects scoped @PerFragment live as long as that subcomponent.
 */
package com.ss.android.ugc.live.community.ban.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.ban.ui.CircleBanFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module( subcomponents = CircleBanBindingModule.CircleBanFragmentSubcomponent.class)
public abstract class CircleBanBindingModule {
    public CircleBanBindingModule() {
    }

    @PerFragment
    @Subcomponent(modules = CircleBanModule.class)
    public interface CircleBanFragmentSubcomponent extends AndroidInjector<CircleBanFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CircleBanFragment> {}
    }
}
