/*
 * Turns wake-up activity into analytics events and hands them to the EventCallback currently held
 * by the AllianceManager singleton. Each method fills empty name fields with fixed placeholder
 * strings, builds a flat JSON object that always carries the SDK package and version fields, and
 * sends it under one event name. If no callback is set, the event is silently dropped.
 */
package com.bytedance.push.alliance;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class AllianceEventReporter {


    /**
     * Unlike the other methods, result and errorMsg are passed through without placeholder
     * substitution.
     */
    static void reportKeepAliveRequest(Context context, String result, String errorMsg) {
        // Each call goes through AllianceManager.inst, so the first report can create the
        // singleton with this context.
        EventCallback eventInterface = AllianceManager.inst(context).mEventInterface;
        if (eventInterface == null) {
            return;
        }
        final JSONObject params = new JSONObject();
        try {
            params.put("result", result);
            params.put("error_msg", errorMsg);
            params.put("alliance_sdk_package_name", "com.bytedance.push.alliance");
            params.put("alliance_sdk_version_name", "0.0.1-alpha.5");
        } catch (Throwable e) {

        }
        eventInterface.onEventV3("keep_alive_request", params);
    }

    /**
     * Records that a wake-up of one component kind is about to be tried; method names the kind,
     * such as "service" or "query_provider".
     */
    static void reportKeepAliveTry(Context context, String packageName, String partnerName, int strategy, String method) {
        packageName = TextUtils.isEmpty(packageName) ? "unknown_package_name" : packageName;
        partnerName = TextUtils.isEmpty(partnerName) ? "unknown_partner_name" : partnerName;

        EventCallback eventInterface = AllianceManager.inst(context).mEventInterface;
        if (eventInterface == null) {
            return;
        }
        final JSONObject params = new JSONObject();
        try {
            params.put("package_name", packageName);
            params.put("partner_name", partnerName);
            params.put("strategy", strategy);
            params.put("method", method);
            params.put("alliance_sdk_package_name", "com.bytedance.push.alliance");
            params.put("alliance_sdk_version_name", "0.0.1-alpha.5");
        } catch (Throwable e) {

        }
        eventInterface.onEventV3("keep_alive_try", params);

    }

    /**
     * Records that this app was woken by another; fromProcess fills component_name, and
     * AllianceProvider passes its own class name there.
     */
    static void reportKeepAliveFrom(Context context, String packageName, String wakeup_method, String partner_name, String fromProcess) {
        packageName = TextUtils.isEmpty(packageName) ? "unknown_package_name" : packageName;

        wakeup_method = TextUtils.isEmpty(wakeup_method) ? "unknown_method" : wakeup_method;

        partner_name = TextUtils.isEmpty(partner_name) ? "unknown_partner_name" : partner_name;

        fromProcess = TextUtils.isEmpty(fromProcess) ? "unknown_component_name" : fromProcess;

        EventCallback eventInterface = AllianceManager.inst(context).mEventInterface;
        if (eventInterface == null) {
            return;
        }
        final JSONObject params = new JSONObject();
        try {
            params.put("package_name", packageName);
            params.put("method", wakeup_method);
            params.put("partner_name", partner_name);
            params.put("component_name", fromProcess);
            params.put("alliance_sdk_package_name", "com.bytedance.push.alliance");
            params.put("alliance_sdk_version_name", "0.0.1-alpha.5");
        } catch (Throwable e) {

        }
        eventInterface.onEventV3("keep_alive_from", params);

    }


    /**
     * Reports one component that was started, bound or queried without an exception; empty
     * component names become "unknown_component_name".
     */
    static void reportKeepAliveTrySuccess(Context context, String packageName, String partnerName, int strategy, String method, String component_name) {
        packageName = TextUtils.isEmpty(packageName) ? "unknown_package_name" : packageName;

        partnerName = TextUtils.isEmpty(partnerName) ? "unknown_partner_name" : partnerName;

        component_name = TextUtils.isEmpty(component_name) ? "unknown_component_name" : component_name;

        EventCallback eventInterface = AllianceManager.inst(context).mEventInterface;
        if (eventInterface == null) {
            return;
        }
        final JSONObject params = new JSONObject();
        try {
            params.put("package_name", packageName);
            params.put("partner_name", partnerName);
            params.put("strategy", strategy);
            params.put("method", method);
            params.put("component_name", component_name);
            params.put("alliance_sdk_package_name", "com.bytedance.push.alliance");
            params.put("alliance_sdk_version_name", "0.0.1-alpha.5");
        } catch (Throwable e) {

        }
        eventInterface.onEventV3("keep_alive_try_success", params);

    }

    /**
     * Reports one failed or skipped component with its reason; error_msg is put as given, so a
     * null message leaves the key out of the JSON.
     */
    static void reportKeepAliveTryFailed(Context context, String packageName, String partnerName, int strategy, String method, String component_name, String error_msg) {
        packageName = TextUtils.isEmpty(packageName) ? "unknown_package_name" : packageName;

        partnerName = TextUtils.isEmpty(partnerName) ? "unknown_partner_name" : partnerName;

        component_name = TextUtils.isEmpty(component_name) ? "unknown_component_name" : component_name;

        EventCallback eventInterface = AllianceManager.inst(context).mEventInterface;
        if (eventInterface == null) {
            return;
        }
        final JSONObject params = new JSONObject();
        try {
            params.put("package_name", packageName);
            params.put("partner_name", partnerName);
            params.put("strategy", strategy);
            params.put("method", method);
            params.put("component_name", component_name);
            params.put("error_msg", error_msg);
            params.put("alliance_sdk_package_name", "com.bytedance.push.alliance");
            params.put("alliance_sdk_version_name", "0.0.1-alpha.5");
        } catch (Throwable e) {

        }
        eventInterface.onEventV3("keep_alive_try_failed", params);
    }
}
