/*
 * Declares an activity-scoped subcomponent that injects FollowRequestsActivity, created through
 * its Factory2.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.notice.ui.followrequests.FollowAdapterModule;
import com.ss.android.ugc.live.notice.ui.followrequests.FollowRequestsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FollowRequestsModule.FollowRequestsSubcomponent.class)
public abstract class FollowRequestsModule {

    /**
     * The followrequests FollowRequestsModule is named in full because here the simple name means
     * this enclosing class; FollowAdapterModule is installed beside it in the same scope.
     */
    @PerActivity
    @Subcomponent(
            modules = {
                    com.ss.android.ugc.live.notice.ui.followrequests.FollowRequestsModule.class, FollowAdapterModule.class
            }
    )
    public interface FollowRequestsSubcomponent extends AndroidInjector<FollowRequestsActivity> {
        @Subcomponent.Factory
        interface Factory2 extends AndroidInjector.Factory<FollowRequestsActivity> {
        }
    }

}
