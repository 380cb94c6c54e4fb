/*
 * A Dagger module that wires the navigation cell data layer. The Retrofit API is created once from
 * the ServiceFactory. It feeds NavCellDataRepository together with the user center, Gson and minor
 * status manager. That one CellItemSource is then shared by two services. NavCellService is backed
 * by NavCellManager2, and MineCellService by NavCellManager, which also takes the FireNumCache.
 * Every binding is PerApplication, so both services see the same repository instance.
 */
package com.ss.android.ugc.live.nav.cell

import com.google.gson.Gson
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.main.bubble.BubbleController
import com.ss.android.ugc.live.main.navigation.FireNumCache
import com.ss.android.ugc.live.nav.cell.data.CellItemSource
import com.ss.android.ugc.live.nav.cell.data.INavCellApi
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCellDataRepository
import com.ss.android.ugc.live.nav.cell.data.NavCellManager
import com.ss.android.ugc.live.nav.cell.data.NavCellManager2
import com.ss.android.ugc.live.nav.cell.data.NavCellService
import dagger.Module
import dagger.Provides

@Module
class CellModule
{
    @PerApplication
    @Provides
    internal fun provideINavCellApi(retrofit: ServiceFactory): INavCellApi
    {
        // Builds the Retrofit implementation of INavCellApi once per application scope.
        return retrofit.create(INavCellApi::class.java)
    }

    @PerApplication
    @Provides
    internal fun provideINavCellRepository(
        userCenter: IUserCenter,
        api: INavCellApi,
        gson: Gson,
        minorControlService: MinorStatusManager
    ): CellItemSource
    {
        return NavCellDataRepository(userCenter, api, gson, minorControlService)
    }

    @PerApplication
    @Provides
    internal fun provideINavCellService(
        rep: CellItemSource,
        userCenter: IUserCenter,
        minorControlService: MinorStatusManager,
        bubbleManager: BubbleController
    ): NavCellService
    {
        // Gets the same repository instance as the mine cell service below.
        return NavCellManager2(
            rep, userCenter, minorControlService, bubbleManager
        )
    }

    @PerApplication
    @Provides
    internal fun provideIMineCellService(
        rep: CellItemSource,
        userCenter: IUserCenter,
        minorControlService: MinorStatusManager,
        bubbleManager: BubbleController,
        firNumCache: FireNumCache
    ): MineCellService
    {
        // Unlike NavCellManager2, this one also gets the FireNumCache.
        return NavCellManager(
            rep, userCenter, minorControlService, bubbleManager, firNumCache
        )
    }

}
