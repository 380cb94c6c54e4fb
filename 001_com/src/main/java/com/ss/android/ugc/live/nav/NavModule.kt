/*
 * A Dagger module that supplies application-scoped navigation objects and pulls in CellModule's
 * providers. It returns the ad policy as a SideNavImpl. It also builds the red point manager with
 * its fixed set of keys already registered. Those keys cover the nav tree (messages, more,
 * settings) and the main and mine tabs.
 */
package com.ss.android.ugc.live.nav

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.nav.AdPolicy
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.live.nav.cell.CellModule
import com.ss.android.ugc.live.nav.redpoint.RedPointManagerImpl
import dagger.Module
import dagger.Provides

@Module(includes = [CellModule::class])
class NavModule
{
    // Scoped per application, so every injection point shares this one policy, which
    // PageCellActivity reads through isSideNav.
    @PerApplication
    @Provides
    internal fun provideINavAb(): AdPolicy
    {
        return SideNavImpl()
    }

    @PerApplication
    @Provides
    internal fun provideIRedPointManager(): RedPointManager
    {
        // Keys are registered at creation, so any later lookup of these keys finds them in place.
        // The order follows the key names, starting with ROOT and then each nav branch and its
        // children.
        return RedPointManagerImpl().apply {
            put(RedPointKeys.ROOT)
            put(RedPointKeys.RP_NAV)
            put(RedPointKeys.RP_NAV_MSG)
            put(RedPointKeys.RP_NAV_MORE)
            put(RedPointKeys.RP_NAV_SETTING)
            put(RedPointKeys.RP_NAV_SETTING_BIND_PHONE)
            put(RedPointKeys.RP_NAV_MSG_IM)
            put(RedPointKeys.RP_NAV_MSG_MSG)
            put(RedPointKeys.RP_NAV_MSG_MSG_POINT)
            put(RedPointKeys.RP_NAV_MSG_MSG_NUM)

            put(RedPointKeys.RP_MAIN)
            put(RedPointKeys.RP_MAIN_FOLLOW)
            put(RedPointKeys.RP_MINE)
            put(RedPointKeys.RP_MINE_WALLET)
            put(RedPointKeys.RP_MINE_SETTING)
        }

    }
}
