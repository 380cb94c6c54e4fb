/*
 * Gives start-up code one place to ask whether privacy consent is in force and to record it.
 * Framework callbacks pass through its hook methods: providers, receivers and activities are
 * tested one at a time. Lifecycle callbacks are handed in, and the one returned may be a different
 * object. Consent is marked for this process or across processes.
 */
package com.ss.android.ugc.core.depend.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The "privacy absolute" start mode: until the user accepts the privacy policy, the app keeps
 * its components from running.
 */
public interface PrivacyAbsoluteService {

    boolean intoPrivacyAbsoluteABTest();

    boolean hookForAbsolutePrivacyControl();

    String getNewUserSchema();

    void setNewUserSchema(String schema);

    void executeLaunch(Context context);

    boolean isPrivacyAbsoluteContentProivder(Object contentProvider);

    boolean isPrivacyAbsoluteBroadcastReceiver(Object broadcastReceiver);

    boolean isPrivacyAbsoluteActivity(Activity activity);

    void registerPrivacyAbsoluteReceiver(Context context);

    Application.ActivityLifecycleCallbacks hookRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    Application.ActivityLifecycleCallbacks hookUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    void syncPrivacyAllowedMultiProcess();

    void markPrivacyAllowedMultiProcess();

    void markPrivacyAllowed();

    void markPrivacyAllowed(boolean disableInnerPrivacyDialog);

    boolean isPrivacyAllowed();
}
