/*
 * Reports whether Huawei Mobile Services can be used. It takes the shared client from ApiClientMgr
 * and checks service availability against a required version. Any exception, or a missing client,
 * gives false.
 */
package com.huawei;

import android.content.Context;

import com.bytedance.common.utility.reflect.Reflect;
import com.huawei.android.hms.agent.common.ApiClientMgr;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class HMSUtils {
    public static boolean isHMSAvailable(Context context) {
        try {
            HuaweiApiClient apiClient = ApiClientMgr.INST.getApiClient();
            if (apiClient == null) {
                return false;
            }
            // Required HMS version, read reflectively from the client when possible
            int requiredVersion = 20601000;
            // If the reflective call fails, the default version is kept.
            try {
                requiredVersion = (Integer) Reflect.on(apiClient).call("b").get();
            } catch (Throwable ignored) {
            }
            int availability = HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context, requiredVersion);
            // A result of 0 gives true. A nonzero code the user cannot resolve also gives true, so
            // only user-resolvable codes return false.
            if (availability == 0 || !HuaweiApiAvailability.getInstance().isUserResolvableError(availability)) {
                return true;
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }
}
