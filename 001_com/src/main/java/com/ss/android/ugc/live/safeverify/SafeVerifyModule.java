/*
 * Dagger module binding AccountVerifier. The provider builds a SafeVerifyCodeImpl from the app
 * context, activity monitor and device-id monitor, and its PerApplication scope asks the component
 * to reuse one instance.
 */
package com.ss.android.ugc.live.safeverify;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.account.AccountVerifier;

import dagger.Module;
import dagger.Provides;

@Module
public class SafeVerifyModule {

    @PerApplication
    @Provides
    public static AccountVerifier provideISaveVerifyCode(AppContext appInfo, ActivityMonitor activityMonitor, DeviceIdMonitor deviceIdMonitor){
        return  new SafeVerifyCodeImpl(appInfo,activityMonitor,deviceIdMonitor);
    }
}
