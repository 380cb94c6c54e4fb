/*
 * Declares injectors for two fragments through Dagger's Android support; each fragment gets its
 * own fragment-scoped subcomponent built from the listed modules, while CircleJoinDialogModule is
 * included at the level of this module.
 */
package com.ss.android.ugc.live.moment.mine

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.community.join.di.CircleJoinDialogModule
import com.ss.android.ugc.live.community.join.di.CircleJoinModule
import com.ss.android.ugc.live.moment.mine.ui.MomentMineFragment
import com.ss.android.ugc.live.moment.mine.ui.MomentMineFragment2
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [CircleJoinDialogModule::class])abstract class MomentMineBindingModule{

    @PerFragment
    @ContributesAndroidInjector(
        modules = [MomentMineModule::class]
    )
    abstract fun contributeMomentMineFragment(): MomentMineFragment2

    @PerFragment
    @ContributesAndroidInjector(
        modules = [MomentMineModule::class, CircleJoinModule::class]
    )
    /**
     * Unlike MomentMineFragment2, this fragment's subcomponent also receives CircleJoinModule's
     * bindings.
     */
    internal abstract fun contributeCircleMineFragment(): MomentMineFragment

}
