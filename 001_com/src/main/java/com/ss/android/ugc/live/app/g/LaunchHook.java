/*
 * Launch hook that adds two entry points to AppLog's session callbacks: a main launch and a schema
 * launch, each given the intent and a context.
 */
package com.ss.android.ugc.live.app.g;

import android.content.Context;
import android.content.Intent;

import com.ss.android.common.applog.AppLog;

public interface LaunchHook extends AppLog.ILogSessionHook {
    void mainLaunch(Intent launchIntent, Context context);

    void schemaLaunch(Intent intent, Context context);
}
