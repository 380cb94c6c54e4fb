/*
 * Declares an activity-scoped subcomponent that injects FollowRelationActivity from
 * NoticeDiModuleBase, the same module FollowListModule uses, though the two subcomponents never
 * share scoped instances. Its Factory2 creates one subcomponent per activity.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.notice.di.FollowRelationActivity;
import com.ss.android.ugc.live.notice.di.NoticeDiModuleBase;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FollowRelationModule.FollowRelationSubcomponent.class)
public abstract class FollowRelationModule {
    @PerActivity
    @Subcomponent(
            modules = {NoticeDiModuleBase.class}
    )
    public interface FollowRelationSubcomponent extends AndroidInjector<FollowRelationActivity> {
        @Subcomponent.Factory
        interface Factory2 extends AndroidInjector.Factory<FollowRelationActivity> {
        }
    }

}
