/*
 * Dagger module that generates an Android injector subcomponent for each of three flash fragments.
 * Each subcomponent is scoped PerFragment and installs FlashModule, so those fragments get their
 * dependencies through AndroidInjection.
 */
package com.ss.android.ugc.live.flash.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankDialogFragment
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankFragment
import com.ss.android.ugc.live.flash.sendgetflame.FlashSendFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FlashFragmentModule {

    @PerFragment
    @ContributesAndroidInjector(modules = arrayOf(FlashModule::class))
    abstract fun providFlashRankFragment(): FlashRankFragment

    @PerFragment
    @ContributesAndroidInjector(modules = arrayOf(FlashModule::class))
    abstract fun provideFlashRankPannel(): FlashSendFragment


    @PerFragment
    @ContributesAndroidInjector(modules = arrayOf(FlashModule::class))
    abstract fun provideFlashRankPannelDialog(): FlashRankDialogFragment
}
