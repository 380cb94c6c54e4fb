/*
 * Builds the Dagger subcomponent that injects SquareDanceActivity using SquareDanceModule together
 * with the parent graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.newdiscovery.subpage.di.SquareDanceModule;
import com.ss.android.ugc.live.newdiscovery.subpage.ui.SquareDanceActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SquareDanceActivityModule.SquareDanceActivitySubcomponent.class})
public abstract class SquareDanceActivityModule {

    @PerActivity
    @Subcomponent(modules = {SquareDanceModule.class})
    public interface SquareDanceActivitySubcomponent extends AndroidInjector<SquareDanceActivity> {
        @Subcomponent.Factory
        interface SquareDanceActivitySubcomponentFactory extends AndroidInjector.Factory<SquareDanceActivity> {
        }
    }
}
