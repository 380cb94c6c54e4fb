/*
 * Declares logging and app-info hooks: ALog messages at normal, warning and error level plus an
 * error stack. Events are reported through onMobCombinerEvent and onAppLogEvent overloads that add
 * a label, a value, an extra value and JSON step by step, and through V3 events taking a string
 * map or JSON. Getters cover channel, device id, version and update version code.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Context;
import java.util.Map;
import org.json.JSONObject;

public interface ILogService {
    String getApplogVersion(Context context);

    String getVersion(Context context);

    void onALogErrorEvent(String tag, String msg);

    void onALogEvent(String tag, String msg);

    void onALogWarningEvent(String tag, String msg);

    void onMobCombinerEvent(Context context, String eventId);

    void onMobCombinerEventV3(String eventName, Map<String, String> extras);

    void putCommonParams(Map<String, String> commonParamsMap, boolean isRealTime);

    /**
     * Takes the error and an array of hostnames, and answers with an int.
     */
    int checkHttpRequestException(Throwable e, String[] httpHostname);

    void onALogErrorStack(String tag, StackTraceElement[] st);

    void onAppLogRecordMiscLog(Context context, String event, JSONObject paramsJson);

    String getChannel();

    String getDeviceId();

    int getUpdateVersionCode();

    void onMobCombinerEvent(Context context, String eventName, String keyOrLabel);

    void onInternalEventV3(String eventName, JSONObject paramsJsonObject, String key, String integratedParameter, String value);

    void onMobCombinerEvent(Context context, String eventName, String label, long value, long extValue);

    void onAppLogEvent(Context context, String category, String tag, String label, long value, long extValue);

    void onMobCombinerEvent(Context context, String eventName, String label, long value, long extValue, JSONObject extJson);

    void onAppLogEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson);
}
