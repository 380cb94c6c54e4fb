/*
 * Dagger module whose ContributesAndroidInjector method has Dagger generate an injector for
 * DetailPlayerPureWidget.
 */
package com.ss.android.ugc.live.detail.player.widget

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface PureWidgetModule {

    @ContributesAndroidInjector
    fun provideDetailPlayerPureWidget(): DetailPlayerPureWidget

}
