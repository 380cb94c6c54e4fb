/*
 * Adapts the short-video module's logging interface to host-app facilities. Version, channel and
 * update code come from the injected AppContext, and device id comes from DeviceRegisterManager.
 * ALog messages go through ALogWrapper, and analytics events go through EventLogger. Common
 * request parameters, misc logs and exception checks go through NetUtil and AppLog. The AppContext
 * is the only state held, so each method is a direct forward.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.deviceregister.DeviceRegisterManager;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class ILogServiceImpl implements ILogService {

    private AppContext appContext;

    @Inject
    public ILogServiceImpl(AppContext appContext) {
        this.appContext = appContext;
    }

    /**
     * The context argument is not consulted; the value is the same AppContext version that
     * getVersion returns.
     */
    @Override
    public String getApplogVersion(Context context) {
        return appContext.getVersion();
    }

    @Override
    public String getVersion(Context context) {
        return appContext.getVersion();
    }

    @Override
    public void onALogErrorEvent(String tag, String msg) {
        ALogWrapper.e(tag, msg);
    }

    @Override
    public void onALogEvent(String tag, String msg) {
        ALogWrapper.i(tag, msg);
    }

    @Override
    public void onALogWarningEvent(String tag, String msg) {
        ALogWrapper.w(tag, msg);
    }

    @Override
    public void onMobCombinerEvent(Context context, String eventId) {
        // The onMobCombinerEvent overloads all forward to EventLogger.onEvent with their arguments
        // unchanged. They differ only in how much label, value and extra JSON they carry.
        EventLogger.onEvent(context, eventId);
    }

    @Override
    public void onMobCombinerEventV3(String eventName, Map<String, String> extras) {
        EventLogger.onEventV3(eventName, extras);
    }

    @Override
    public void putCommonParams(Map<String, String> commonParamsMap, boolean isRealTime) {
        NetUtil.putCommonParams(commonParamsMap, isRealTime);
    }

    @Override
    public int checkHttpRequestException(Throwable e, String[] httpHostname) {
        // AppLog's result code is returned unchanged; this layer does not interpret it.
        return AppLog.checkHttpRequestException(e, httpHostname);
    }

    @Override
    public void onALogErrorStack(String tag, StackTraceElement[] st) {
        // A null or empty array logs nothing. Otherwise each frame becomes one error line with
        // only its class and method names, so file names and line numbers are left out. For
        // example, two frames produce two lines of the form "class :A method :run".
        if (st != null && st.length > 0) {
            for (StackTraceElement e : st) {
                ALogWrapper.e(tag, "class :" + e.getClassName() + " method :" + e.getMethodName());
            }
        }
    }

    @Override
    public void onAppLogRecordMiscLog(Context context, String event, JSONObject paramsJson) {
        AppLog.recordMiscLog(context, event, paramsJson);
    }

    @Override
    public String getChannel() {
        return appContext.getChannel();
    }

    @Override
    public String getDeviceId() {
        // Read from DeviceRegisterManager on each call rather than from AppContext.
        return DeviceRegisterManager.getDeviceId();
    }

    @Override
    public int getUpdateVersionCode() {
        return appContext.getUpdateVersionCode();
    }

    @Override
    public void onMobCombinerEvent(Context context, String eventName, String keyOrLabel) {
        EventLogger.onEvent(context, eventName, keyOrLabel);
    }

    @Override
    public void onInternalEventV3(String eventName, JSONObject paramsJsonObject, String key, String integratedParameter, String value) {
        EventLogger.onInternalEventV3(eventName, paramsJsonObject, key, integratedParameter, value);
    }

    @Override
    public void onMobCombinerEvent(Context context, String eventName, String label, long value, long extValue) {
        EventLogger.onEvent(context, eventName, label, value, extValue);
    }

    @Override
    public void onAppLogEvent(Context context, String category, String tag, String label, long value, long extValue) {
        // Passes null as extJson to the seven-argument overload, so both overloads end in the same
        // EventLogger call.
        onAppLogEvent(context, category, tag, label, value, extValue, null);
    }

    @Override
    public void onMobCombinerEvent(Context context, String eventName, String label, long value, long extValue, JSONObject extJson) {
        EventLogger.onEvent(context, eventName, label, value, extValue, extJson);
    }

    @Override
    public void onAppLogEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        // Category, tag, label, value, extValue and extJson reach EventLogger unchanged.
        EventLogger.onEvent(context, category, tag, label, value, extValue, extJson);
    }
}
