/*
 * Uploads a photo from a file path through the avatar upload service and forwards the outcome to
 * the view. A single callback both reports to the view and records a status-rate monitor event: 0
 * on success, 1 on failure with an error code and description. A cancel reports nothing.
 */
package com.ss.android.ies.userverify.presenter;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ies.userverify.contract.AvatarUploadContract;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.AvatarUri;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public class AvatarUploadPresenter implements AvatarUploadContract.AvatarUploader {

    public AvatarUploadContract.AvatarUploadView mView;

    /**
     * Fixed upload endpoint passed to the service on every call.
     */
    private static final String uploadUrl =
            ApiConstants.API_URL_PREFIX_I + "/hotsoon/upload/private_image/";

    private AvatarPicker.AvatarCallback avatarCallback = new AvatarPicker.AvatarCallback() {
        @Override
        public void onSuccess(AvatarUri avatarUri) {
            mView.onAvatarUploadSuccess(avatarUri);
            MonitorManager.monitorStatusRate("hotsoon_avartar_upload_error_rate", 0, null);
        }

        @Override
        public void onFail(Exception exception) {
            mView.onAvatarUploadFailed(exception);
            int errorCode;
            String errorMsg;
            // Server errors carry their own code and message; any other exception gets a code from
            // AppLog and its full stack trace as the message.
            if (exception instanceof ApiServerException) {
                errorCode = ((ApiServerException) exception).getErrorCode();
                errorMsg = ((ApiServerException) exception).getErrorMsg();
            } else {
                errorCode = AppLog.checkHttpRequestException(exception, null);
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                exception.printStackTrace(pw);
                errorMsg = sw.toString();
                // The writer is closed only after its text is copied into errorMsg.
                pw.close();
            }

            JSONObject data = new JSONObject();
            // Any JSONException is swallowed so the monitor event below is still sent.
            try {
                data.put("errorDesc", errorMsg);
                data.put("errorCode", errorCode);
            } catch (Exception e) {

            }
            MonitorManager.monitorStatusRate("hotsoon_avartar_upload_error_rate", 1, data);
        }

        @Override
        public void onCancel() {
        }
    };

    public AvatarUploadPresenter(AvatarUploadContract.AvatarUploadView avatarUploadView) {
        mView = avatarUploadView;
    }

    @Override
    public void uploadPhoto(String filePath) {
        GraphProvider.combinationGraph().provideIAvatarUploadService()
                .uploadAvatar(avatarCallback, filePath, uploadUrl);
    }

}
