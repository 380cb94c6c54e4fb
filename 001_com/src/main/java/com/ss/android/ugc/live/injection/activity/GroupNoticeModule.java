/*
 * Registers a per-activity Dagger subcomponent that injects GroupNoticeActivity with bindings from
 * GroupNoticeFragmentModule and the parent component.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeFragmentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {GroupNoticeModule.GroupNoticeSubcomponent.class})
public abstract class GroupNoticeModule {
    @PerActivity
    @Subcomponent(modules = {GroupNoticeFragmentModule.class})
    public interface GroupNoticeSubcomponent extends AndroidInjector<GroupNoticeActivity> {
        // The factory's create takes the activity itself and binds it, so objects in this graph
        // can depend on that specific GroupNoticeActivity.
        @Subcomponent.Factory
        interface GroupNoticeSubcomponentFactory extends AndroidInjector.Factory<GroupNoticeActivity> {}
    }
}
