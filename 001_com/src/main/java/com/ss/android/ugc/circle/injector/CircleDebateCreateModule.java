/*
 * Registers a per-activity subcomponent that injects CircleDebateCreateActivity from the debate
 * creation activity module, so any graph including this module can create it.
 */
package com.ss.android.ugc.circle.injector;

import com.ss.android.ugc.circle.debate.create.ui.CircleDebateCreateActivity;
import com.ss.android.ugc.core.di.scope.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleDebateCreateModule.CircleDebateCreateSubcomponent.class)
public abstract class CircleDebateCreateModule {

    @PerActivity
    @Subcomponent(modules = com.ss.android.ugc.circle.debate.create.di.CircleDebateCreateActivityModule.class)
    public interface CircleDebateCreateSubcomponent extends AndroidInjector<CircleDebateCreateActivity> {

        /**
         * The factory takes the activity instance and returns a subcomponent bound to it.
         */
        @Subcomponent.Factory
        public interface CircleDebateCreateSubcomponentFactory extends AndroidInjector.Factory<CircleDebateCreateActivity>{}
    }
}
