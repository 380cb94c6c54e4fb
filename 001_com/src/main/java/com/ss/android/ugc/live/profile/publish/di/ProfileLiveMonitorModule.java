/*
 * Dagger module binding LiveStatus to a new LiveStatusImpl; the @PerApplication scope lets a
 * component holding that scope share one instance.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.profile.publish.live.LiveStatus;
import com.ss.android.ugc.live.profile.publish.live.LiveStatusImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileLiveMonitorModule {

    @Provides
    @PerApplication
    LiveStatus provideProfileLiveMonitor() {
        return new LiveStatusImpl();
    }

}
