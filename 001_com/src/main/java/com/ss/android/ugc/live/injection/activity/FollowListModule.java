/*
 * Declares an activity-scoped subcomponent that injects FollowListActivity from
 * NoticeDiModuleBase. Installing this module exposes its Factory2, and each create call binds one
 * activity and gives it fresh @PerActivity instances.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.notice.di.NoticeDiModuleBase;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FollowListModule.FollowListSubcomponent.class)
public abstract class FollowListModule {

    @PerActivity
    @Subcomponent(
            modules = {NoticeDiModuleBase.class}
    )
    public interface FollowListSubcomponent extends AndroidInjector<FollowListActivity> {
        @Subcomponent.Factory
        interface Factory2 extends AndroidInjector.Factory<FollowListActivity> {
        }
    }

}
