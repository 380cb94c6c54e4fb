/*
 * Collects two JSON objects through chained calls, one of durations and one of event fields, then
 * hands both, with a service name and status, to b.monitorStatusAndDuration. The add and
 * addDuration forms that take a whole object or string replace the current object, so they must
 * come before any key-by-key adds that should survive. The static helpers send a one-off common
 * log and touch no builder state.
 */
package com.ss.android.ugc.core.analytics;

import android.text.TextUtils;

import com.bytedance.framwork.core.monitor.b;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorBuilder {

    private JSONObject durationJson;
    private JSONObject eventJson;

    public MonitorBuilder(){
        durationJson = new JSONObject();
        eventJson = new JSONObject();
    }


    public MonitorBuilder add(JSONObject jsonObject){
        // Keeps the caller's object itself rather than a copy, so later add(key, value) calls
        // write into that object.
        eventJson = jsonObject;
        return this;

    }

    public MonitorBuilder addDuration(JSONObject duration) {
        durationJson = duration;
        return this;
    }

    public void send(String service){
        // Sends with status 0.
        send(service, 0);
    }

    public MonitorBuilder add(String str){
        try {
            eventJson = new JSONObject(str);
        }catch (JSONException e){
            // Text that fails to parse resets the fields to an empty object instead of keeping the
            // earlier ones.
            eventJson = new JSONObject();
        }
        return this;
    }

    public MonitorBuilder add(String key, Object object){
        try {
            // A JSONException from put is swallowed, so a rejected value is simply left out.
            eventJson.put(key, object);
        } catch (JSONException e) {

        }
        return this;
    }
    public MonitorBuilder addDuration(String key, int time){
        try {
            durationJson.put(key, time);
        } catch (JSONException e) {

        }
        return this;
    }


    public MonitorBuilder addDuration(String key, float time){
        try {
            durationJson.put(key, time);
        } catch (JSONException e) {

        }
        return this;
    }

    public void send(String service, int status){
        b.monitorStatusAndDuration(service, status, durationJson, eventJson);
    }


    public static void sendComonLog(String tag, String log) {
        if (!TextUtils.isEmpty(tag)) {
            Date date = new Date(System.currentTimeMillis());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("happened", date.toString());
                // A null log leaves no log key, because put with a null value removes the name.
                jsonObject.put("log", log);
            } catch (Exception e) {
            }
            // The empty service string means no service key is added by monitorCommonLog.
            monitorCommonLog(tag, "", jsonObject);
        }
    }


    /**
     * When service is non-empty, the service key is written into the caller's own object; a null
     * logJson is replaced by a new empty one.
     */
    public static void monitorCommonLog(String serviceName, String service, JSONObject logJson) {
        if (logJson == null) {
            logJson = new JSONObject();
        }
        try {
            if (!TextUtils.isEmpty(service)) {
                logJson.put("service", service); //service名称
            }
        } catch (JSONException e) {

        }
        b.monitorCommonLog(serviceName, logJson);
    }
}
