/*
 * Dagger module that supplies the activity's CircleTools by building a CircleActionsPresenter from
 * the community activity and an injector for that presenter's members.
 */
package com.ss.android.ugc.live.community.tools.injection

import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.tools.CircleActionsPresenter
import com.ss.android.ugc.live.community.tools.CircleTools

import dagger.MembersInjector
import dagger.Module
import dagger.Provides

@Module
class CommunityToolsModule {
    @PerActivity
    @Provides
    fun provideCircleCommonOperator(injector: MembersInjector<CircleActionsPresenter>, activity: CommunityActivity): CircleTools {
        // Members are not injected here; the injector is passed into the constructor along with
        // the activity.
        return CircleActionsPresenter(injector, activity)
    }
}
