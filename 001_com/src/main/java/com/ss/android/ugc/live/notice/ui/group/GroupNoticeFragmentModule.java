/*
 * A Dagger module whose ContributesAndroidInjector method creates a PerFragment-scoped
 * subcomponent. That subcomponent injects GroupNoticeFragment using the notification view-holder
 * and notice-fragment modules.
 */
package com.ss.android.ugc.live.notice.ui.group;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.di.NoticeFragmentModule;
import com.ss.android.ugc.live.notice.di.NotificationViewHolderModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class GroupNoticeFragmentModule {
    @PerFragment
    @ContributesAndroidInjector(modules = {NotificationViewHolderModule.class, NoticeFragmentModule.class})
    public abstract GroupNoticeFragment contributeGroupNoticeFragment();
}
