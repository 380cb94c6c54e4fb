/*
 * Records, for each outgoing request whose path is /hotsoon/settings/, whether its query lacks iid
 * or device_id. SettingServiceImpl installs it in start and reads the flags after the first fetch
 * to decide on a refetch. The flags are AtomicBooleans, so they can be written on one thread and
 * read on another.
 */
package com.ss.android.ugc.live.setting.model;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;

import java.util.concurrent.atomic.AtomicBoolean;

public class SettingsParamInterceptor implements Interceptor {
    private AtomicBoolean iidMissing = new AtomicBoolean(false);
    private AtomicBoolean deviceIdMissing = new AtomicBoolean(false);

    boolean isIidMissing() {
        return iidMissing.get();
    }

    boolean isDeviceIdMissing() {
        return deviceIdMissing.get();
    }

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        try {
            Uri uri = Uri.parse(chain.request().getUrl());
            if (TextUtils.equals(uri.getPath(), "/hotsoon/settings/")) {
                // Each matching request overwrites both flags, so they describe only the most
                // recent settings request.
                iidMissing.set(TextUtils.isEmpty(uri.getQueryParameter("iid")));
                deviceIdMissing.set(TextUtils.isEmpty(uri.getQueryParameter("device_id")));
            }
        } catch (Throwable ignore) {
            // ignore
        }
        // Parse failures are swallowed, and the request always proceeds unchanged.
        return chain.proceed(chain.request());
    }
}
