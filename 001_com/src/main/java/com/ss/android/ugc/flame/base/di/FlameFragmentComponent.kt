/*
 * Merges the rank, send and detail injection interfaces into one Dagger component. A single graph
 * built from these five modules can therefore inject every fragment, view holder and operator
 * those interfaces list.
 */
package com.ss.android.ugc.flame.base.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.flame.di.FlameFragmentModule
import com.ss.android.ugc.flame.di.FlameSendModule
import com.ss.android.ugc.flame.di.FlameViewHolderModule
import com.ss.android.ugc.flame.flameinfo.FlameInfoModule
import com.ss.android.ugc.flame.notify.FlameNotifyModule

import dagger.Component

/**
 * Bindings marked PerFragment are cached per component instance, so each built component keeps its
 * own APIs and view models.
 */
@PerFragment
@Component(modules = [FlameSendModule::class, FlameNotifyModule::class, FlameViewHolderModule::class, FlameInfoModule::class, FlameFragmentModule::class])
interface FlameFragmentComponent : FlameRankComponent, FlameSendComponent, FlameDetailComponent
