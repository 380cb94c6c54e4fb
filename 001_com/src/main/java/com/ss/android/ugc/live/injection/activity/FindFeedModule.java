/*
 * Declares by hand an activity-scoped subcomponent that injects FindFeedActivity using the
 * newdiscovery FindFeedModule. Installing this module lets a component inject Factory2 and create
 * that subcomponent with the activity bound.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FindFeedModule.FindFeedSubcomponent.class)
public abstract class FindFeedModule {

    @PerActivity
    @Subcomponent(
            modules = {
                    com.ss.android.ugc.live.newdiscovery.feed.di.FindFeedModule.class
            }
    )
    public interface FindFeedSubcomponent extends AndroidInjector<FindFeedActivity> {
        @Subcomponent.Factory
        interface Factory2 extends AndroidInjector.Factory<FindFeedActivity> {
        }
    }
}
