/*
 * Sends named issue reports to MonitorManager.monitorCommonLog under the log type
 * hotsoon_issue_track. Each report is a JSON object with issue_name and issue_info.
 */
package com.ss.android.ugc.core.utils;

import com.ss.android.ugc.core.analytics.MonitorManager;

import org.json.JSONObject;

public class IssueReporter {
    public static void liveGraphNull(String callStack) {
        reportIssue("LiveGraphNullException", callStack);
    }

    public static void wrongActivityTheme(String callStack) {
        reportIssue("WrongActivityTheme", callStack);
    }

    /**
     * Sends the throwable's toString, which holds its class name and message, not a stack trace.
     */
    public static void miraErrorLogReceiver(Throwable throwable) {
        reportIssue("MiraErrorLogReceiver", throwable.toString());
    }

    public static void miraNotFoundException(Throwable throwable) {
        reportIssue("MiraNotFoundException", throwable.toString());
    }

    public static void feedInflateView(String callStack) {
        reportIssue("FeedInflateViewException", callStack + ", context's theme is not Theme.AppCompat");
    }

    /**
     * Any Exception from building the JSON or from the monitor call is swallowed, so a failed
     * report does not reach the caller. Other throwables are rethrown.
     */
    private static void reportIssue(String issueName, String issueInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("issue_name", issueName);
            jsonObject.put("issue_info", issueInfo);
            MonitorManager.monitorCommonLog("hotsoon_issue_track", null, jsonObject);
        } catch (Exception e) {
        } catch (Throwable th) {
            throw th;
        }
    }
}
