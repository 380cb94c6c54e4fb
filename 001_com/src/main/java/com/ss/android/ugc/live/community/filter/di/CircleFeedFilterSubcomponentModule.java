/*
 * Registers a fragment-scoped Dagger subcomponent that injects CircleFeedFilterFragment using the
 * bindings of CircleFeedFilterModule2. Its nested factory interface is how Dagger creates that
 * subcomponent for a fragment instance.
 */
package com.ss.android.ugc.live.community.filter.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = CircleFeedFilterSubcomponentModule.CircleFeedFilterSubcomponent.class)
public abstract class CircleFeedFilterSubcomponentModule {

    @PerFragment
    @Subcomponent(modules = CircleFeedFilterModule2.class)
    public interface CircleFeedFilterSubcomponent
        extends AndroidInjector<CircleFeedFilterFragment> {
        /**
         * Extending AndroidInjector.Factory lets dagger.android build this subcomponent from a
         * fragment instance; the interface adds no methods of its own.
         */
        @Subcomponent.Factory
        interface CircleFeedFilterSubcomponentBuilder
            extends AndroidInjector.Factory<CircleFeedFilterFragment> {
        }
    }

}
