/*
 * Opens MobileActivity with flow_type 14, the caller's params and the given request code.
 */
package com.ss.android.ugc.livemobile;

import android.app.Activity;

import com.ss.android.ugc.livemobile.utils.Navigation;
import com.ss.android.ugc.livemobile.ui.MobileActivity;

import java.util.Map;

public final class VerifyIdLauncher {
    public static void startVerifyID(Activity activity, int requestCode, Map<String, String> params) {
        Navigation.Launcher.from(activity)
                .to(MobileActivity.class)
                .arg("flow_type", 14)
                .arg(params)
                .request(requestCode)
                .slide();
    }
}
