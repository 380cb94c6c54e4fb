/*
 * Main-process boot task, scheduled between the appCreateBegin stage and the appCreateEnd
 * deadline, that starts AppsFlyer tracking. action calls run(), and execute does the work. It
 * passes the device's ANDROID_ID to the SDK, turns off IMEI collection and starts tracking for the
 * application.
 */
package com.ss.android.ugc.live.app.initialization.tasks2;

import android.app.Application;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(
        constrains = "mainProcess",
        stage = "appCreateBegin",
        deadline = "appCreateEnd",
        track = "rapid-compute"
)
public class AppsFlyerTask extends BootTask implements Trigger {

    private Application application;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        startAppsFlyer(this.application);
    }

    public AppsFlyerTask(Application application) {
        this.application = application;
    }

    private void startAppsFlyer(Application app) {
        // Any exception from the settings read or from the SDK is dropped, so a tracking failure
        // never escapes into app startup.
        try {
            String androidId = Settings.Secure.getString(
                    app.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            AppsFlyerLib.getInstance().setAndroidIdData(androidId);
            //关闭IMEI的默认采用，false表示关闭，true表示开启
            AppsFlyerLib.getInstance().setCollectIMEI(false);

            AppsFlyerLib.getInstance().startTracking(app, "YOUR_APPSFLYER_DEV_KEY");
        } catch (Exception e) {
            //ignore
        }
    }
}
