/*
 * Configures account token handling once per process. A double-checked volatile flag guards a
 * single build of a token config that refreshes every ten minutes and forwards token events and
 * durations to the app's event logger and monitor. The config also lists the hosts to use, and is
 * then handed with the context to PushRecheckDialogConfig.initialize.
 */
package com.ss.android.ugc.core.network;

import android.content.Context;

import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.ss.android.account.token.PushRecheckDialogConfig;
import com.ss.android.account.token.TokenConfig;
import com.ss.android.account.token.TokenEventListener;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountTokenInitializer {

    public static void initialize(Context context) {
        // Unsynchronized fast path: the flag is volatile, so a true value written inside the lock
        // is visible here without locking.
        if (initialized) {
            return;
        }
        synchronized (AccountTokenInitializer.class) {
            if (initialized) {
                return;
            }

            // 10 * 60 * 1000L is 600,000 ms, ten minutes; the L suffix keeps the product a long.
            TokenConfig tokenConfig = new TokenConfig()
                    .setUpdateInterval(10 * 60 * 1000L)
                    .setTokenSign(false)
                    .setMonitor(new TokenEventListener() {
                        @Override
                        public void onEvent(String event, JSONObject extra) {
                            // Each token event is logged under its own name, with the whole extra
                            // JSON as one string parameter.
                            V3Utils.newEvent().put("data_param", extra.toString()).submit(event);
                        }

                        @Override
                        public void monitorDuration(String serviceName, JSONObject time, JSONObject category) {
                            MonitorUtils.monitorDuration(serviceName, time, category);
                        }
                    });
            tokenConfig.setBeatHost("https://api.app-intl.example");
            List<String> hostList = new ArrayList<>();
            hostList.add("svc-global.example");
            hostList.add("app-intl.example");
            tokenConfig.addHostList(hostList);
            PushRecheckDialogConfig.initialize(context, tokenConfig);

            // The flag is set only after the config has been handed off, so an exception above
            // leaves it false and a later call retries.
            initialized = true;
        }
    }

    private volatile static boolean initialized = false;

    private AccountTokenInitializer() {

    }
}
