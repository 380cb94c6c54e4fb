/*
 * Registers Dagger bindings for the jedi detail player. The two ContributesAndroidInjector methods
 * generate injectors so the player and controller widgets can receive their dependencies, and the
 * Binds method puts DetailPlayerViewModel into the ViewModel map under its class key.
 */
package com.ss.android.ugc.live.detail.jedi.player

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.live.detail.jedi.player.ui.DetailPlayerControllerWidget
import com.ss.android.ugc.live.detail.jedi.player.ui.DetailPlayerWidget
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
interface DetailPlayerModule {

    @ContributesAndroidInjector
    fun provideDetailPlayerWidget(): DetailPlayerWidget

    @ContributesAndroidInjector
    fun provideDetailPlayerControllerWidget(): DetailPlayerControllerWidget

    @Binds
    @IntoMap
    @ViewModelKey(DetailPlayerViewModel::class)
    fun provideDetailPlayerViewModel(detailPlayerViewModel: DetailPlayerViewModel): ViewModel
}
