/*
 * Registers a per-activity Dagger subcomponent that injects HsDyAuthActivity, whose graph draws on
 * VcdGrantViewModelModule and the parent component.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.vcdgrant.ui.HsDyAuthActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = HsDyAuthModule.HsDyAuthSubcomponent.class)
public abstract class HsDyAuthModule {
    @PerActivity
    @Subcomponent(modules = {
            com.ss.android.ugc.live.vcdgrant.module.VcdGrantViewModelModule.class
    })
    public interface HsDyAuthSubcomponent extends AndroidInjector<HsDyAuthActivity> {
        // Dagger generates the implementation of this factory; its create method binds the given
        // activity and returns the injector for it.
        @Subcomponent.Factory
        interface HsDyAuthSubcomponentFactory extends AndroidInjector.Factory<HsDyAuthActivity> { }
    }


}
