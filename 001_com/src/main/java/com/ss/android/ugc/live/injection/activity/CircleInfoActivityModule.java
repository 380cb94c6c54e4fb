/*
 * Registers a Dagger subcomponent for CircleInfoActivity whose graph combines CircleManagerModule
 * and CircleInfoEditModule with the installing component's bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.infoedit.di.CircleInfoEditModule;
import com.ss.android.ugc.live.community.infoedit.ui.CircleInfoActivity;
import com.ss.android.ugc.live.community.manager.di.CircleManagerModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {CircleInfoActivityModule.CircleInfoActivitySubcomponent.class}
)
public abstract class CircleInfoActivityModule {
    // Both modules feed one graph, so if both bound the same type, Dagger would report a duplicate
    // binding and reject the subcomponent at compile time.
    @PerActivity
    @Subcomponent(
            modules = {CircleManagerModule.class, CircleInfoEditModule.class}
    )
    public interface CircleInfoActivitySubcomponent extends AndroidInjector<CircleInfoActivity> {
        @Subcomponent.Factory
        interface CircleInfoActivitySubcomponentFactory extends AndroidInjector.Factory<CircleInfoActivity> {
        }
    }
}
