/*
 * Registers Dagger Android injectors for the grant dialogs and pages, each in fragment scope.
 * RelationGrantDialog, AccountGrantDialog and VcdGrantPageFragment get VcdGrantViewModelModule in
 * their subcomponent, so they can obtain VcdGrantViewModel from the view-model map.
 */
package com.ss.android.ugc.live.vcdgrant.module

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.vcdgrant.ui.AccountGrantDialog
import com.ss.android.ugc.live.vcdgrant.ui.FansGuidanceFragment
import com.ss.android.ugc.live.vcdgrant.ui.RelationGrantDialog
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantPageFragment
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantSyncCloseFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class VcdGrantFragmentModule {


    @PerFragment
    @ContributesAndroidInjector(modules = [(VcdGrantViewModelModule::class)])
    abstract fun contributeVcdRelationGrantDialog(): RelationGrantDialog


    @PerFragment
    @ContributesAndroidInjector(modules = [(VcdGrantViewModelModule::class)])
    abstract fun contributeVcdAccountGrantDialog(): AccountGrantDialog


    /**
     * No modules are given here, so this subcomponent lacks the view-model binding that the
     * dialogs receive.
     */
    @PerFragment
    @ContributesAndroidInjector
    abstract fun contributeHsDyGrantTransferFansFragment(): FansGuidanceFragment




    @PerFragment
    @ContributesAndroidInjector(modules = [(VcdGrantViewModelModule::class)])
    abstract fun contributeHsDyGrantRelationFragment(): VcdGrantPageFragment


    /**
     * Like the fans fragment, this one gets no view-model module.
     */
    @PerFragment
    @ContributesAndroidInjector()
    abstract fun contributeHsDyGrantCloseSyncFragment(): VcdGrantSyncCloseFragment








}
