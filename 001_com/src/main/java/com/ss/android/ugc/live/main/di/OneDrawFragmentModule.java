/*
 * Registers a PerFragment Dagger subcomponent that injects OneDrawBottomNavFragment, letting
 * dagger.android build its graph from the parent component.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.onedraw.ui.OneDrawBottomNavFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {OneDrawFragmentModule.OneDrawFragmentSubcomponent.class}
)
public abstract class OneDrawFragmentModule {

    // Lists no modules, so each dependency resolves from the parent or from the bound fragment.
    @PerFragment
    @Subcomponent
    public interface OneDrawFragmentSubcomponent extends AndroidInjector<OneDrawBottomNavFragment> {

        @Subcomponent.Factory
        interface OneDrawFragmentSubcomponentFactory extends
            AndroidInjector.Factory<OneDrawBottomNavFragment> {

        }
    }
}
