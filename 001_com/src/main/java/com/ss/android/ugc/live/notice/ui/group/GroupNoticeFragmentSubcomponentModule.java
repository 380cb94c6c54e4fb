/*
 * Declares the Dagger subcomponent that injects GroupNoticeFragment, scoped PerFragment and built
 * from the notification view-holder and notice-fragment modules. Because it is listed in this
 * module's subcomponents, it becomes a child of whichever component installs the module, and that
 * component creates it through the nested factory.
 */
package com.ss.android.ugc.live.notice.ui.group;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.notice.di.NoticeFragmentModule;
import com.ss.android.ugc.live.notice.di.NotificationViewHolderModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {GroupNoticeFragmentSubcomponentModule.GroupNoticeFragmentSubcomponent.class})
public abstract class GroupNoticeFragmentSubcomponentModule {
    @PerFragment
    @Subcomponent(modules = {NotificationViewHolderModule.class, NoticeFragmentModule.class})
    public interface GroupNoticeFragmentSubcomponent extends AndroidInjector<GroupNoticeFragment> {
        @Subcomponent.Factory
        interface GroupNoticeFragmentSubcomponentFactory extends AndroidInjector.Factory<GroupNoticeFragment> {
        }
    }
}
