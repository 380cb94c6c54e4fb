/*
 * Registers CircleJoinDialog with Dagger's Android injector, giving each dialog a per-fragment
 * subcomponent that installs CircleJoinModule.
 */
package com.ss.android.ugc.live.community.join.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.community.join.ui.CircleJoinDialog

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CircleJoinDialogModule {

    @PerFragment
    @ContributesAndroidInjector(modules = [CircleJoinModule::class])
    abstract fun contributeCircleJoinDialogFragment() : CircleJoinDialog
}
