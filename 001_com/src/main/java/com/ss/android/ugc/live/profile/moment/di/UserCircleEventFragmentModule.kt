/*
 * Generates a fragment-scoped subcomponent that injects UserCircleEventFragment, combining circle
 * join bindings with this screen's data and adapter modules, while CircleJoinDialogModule is
 * included at the parent module level.
 */
package com.ss.android.ugc.live.profile.moment.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.community.join.di.CircleJoinDialogModule
import com.ss.android.ugc.live.community.join.di.CircleJoinModule
import com.ss.android.ugc.live.profile.moment.ui.UserCircleEventFragment
import dagger.ContributesAndroidInjector
import dagger.Module

@Module(
    includes = [
        CircleJoinDialogModule::class
    ]
)
abstract class UserCircleEventFragmentModule {
    @PerFragment
    @ContributesAndroidInjector(
        modules = [CircleJoinModule::class,
            UserCircleEventDataModule::class,
            UserCircleEventAdapterModule::class])
    abstract fun contributeUserCircleEventFragment(): UserCircleEventFragment
}
