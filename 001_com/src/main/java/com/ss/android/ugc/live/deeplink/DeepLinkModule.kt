/*
 * Supplies one application-wide list of the three link handlers, each built with the shared
 * activity monitor, in a fixed order.
 */
package com.ss.android.ugc.live.deeplink

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.di.scope.PerApplication
import dagger.Module
import dagger.Provides

@Module
class DeepLinkModule {

    @PerApplication
    @Provides
    fun provideDeepLinkList(activityMonitor: ActivityMonitor): List<DeepLinkHandler> {
        return listOf(HuaweiDeepLinkHandler(activityMonitor),
                VivoDeepLinkHandler(activityMonitor),
                OppoDeepLinkHandler(activityMonitor))
    }
}
