/*
 * Implements the hook that runs when the user quits the app. All eight collaborators arrive
 * through the constructor and are stored unchanged in final fields, so they stay fixed for the
 * life of the object. onAppQuit has an empty body and returns straight away.
 */
package com.ss.android.ugc.live.lancet2;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

/**
 * Told by the main activity when the user quits the app. No quit-time alert is configured in this
 * app, so quitting shows nothing.
 */
public class AlertManagerImpl implements IAlertManager {
    private final Context context;
    private final AppContext appContext;
    private final IFeedbackSettings feedbackSettings;
    private final ActivityMonitor activityMonitor;
    private final IFeedBackService feedBackService;
    private final AppVersionProvider appVersionProvider;
    private final FeedDataManager feedDataManager;
    private final DeviceIdMonitor deviceIdMonitor;

    /**
     * Takes every dependency as an argument rather than looking any up, so whoever builds it must
     * pass all eight in this order; no argument is checked for null.
     */
    public AlertManagerImpl(Context context, AppContext appContext, IFeedbackSettings feedbackSettings,
                            ActivityMonitor activityMonitor, IFeedBackService feedBackService,
                            AppVersionProvider appVersionProvider, FeedDataManager feedDataManager,
                            DeviceIdMonitor deviceIdMonitor) {
        this.context = context;
        this.appContext = appContext;
        this.feedbackSettings = feedbackSettings;
        this.activityMonitor = activityMonitor;
        this.feedBackService = feedBackService;
        this.appVersionProvider = appVersionProvider;
        this.feedDataManager = feedDataManager;
        this.deviceIdMonitor = deviceIdMonitor;
    }

    /**
     * Keeps no state and shows nothing, so calling it more than once has no further effect.
     */
    @Override
    public void onAppQuit() {
    }
}
