/*
 * Builds the Dagger subcomponent that injects NotificationSubPageActivity using
 * NotificationSubPageModule and the parent graph.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.notice.ui.sub.NotificationSubPageActivity;
import com.ss.android.ugc.live.notice.ui.sub.NotificationSubPageModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here lets any parent component that includes this module create it; the
 * abstract class itself cannot be instantiated.
 */
@Module(subcomponents = {NotificationSubPageActivityModule.NotificationSubPageActivitySubcomponent.class})
public abstract class NotificationSubPageActivityModule {

    @PerActivity
    @Subcomponent(modules = {NotificationSubPageModule.class})
    public interface NotificationSubPageActivitySubcomponent extends AndroidInjector<NotificationSubPageActivity> {
        // create(activity) builds a fresh subcomponent bound to that activity, and calling inject
        // on the result fills its @Inject members.
        @Subcomponent.Factory
        interface NotificationSubPageActivitySubcomponentFactory
                extends AndroidInjector.Factory<NotificationSubPageActivity> {
        }
    }
}
