/*
 * Registers a PerFragment Dagger subcomponent that injects OneDrawRecommendFragment, letting
 * dagger.android build its graph from the parent component.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.onedraw.ui.OneDrawRecommendFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {
        OneDrawPageFragmentModule.OneDrawPageFragmentSubcomponent.class
    }
)
public abstract class OneDrawPageFragmentModule {
    // Lists no modules, so the parent graph must supply everything this fragment injects.
    @PerFragment
    @Subcomponent
    public interface OneDrawPageFragmentSubcomponent extends AndroidInjector<OneDrawRecommendFragment> {
        @Subcomponent.Factory
        interface OneDrawPageFragmentSubcomponentFactory extends AndroidInjector.Factory<OneDrawRecommendFragment> {}
    }
}
