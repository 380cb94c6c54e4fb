/*
 * Registers a per-activity subcomponent for CircleDebateListActivity that lists no modules of its
 * own, so apart from the activity itself, every binding it uses must come from the parent graph.
 */
package com.ss.android.ugc.circle.injector;

import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateListActivity;
import com.ss.android.ugc.core.di.scope.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleDebateListModule.CircleDebateListSubcomponent.class)
public abstract class CircleDebateListModule {
    @PerActivity
    @Subcomponent
    public interface CircleDebateListSubcomponent extends AndroidInjector<CircleDebateListActivity> {

        @Subcomponent.Factory
        public interface CircleDebateListSubcomponentFactory extends AndroidInjector.Factory<CircleDebateListActivity>{}
    }
}
