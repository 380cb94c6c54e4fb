/*
 * Dagger module binding ISpeedManager to an adapter over NetworkSpeedManager and BitRateConfig to
 * DefaultBitRateManager, both in PerApplication scope.
 */
package com.ss.android.ugc.live.player.di;

import android.content.Context;

import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.player.bitrate.DefaultBitRateManager;
import com.ss.android.ugc.networkspeed.NetworkSpeedManager;

import dagger.Module;
import dagger.Provides;

@Module
public class PlayerModule {
    @PerApplication
    @Provides
    public ISpeedManager provideSpeedManager() {
        // Speed is read from NetworkSpeedManager's static average, and video speed samples go to
        // its singleton instance.
        return new ISpeedManager() {
            @Override
            public double getSpeedInKBS() {
                return NetworkSpeedManager.getAverageSpeedInKBps();
            }

            @Override
            public void monitorVideoSpeed(double totalSpeed, double speedCount, long lastTimeStamp) {
                NetworkSpeedManager.getInstance().monitorVideoSpeed(totalSpeed, speedCount, lastTimeStamp);
            }
        };
    }

    @PerApplication
    @Provides
    public BitRateConfig provideIBitRateManager(Context context, ISpeedManager speedManager, ISettingService settingService) {
        // Each call builds a new manager, whose constructor starts loading stored settings at
        // once.
        return new DefaultBitRateManager(context, speedManager,settingService);
    }
}
