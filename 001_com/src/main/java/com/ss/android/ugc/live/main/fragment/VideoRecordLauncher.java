/*
 * Opens the short-video recorder from two entry points. startLive and startLongLive first refuse
 * with a toast while a synthesis is running. openVideoRecorderIfAllowed then screens the current
 * user, and openVideoRecorder builds and applies the entrance request. The static
 * mHasGoVideoActivity flag is set by the entrance callback on success, is reset only through
 * setHasGoVideoActivity, and blocks further requests while true. The two starters differ in the
 * recording cap: a fixed 15000 for startLive, and the VIDEO_DURATION setting times 1000 for
 * startLongLive.
 */
package com.ss.android.ugc.live.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ActivityUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import java.util.HashMap;
import java.util.Map;

public class VideoRecordLauncher {
    /**
     * While true, openVideoRecorder returns without logging or requesting anything.
     */
    public static boolean mHasGoVideoActivity = false;

    /**
     * Asks the short-video function from the app graph whether a synthesis is ongoing and returns
     * the negation.
     */
    private static boolean isVideoSynthesisIdle() {
        return !((ShortVideoGraph)GraphProvider.graph()).shortVideoClient().getShortVideoFunction().isSynthOngoing();
    }

    public static void setHasGoVideoActivity(boolean hasGoVideoActivity) {
        mHasGoVideoActivity = hasGoVideoActivity;
    }

    public static void startLive(Context context, IUserCenter userCenter, Bundle arguments) {
        if (isVideoSynthesisIdle()) {
            openVideoRecorderIfAllowed(context, userCenter, 15000L, arguments);
            // Logged after the attempt whether or not the user check or the flag actually let the
            // recorder open.
            EventLogger.onEvent(context, "publish", "main");
        } else {
            IESUIUtils.displayToast(context, R.string.ktf);
        }

    }

    private static void openVideoRecorder(final Context context, long maxRecordingTime, Bundle arguments) {
        if (!mHasGoVideoActivity) {
            EventLogger.onEvent(context, "publish_video", "enter");
            ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph)GraphProvider.graph()).shortVideoClient().requestEnterVideoRecordActivity();
            // Zero or a negative cap leaves the request's recording time unset.
            if (maxRecordingTime > 0L) {
                request.setMaxRecordingTime(maxRecordingTime);
            }

            // arguments must not be null here. The tab name is passed on only in international
            // builds and only when it is non-empty.
            String tabName = arguments.getString("tab_name");
            if (AppConfig2.IS_I18N && !TextUtils.isEmpty(tabName)) {
                request.setEntranceTab(tabName);
            }

            // Only a successful entry sets the flag; the two failure callbacks leave it false, so
            // a later tap can try again.
            request.setEnterSource(2)
                    .setEventModule("bottom_tab")
                    .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                @Override
                public void onEnterFailed() {
                }

                @Override
                public void onEnterSuccess() {
                    if (!mHasGoVideoActivity) {
                        mHasGoVideoActivity = true;
                    }

                }

                @Override
                public void onCheckFailed(int code) {
                }
            }).apply(ActivityUtils.getActivity(context));
        }

    }

    public static boolean startLongLive(Context context, IUserCenter userCenter, Bundle arguments) {
        if (!isVideoSynthesisIdle()) {
            IESUIUtils.displayToast(context, R.string.ktf);
            return false;
        } else if (SettingKeys2.VIDEO_DURATION.getValue() * 1000L > 15000L) {
            Map<String, String> eventMap = new HashMap<>();
            // userCenter is dereferenced here, so it must not be null.
            eventMap.put("is_login", userCenter.isLogin() ? "login" : "logoff");
            eventMap.put("action_type", "press");
            EventLogger.onEventV3("camera", eventMap);
            openVideoRecorderIfAllowed(context, userCenter, SettingKeys2.VIDEO_DURATION.getValue() * 1000L, arguments);
            EventLogger.onEvent(context, "publish", "main");
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null user goes straight to the recorder, status 20 shows the iqt toast, and status 0 opens
     * the recorder; any other status does nothing and shows nothing.
     */
    private static void openVideoRecorderIfAllowed(Context context, IUserCenter userCenter, long maxRecordingTime, Bundle arguments) {
        IUser user = userCenter.currentUser();
        if (user == null) {
            openVideoRecorder(context, maxRecordingTime, arguments);
        } else if (user.getAllowVideoStatus() == 20) {
            IESUIUtils.displayToast(context, R.string.iqt);
        } else if (user.getAllowVideoStatus() == 0) {
            openVideoRecorder(context, maxRecordingTime, arguments);
        }

    }
}
