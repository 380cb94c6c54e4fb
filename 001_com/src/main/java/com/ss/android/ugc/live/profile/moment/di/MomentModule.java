/*
 * Registers a fragment-scoped Dagger subcomponent that injects UserCircleEventFragment. It
 * combines the circle-join, event data and event adapter bindings, so each injected fragment gets
 * its own graph that supplies its repository, view model and adapter.
 */
package com.ss.android.ugc.live.profile.moment.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.join.di.CircleJoinModule;
import com.ss.android.ugc.live.profile.moment.ui.UserCircleEventFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {MomentModule.UserCircleSubcomponent.class})
public abstract class MomentModule {

    @PerFragment
    @Subcomponent(modules = {
            CircleJoinModule.class,
            UserCircleEventDataModule.class,
            UserCircleEventAdapterModule.class
    })
    public interface UserCircleSubcomponent extends AndroidInjector<UserCircleEventFragment> {
        // dagger-android uses this factory to build a new subcomponent instance for each fragment
        // it injects.
        @Subcomponent.Factory
        interface UserCircleSubcomponentFactory extends AndroidInjector.Factory<UserCircleEventFragment> {}
    }
}
