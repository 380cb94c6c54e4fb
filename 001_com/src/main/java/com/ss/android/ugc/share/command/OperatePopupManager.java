/*
 * Fetches an operational popup from the server and shows it as a web dialog over the current
 * activity, holding it back when it cannot be shown yet. checkEnterPopup requests the popup on an
 * IO thread and handles the result on the main thread. It passes any message that has both a name
 * and a URL to showPopup. showPopup shows the dialog only when the current activity is a
 * FragmentActivity and the splash status is not 1; otherwise it stores the message in the static
 * pendingPopup. onActivityResumed retries that stored message on each resume, and every outcome is
 * reported through V3Utils events.
 */
package com.ss.android.ugc.share.command;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.share.api.EnterPopupApi;
import com.ss.android.ugc.share.model.PopupMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class OperatePopupManager {

    /**
     * Single slot for a popup that could not be shown yet, so a newer held message replaces an
     * older one. showPopup clears it once it attempts a display, including when the URL is empty
     * or the dialog throws.
     */
    private static PopupMessage pendingPopup;

    public static void onActivityResumed() {
        showPopup(pendingPopup);
        // This check runs after showPopup, which nulls pendingPopup when it gets past the activity
        // and splash checks. So the reuse event is submitted only when the message is still held
        // after the retry.
        if (pendingPopup != null) {
            ActivityMonitor activityMonitor = GraphProvider.combinationGraph().activityMonitor();
            Activity curActivity = activityMonitor.topActivity();
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                    .put("name", pendingPopup.getPopupName())
                    .putif(curActivity != null, event -> {
                        event.put("activity_name",curActivity.getComponentName());
                    })
                    .put("activity_status", activityMonitor.currentActivityState())
                    .submit("new_operate_popup_reuse");
        }
    }

    private static void showPopup(final PopupMessage message) {
        if (message != null) {
            // The dialog is attached to currentActivity, while the failure event below reports
            // topActivity. A splash status of exactly 1 counts as running, and any other value
            // lets the popup through.
            Activity mAct = GraphProvider.combinationGraph().activityMonitor().currentActivity();
            boolean isSplashRunning = GraphProvider.combinationGraph().provideISplashInteractManager().currentSplashStatus() == 1;
            if (mAct instanceof FragmentActivity && !isSplashRunning) {
                // An empty URL skips the dialog but still reaches the clearing line below, so such
                // a message is dropped rather than held for a later resume.
                if (!TextUtils.isEmpty(message.getUrl())) {
                    // Any exception from creating or showing the dialog is reported as
                    // pop_web_load_failed, and the message is not kept for a retry.
                    try {
                        AppDialogFragment dialogFragment = GraphProvider.combinationGraph()
                                .provideIWebService()
                                .createWebDialogFragment(message.getUrl(), message.getPopupName());
                        dialogFragment.show(((FragmentActivity) mAct).getSupportFragmentManager(), "CommandShowDialog");
                        // getDialog() is called only at ON_RESUME, by which time the
                        // DialogFragment has built its dialog. listenerAttached keeps the dismiss
                        // listener from being set again on later resumes.
                        dialogFragment.getLifecycle().addObserver(new LifecycleObserver() {

                            private boolean listenerAttached;

                            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                            public void onResume() {
                                if (!listenerAttached) {
                                    dialogFragment.getDialog().setOnDismissListener(dialog -> {

                                    });
                                    listenerAttached = true;
                                }

                            }
                        });
                        // The two success events carry the popup name under different keys:
                        // popup_name for the rd_ event and name for the other.
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                                .put("popup_name", message.getPopupName())
                                .submit("rd_new_operate_pre_popup");

                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                                .put("name", message.getPopupName())
                                .submit("new_operate_popup_window");
                    } catch (Exception e) {
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                                .put("popup_name", message.getPopupName())
                                .put("reason", "pop_web_load_failed")
                                .submit("rd_new_operate_pre_popup_fail");
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                                .put("name", message.getPopupName())
                                .put("reason", "pop_web_load_failed")
                                .submit("new_operate_popup_window_fail");
                    }
                }
                pendingPopup = null;
            } else {
                // The splash check is tested first, so when the activity check and the splash
                // check both fail, the splash reason is the one reported.
                String reason = null;
                if (isSplashRunning) {
                    reason = "splash is showing, so hold";
                } else {
                    reason = "activity is null, so hold.";
                }

                ActivityMonitor activityMonitor = GraphProvider.combinationGraph().activityMonitor();
                Activity curActivity = activityMonitor.topActivity();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                        .put("name", message.getPopupName())
                        .put("reason", reason)
                        .putif(curActivity != null, event -> {
                            event.put("activity_name",curActivity.getComponentName());
                        })
                        .put("activity_status", activityMonitor.currentActivityState())
                        .submit("new_operate_popup_window_fail");
                // Held for onActivityResumed to retry, overwriting any message held earlier.
                pendingPopup = message;
            }
        }
    }

    /**
     * forceRefresh is sent to the API as 1 or 0, and type is passed through unchanged. Each call
     * makes a new request, and the result is handled on the main thread.
     */
    public static void checkEnterPopup(boolean forceRefresh, String type) {
        GraphProvider.binding(NetworkComponent.class)
                .retrofit()
                .create(EnterPopupApi.class)
                .getPopupMessage(new HashMap<>(), forceRefresh ? 1 : 0, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(popupMessageResponse -> popupMessageResponse.data)
                .subscribe(message -> {
                    // A message missing a name or a URL is neither shown nor stored in
                    // pendingPopup. The data event after this branch is still submitted for every
                    // response.
                    if (TextUtils.isEmpty(message.getPopupName()) || TextUtils.isEmpty(message.getUrl())) {
                    } else {
                        V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("popup_name", message.getPopupName())
                                .submit("rd_receive_popup_response");
                        showPopup(message);
                    }
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("popup_name", message.getPopupName())
                            .put("popup_url", message.getUrl())
                            .submit("rd_receive_popup_response_data");
                    ALogWrapper.d("PopupPoll", "success message " + message);
                }, throwable -> {
                    // ApiServerException is reported under rd_receive_popup_response_api_error.
                    // Any other throwable is reported as message_model_fetch_failed under two
                    // events.
                    if (!(throwable instanceof ApiServerException)) {
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                                .put("reason", "message_model_fetch_failed")
                                .submit("new_operate_popup_window_fail");
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                                .put("reason", "message_model_fetch_failed")
                                .submit("rd_receive_popup_response_fail");
                        ALogWrapper.d("PopupPoll", "error message exception " + throwable);
                    } else {
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                                .put("reason", "message_model_api_error")
                                .submit("rd_receive_popup_response_api_error");
                        ALogWrapper.d("PopupPoll", "error message api " + throwable);
                    }
                });
    }
}
