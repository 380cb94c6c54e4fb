/*
 * Has Dagger generate a fragment-scoped injector for NotificationSubPageFragment that installs the
 * notification view-holder and notice-fragment modules.
 */
package com.ss.android.ugc.live.notice.ui.sub

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.notice.di.NotificationViewHolderModule
import com.ss.android.ugc.live.notice.di.NoticeFragmentModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class NotificationSubPageModule {
    @PerFragment
    @ContributesAndroidInjector(modules = [NotificationViewHolderModule::class, NoticeFragmentModule::class])
    abstract fun contributeNotificationSubPageFragment(): NotificationSubPageFragment
}
