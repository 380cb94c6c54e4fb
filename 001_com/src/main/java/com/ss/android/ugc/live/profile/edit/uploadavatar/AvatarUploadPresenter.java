/*
 * Connects an Activity or AbsFragment host to an AvatarUploadDelegate and relays its result to the
 * caller's AvatarCallback. Each constructor stores the host and options, then bindCallback saves
 * the callback and image path and builds the delegate. startChooseAvatar starts the pick,
 * onActivityResult hands results to the delegate, and onUploadAvatar shows progress and starts a
 * UserStat event. uploadCallback then closes the dialog, forwards the outcome only while the view
 * is valid, and reports success or failure to MonitorManager and UserStat.
 */
package com.ss.android.ugc.live.profile.edit.uploadavatar;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.UserStat;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public class AvatarUploadPresenter implements AvatarUploadDelegate.AvatarUploadListener {

    /**
     * Set only by the Activity constructor; createHelper and isViewValid test it before fragment,
     * so it decides which host is used.
     */
    private Activity activity;
    /**
     * Set by both constructors; in the fragment case it is fragment.getActivity() taken at
     * construction and passed to the delegate.
     */
    private Activity hostActivity;
    private AbsFragment fragment;

    /**
     * Null makes startChooseAvatar call the no-argument onClickAvatarImage.
     */
    private String avatarImagePath;

    private UploadAvatarOptions uploadOptions;

    /**
     * May be null; results are then only reported to monitoring.
     */
    public AvatarPicker.AvatarCallback avatarCallBack;
    private AvatarUploadDelegate helper;
    /**
     * Given to the delegate in place of avatarCallBack, so metrics are sent even when the view is
     * gone or no caller callback is set.
     */
    private AvatarPicker.AvatarCallback uploadCallback = new AvatarPicker.AvatarCallback() {
        @Override
        public void onSuccess(AvatarUri avatarUri) {
            maybeDismissProgressDialog();
            if (avatarCallBack != null && isViewValid()) {
                avatarCallBack.onSuccess(avatarUri);
            }
            // Status 0 records a success sample for the error-rate metric; onFail sends 1 with
            // error details.
            MonitorManager.monitorStatusRate("hotsoon_avartar_upload_error_rate", 0, null);
            UserStat.onEventEnd(HotsoonUserScene.Profile.API, QualityStatReporter.actionInfo("avatar_upload"));

        }

        @Override
        public void onFail(Exception ex) {
            maybeDismissProgressDialog();

            if (avatarCallBack != null && isViewValid()) {
                avatarCallBack.onFail(ex);
            }
            int code;
            String error;
            // Server errors supply their own code and message; any other exception gets a code
            // from AppLog.checkHttpRequestException and its full stack trace as the message.
            if (ex instanceof ApiServerException) {
                code = ((ApiServerException) ex).getErrorCode();
                error = ((ApiServerException) ex).getErrorMsg();
            } else {
                code = AppLog.checkHttpRequestException(ex, null);
                final StringWriter sw = new StringWriter();
                final PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                error = sw.toString();
                pw.close();
            }
            JSONObject param = new JSONObject();
            // A failure while filling param is ignored so the metric is still sent.
            try {
                param.put("errorDesc", error);
                param.put("errorCode", code);
            } catch (Exception e) {

            }
            MonitorManager.monitorStatusRate("hotsoon_avartar_upload_error_rate", 1, param);
            // Ends the event started in onUploadAvatar, flagging whether ex counts as a network
            // error.
            UserStat.onEventEndWithError(HotsoonUserScene.Profile.API, "Reaction", QualityStatReporter.isNetWorkError(ex), error, QualityStatReporter.actionInfo("avatar_upload"));
        }

        // Cancel sends nothing to the caller or the metrics.
        @Override
        public void onCancel() {

        }
    };

    /**
     * Activity host: activity and hostActivity are the same object and fragment stays null.
     */
    public AvatarUploadPresenter(Activity activity, AvatarPicker.AvatarCallback callback, String imagePath, UploadAvatarOptions uploadAvatarOptions) {
        this.activity = activity;
        hostActivity = activity;
        this.uploadOptions = uploadAvatarOptions;
        bindCallback(callback, imagePath);
    }

    /**
     * Fragment host: activity stays null, so createHelper and isViewValid take the fragment
     * branch.
     */
    public AvatarUploadPresenter(AbsFragment fragment, AvatarPicker.AvatarCallback callback, String imagePath, UploadAvatarOptions uploadAvatarOptions) {
        this.fragment = fragment;
        hostActivity = fragment.getActivity();
        this.uploadOptions = uploadAvatarOptions;
        bindCallback(callback, imagePath);
    }

    /**
     * Must run after the host fields and uploadOptions are set, because createHelper reads them.
     */
    private void bindCallback(AvatarPicker.AvatarCallback callback, String imagePath) {
        avatarCallBack = callback;
        avatarImagePath = imagePath;
        createHelper();
    }

    /**
     * With neither host set, helper stays null and the methods that use it do nothing or return
     * false.
     */
    private void createHelper() {
        if (activity != null) {
            helper = new AvatarUploadDelegate(activity, null, uploadCallback, this, uploadOptions);
        } else if (fragment != null) {
            helper = new AvatarUploadDelegate(hostActivity, fragment, uploadCallback, this, uploadOptions);
        }
    }

    public void startChooseAvatar() {
        if (helper != null) {
            if (avatarImagePath != null) {
                helper.onClickAvatarImage(avatarImagePath);
            } else {
                helper.onClickAvatarImage();
            }
        }
    }

    /**
     * False when there is no delegate; otherwise whether the delegate handled the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (helper == null) {
            return false;
        }

        return helper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses without the view check used by maybeDismissProgressDialog.
     */
    public void onDestroy() {
        if (helper != null) {
            helper.dismissProgressDialog();
        }
    }

    /**
     * An Activity host is valid while not finishing; a fragment host defers to
     * fragment.isViewValid(); with no host, false.
     */
    public boolean isViewValid() {
        if (activity != null) {
            return !activity.isFinishing();
        } else if (fragment != null) {
            return fragment.isViewValid();
        }

        return false;
    }

    public void maybeDismissProgressDialog() {
        if (isViewValid() && helper != null) {
            helper.dismissProgressDialog();
        }
    }

    /**
     * Called by the delegate through AvatarUploadListener; the event it starts is ended by
     * onEventEnd or onEventEndWithError in uploadCallback.
     */
    @Override
    public void onUploadAvatar() {
        if (helper != null) {
            helper.showProgressDialog();
        }
        UserStat.onEventStart(HotsoonUserScene.Profile.API);
    }
}
