/*
 * Runs an anti-spam verification dialog for the account and keeps related flags in preferences.
 * The constructor caches app, device and locale values and creates the check helper from them. It
 * then subscribes to device-id, install-id and configuration changes; each one refreshes one
 * cached value and pushes all six again. check shows the dialog over the current activity and maps
 * its ready, close, error and result callbacks onto VerifyCallback calls.
 */
package com.ss.android.ugc.live.safeverify;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.common.AppContext;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.sys.ck.SCCheckListener;
import com.ss.sys.ck.SCCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeVerifyCodeImpl implements AccountVerifier {
    private SCCheckUtils checkUtils;
    private AppContext appInfo;
    private Context context;
    private ActivityMonitor activityMonitor;
    private DeviceIdMonitor deviceIdMonitor;

    private String language;
    private int aid;
    private String appName;
    private String deviceId;
    private String installId;
    private String channel;


    @Override
    public void dismissVerifyCodeDialog() {

    }

    @Override
    public int getAccountStatus() {
        return PreferenceKeys.ACCOUNT_STATUS.getValue();
    }

    @Override
    public boolean hasGoHealthCenter() {
        return PreferenceKeys.HAS_GO_HEALTH_CENTER.getValue();
    }


    /**
     * Sends the whole cached set every time, so one changed value resends all six.
     */
    private void pushHttpParams() {
       checkUtils.updateHttpParams(language, aid, appName, installId, deviceId, channel);
    }

    private void loadAppInfo() {
        aid = appInfo.getAid();
        appName = appInfo.getAppName();
        deviceId = appInfo.getDeviceId();
        installId = TeaAgent.getInstallId();
        channel = appInfo.getChannel();
        // Language is the code of the configuration's primary locale, e.g. "en" for an English
        // locale.
        language = context.getResources().getConfiguration().locale.getLanguage();
    }

    @Override
    public void setGoHealthCenter(boolean value) {
        PreferenceKeys.HAS_GO_HEALTH_CENTER.setValue(value);
    }

    @Override
    public void updateAccountStatus(int status) {
        PreferenceKeys.ACCOUNT_STATUS.setValue(status);
    }

    /**
     * Returns the "msg" field of a JSON result. It returns an empty string for null, empty,
     * unparsable or msg-less input; e.g. {"msg":"ok"} gives "ok" and {"code":1} gives "".
     */
    public String parseVerifyResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        JSONObject jsonResult;
        try {
            jsonResult = new JSONObject(result);
        } catch (JSONException e) {
            return "";
        }

        return jsonResult.optString("msg", "");
    }


    @Override
    public void check(int verifyMethod, final VerifyCallback callback) {
        // The session key comes from a private preferences file and is empty when absent.
        SharedPreferences preferences = context.getSharedPreferences("com.ss.spipe_setting", Context.MODE_PRIVATE);
        String sessionKey = preferences.getString("session_key", "");
        Activity currentActivity = activityMonitor.currentActivity();
        // With no current activity, nothing is shown and the callback is never called.
        if (currentActivity == null) {
            return;
        }

        checkUtils.popupCheckCode(currentActivity, sessionKey, verifyMethod, new SCCheckListener() {
            // Per-dialog state. hasResult stays true once any close reports a positive code.
            // closeCode holds the latest close code and is 0 until a close arrives.
            boolean hasResult;
            int closeCode;

            @Override
            public void dialogOnReady() {
                super.dialogOnReady();
                callback.beforeShowDialog();
            }

            @Override
            public void dialogOnClose(int result) {
                super.dialogOnClose(result);
                closeCode = result;
                if (result > 0) {
                    hasResult = true;
                }
            }

            @Override
            public void dialogOnError(String errorMsg) {
                super.dialogOnError(errorMsg);
                callback.onServiceError(errorMsg);
            }

            @Override
            public void dialogOnResult(boolean result, String info) {
                super.dialogOnResult(result, info);
                String msg = parseVerifyResult(info);
                if (result) {
                    callback.onVerifySuccess(msg);
                } else if (hasResult || closeCode == 0) {
                    callback.dialogOnCancel();
                } else {
                    callback.onVerifyFailed(msg);
                }
            }
        });
    }

    @Override
    public void check(int verifyMethod, int bizCode, VerifyCallback callback) {

    }

    public SafeVerifyCodeImpl(AppContext appInfo, ActivityMonitor activityMonitor, DeviceIdMonitor deviceIdMonitor) {
        this.appInfo = appInfo;
        this.context = appInfo.getContext();
        this.activityMonitor = activityMonitor;
        this.deviceIdMonitor = deviceIdMonitor;
        loadAppInfo();
        // Runs after loadAppInfo because it reads the cached language, app name, install id and
        // channel.
        checkUtils = GraphProvider.combinationGraph().provideIAntiSpam().getCheckDialog(appInfo,language,appName,installId,channel);

        // Subscribed after checkUtils is set, so a value delivered during subscribe already finds
        // it.
        deviceIdMonitor.deviceId().subscribe(s -> {
            deviceId = s;
            pushHttpParams();
        });
        deviceIdMonitor.installedId().subscribe(s -> {
            installId = s;
            pushHttpParams();
        });
        deviceIdMonitor.configUpdate().subscribe(o -> {
            language = context.getResources().getConfiguration().locale.getLanguage();
            pushHttpParams();
        });
    }
}
