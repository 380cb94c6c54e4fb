/*
 * Registers a Dagger subcomponent that injects CircleInfoEditActivity from CircleInfoEditModule
 * and InfoEditFragmentProviders. Its factory takes the activity and returns the injector whose
 * inject method fills the activity's fields.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.infoedit.di.CircleInfoEditModule;
import com.ss.android.ugc.live.community.infoedit.di.InfoEditFragmentProviders;
import com.ss.android.ugc.live.community.infoedit.ui.CircleInfoEditActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {CircleInfoEditActivityModule.CircleInfoEditActivitySubcomponent.class}
)
public abstract class CircleInfoEditActivityModule {
    @PerActivity
    @Subcomponent(
            modules = {CircleInfoEditModule.class, InfoEditFragmentProviders.class}
    )
    public interface CircleInfoEditActivitySubcomponent extends AndroidInjector<CircleInfoEditActivity> {
        // Declares no methods of its own; create(activity) is inherited from
        // AndroidInjector.Factory, and Dagger generates its implementation.
        @Subcomponent.Factory
        interface CircleInfoEditActivitySubcomponentFactory extends AndroidInjector.Factory<CircleInfoEditActivity> {
        }
    }
}
