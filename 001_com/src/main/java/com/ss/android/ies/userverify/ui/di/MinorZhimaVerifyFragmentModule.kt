/*
 * Has Dagger generate a per-fragment subcomponent injector for MinorZhimaVerifyFragment that
 * includes MinorVerifyModule, so the fragment can get its view model.
 */
package com.ss.android.ies.userverify.ui.di

import com.ss.android.ies.userverify.ui.minorcontrol.MinorZhimaVerifyFragment
import com.ss.android.ugc.core.di.scope.PerFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MinorZhimaVerifyFragmentModule {
    @PerFragment
    @ContributesAndroidInjector(modules = [MinorVerifyModule::class])
    abstract fun contributeMinorZhimaVerifyFragment(): MinorZhimaVerifyFragment
}
