/*
 * Declares a subcomponent, scoped PerActivity and installing DebateUnionModule, that
 * dagger.android builds to inject a CircleDebateUnionActivity.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.debate.union.di.DebateUnionModule;
import com.ss.android.ugc.live.community.debate.union.ui.CircleDebateUnionActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {CircleDebateUnionModule.CircleDebateUnionSubcomponent.class})
public abstract class CircleDebateUnionModule {

    @PerActivity
    @Subcomponent(modules = DebateUnionModule.class)
    public interface CircleDebateUnionSubcomponent extends AndroidInjector<CircleDebateUnionActivity> {

        /**
         * Takes the activity to be injected and returns the subcomponent; scoped bindings then
         * live only as long as that subcomponent.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<CircleDebateUnionActivity> {
        }
    }
}
