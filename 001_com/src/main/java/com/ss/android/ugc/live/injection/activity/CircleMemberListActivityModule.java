/*
 * Registers a per-activity subcomponent that injects CircleMemberListActivity with the bindings of
 * CircleMemberModule. The nested factory takes the activity instance and creates one subcomponent
 * for it, so @PerActivity values last as long as that subcomponent.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity;
import com.ss.android.ugc.live.community.commumembers.di.CircleMemberModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {CircleMemberListActivityModule.CircleMemberListComponent.class}
)

public abstract class CircleMemberListActivityModule {
		@PerActivity
    @Subcomponent(
        modules = {CircleMemberModule.class}
    )
    public interface CircleMemberListComponent
        extends AndroidInjector<CircleMemberListActivity> {
        @Subcomponent.Factory
        interface CircleMemberListComponentFactory
            extends AndroidInjector.Factory<CircleMemberListActivity> { }
    }
}
