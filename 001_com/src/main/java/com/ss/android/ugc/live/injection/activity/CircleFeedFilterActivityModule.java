/*
 * Registers a Dagger subcomponent that injects CircleFeedFilterActivity using
 * CircleFeedFilterModule together with bindings inherited from the component that installs this
 * module.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.filter.di.CircleFeedFilterModule;
import com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {CircleFeedFilterActivityModule.CircleFeedFilterActivitySubcomponent.class}
)
public abstract class CircleFeedFilterActivityModule {
    // Bindings marked with the same @PerActivity annotation give one shared instance per
    // subcomponent, that is, per activity passed to the factory.
    @PerActivity
    @Subcomponent(
            modules = {CircleFeedFilterModule.class}
    )
    public interface CircleFeedFilterActivitySubcomponent extends AndroidInjector<CircleFeedFilterActivity> {
        @Subcomponent.Factory
        interface CircleFeedFilterActivitySubcomponentFactory extends AndroidInjector.Factory<CircleFeedFilterActivity> {
        }
    }
}
