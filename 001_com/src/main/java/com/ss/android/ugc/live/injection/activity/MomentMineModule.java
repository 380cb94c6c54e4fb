/*
 * Registers a per-activity Dagger subcomponent that injects MomentMineActivity with bindings from
 * MomentMineBindingModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.moment.mine.MomentMineBindingModule;
import com.ss.android.ugc.live.moment.mine.ui.MomentMineActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MomentMineModule.MomentMineSubcomponent.class})
public abstract class MomentMineModule {
    @PerActivity
    @Subcomponent(modules = {
            MomentMineBindingModule.class
    })
    public interface MomentMineSubcomponent extends AndroidInjector<MomentMineActivity> {

        // The factory adds no methods of its own; the inherited create takes the activity and
        // returns an injector whose inject fills that activity's fields.
        @Subcomponent.Factory
        interface MomentMineSubcomponentFactory extends AndroidInjector.Factory<MomentMineActivity> {
        }


    }
}
