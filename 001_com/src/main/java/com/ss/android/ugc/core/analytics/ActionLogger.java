/*
 * Writes page, fragment, click, network and crash traces to ALog through ALogWrapper, with each
 * kind gated by a static flag. The first call to config sets the flags from a bitmask and
 * registers activity lifecycle callbacks that feed onActivityLifecycle. When fragment logging is
 * on, that method attaches one shared fragment callback to each FragmentActivity at onCreate and
 * detaches it at onDestroy. Other code calls the click, crash, API-error and response methods
 * directly, and each builds a KEY:value line before logging it. Compiled path regexes are shared
 * across calls in patternCache.
 */
package com.ss.android.ugc.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.MimeUtil;
import com.bytedance.retrofit2.mime.TypedInput;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.setting.LogSettingKeys;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class ActionLogger {
    /**
     * Defaults that hold until config runs: activity, click, response, API-error and crash logging
     * are on, and fragment logging is off.
     */
    private static volatile boolean activityLogEnabled = true;
    private static volatile boolean fragmentLogEnabled;
    private static volatile boolean clickLogEnabled = true;
    private static volatile boolean responseLogEnabled = true;
    private static volatile boolean apiErrorLogEnabled = true;
    private static volatile boolean crashLogEnabled = true;
    /**
     * Simple class names of fragments that onFragmentLifecycle skips; the set is filled on the
     * first config call.
     */
    private static volatile Set<String> ignoredFragmentNames = new HashSet<>();
    /**
     * Compiled patterns keyed by their source string, shared by both pattern loops in
     * logResponseInfo, so each setting string is compiled once; a string that fails to compile is
     * never stored and is tried again on every call.
     */
    private static Map<String, Pattern> patternCache = new ConcurrentHashMap<>();

    /**
     * Each low bit of logSwitches turns one kind of logging on or off. For example, 5 (binary 101)
     * enables activity and click logging and disables fragment and response logging. Because the
     * method is synchronized, the first-call setup runs once even under concurrent calls, and
     * later calls only change flags.
     */
    public static synchronized void config(Application app, int logSwitches) {
        activityLogEnabled = (logSwitches & 1) != 0;
        fragmentLogEnabled = (logSwitches & 2) != 0;
        clickLogEnabled = (logSwitches & 4) != 0;
        responseLogEnabled = (logSwitches & 8) != 0;
        apiErrorLogEnabled = (logSwitches & 0x16) != 0;
        crashLogEnabled = (logSwitches & 0x32) != 0;

        // Register the lifecycle callbacks only on the first call
        if (initCount == 0) {
            ignoredFragmentNames.add("LifecycleFragment");
            ignoredFragmentNames.add("BindingFragment");
            ignoredFragmentNames.add("WidgetManager");
            ignoredFragmentNames.add("RecyclableWidgetManager");
            ignoredFragmentNames.add("ViewModuleManager");
            app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            initCount++;
        }
    }

    /**
     * Set to nonzero by the first config call and read only inside the synchronized config.
     */
    private static int initCount = 0;

    /**
     * Logs a line such as NAME:MainActivity,STATE:onResume under Action-Page, using the state
     * strings supplied by activityLifecycleCallbacks.
     */
    public static void onActivityLifecycle(Activity activity, String state) {
        if (activityLogEnabled && activity != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("NAME:").append(activity.getClass().getSimpleName()).append(",STATE:")
                    .append(state);
            // The onCreate case logs and returns early, so its line is written once. onDestroy and
            // the other states fall through to the single log call at the end.
            switch (state) {
                case "onCreate":
                    ALogWrapper.d("Action-Page", builder.toString());
                    if (fragmentLogEnabled && activity instanceof FragmentActivity) {
                        // One callback instance is created lazily and shared by every
                        // FragmentActivity, so the same object can later be unregistered from each
                        // manager.
                        if (fragmentLifecycleCallbacks == null) {
                            fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentResumed(FragmentManager fm, Fragment f) {
                                    onFragmentLifecycle(f, "onResume");
                                }

                                @Override
                                public void onFragmentStarted(FragmentManager fm, Fragment f) {
                                    onFragmentLifecycle(f, "onStart");
                                }

                                @Override
                                public void onFragmentPaused(FragmentManager fm, Fragment f) {
                                    onFragmentLifecycle(f, "onPause");
                                }

                                @Override
                                public void onFragmentStopped(FragmentManager fm, Fragment f) {
                                    onFragmentLifecycle(f, "onStop");
                                }
                            };
                        }
                        ((FragmentActivity) activity).getSupportFragmentManager()
                                .registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks,
                                        true);
                    }
                    return;
                case "onDestroy":
                    // Removes the shared callback from this activity's manager only; other live
                    // activities keep their registration.
                    if (fragmentLogEnabled && activity instanceof FragmentActivity) {
                        ((FragmentActivity) activity).getSupportFragmentManager()
                                .unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
                    }
                    break;
                default:
                    break;
            }
            ALogWrapper.d("Action-Page", builder.toString());
        }
    }

    /**
     * Builds the path from the outermost item to the innermost. A fragment Detail inside Home in
     * MainActivity gives NAME:MainActivity#Home#Detail,STATE:onResume. Only the fragment's own
     * name is checked against ignoredFragmentNames, so an ignored parent still appears in a
     * child's path.
     */
    public static void onFragmentLifecycle(Fragment fragment, String state) {
        if (fragmentLogEnabled) {
            String simpleName = fragment.getClass().getSimpleName();
            if (ignoredFragmentNames.contains(simpleName)) {
                return;
            }
            StringBuilder builder = new StringBuilder(simpleName);
            while (fragment.getParentFragment() != null) {
                fragment = fragment.getParentFragment();
                builder.insert(0, fragment.getClass().getSimpleName() + '#');
            }
            // getActivity returns null for a detached fragment, and the activity prefix is then
            // left out.
            if (fragment.getActivity() != null) {
                builder.insert(0, fragment.getActivity().getClass().getSimpleName() + '#');
            }
            ALogWrapper.d("Action-Page", "NAME:" + builder.toString()
                    + ",STATE:" + state
            );
        }
    }

    /**
     * Logs under Action-Click the view class, the id and resource entry name when the id is
     * positive, up to 100 characters of TextView text, and whether the click was long.
     */
    public static void onViewClick(View view, boolean isLongClick) {
        if (clickLogEnabled && view != null && view.getContext() != null) {
            Resources resources = view.getContext().getResources();
            if (resources != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("NAME:").append(view.getClass().getSimpleName());
                int id = view.getId();
                // A view without an id has View.NO_ID (-1), so the ID fields are skipped.
                if (id > 0) {
                    builder.append(",ID:").append(id);
                    // Ids generated at runtime have no resource entry; the NotFoundException is
                    // swallowed and only the numeric ID is kept.
                    try {
                        String resEntryName = resources.getResourceEntryName(id);
                        builder.append(",RES_ENTRY_NAME:").append(resEntryName);
                    } catch (Resources.NotFoundException e) {
                    }
                }
                if (view instanceof TextView) {
                    CharSequence text = ((TextView) view).getText();
                    if (text != null) {
                        // Truncates long text: a 250-character label logs only its first 100
                        // characters.
                        if (text.length() > 100) {
                            text = text.subSequence(0, 100);
                        }
                        builder.append(",TEXT:").append(text);
                    }
                }
                builder.append(",TYPE:").append(isLongClick ? "longClick" : "click");
                // Any failure inside the logger is caught, so logging never throws into the click
                // handler.
                try {
                    ALogWrapper.d("Action-Click", builder.toString());
                } catch (Throwable t) {
                }

            }
        }
    }

    /**
     * Logs TYPE:...,STACK:...,THREAD:name under Crash. A null or empty stack trace drops the
     * entry, and the thread part is omitted when thread is null.
     */
    public static void onCrash(String type, String stackTrace, Thread thread) {
        if (crashLogEnabled && !TextUtils.isEmpty(stackTrace)) {
            StringBuilder builder = new StringBuilder();
            builder.append("TYPE:").append(type).append(',')
                    .append("STACK:").append(stackTrace);
            if (thread != null) {
                builder.append(',').append("THREAD:").append(thread.getName());
            }

            ALogWrapper.e("Crash", builder.toString());
        }

    }

    /**
     * Needs a non-empty url and a non-null exception; an empty traceCode is written as the literal
     * text null.
     */
    public static void logApiError(String url, String traceCode, Throwable e) {
        if (apiErrorLogEnabled && !TextUtils.isEmpty(url) && e != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("URL:").append(url).append(',')
                    .append("TRACE_CODE:").append(TextUtils.isEmpty(traceCode) ? "null" : traceCode)
                    .append(',')
                    .append("EXCEPTION:").append(e.toString());
            ALogWrapper.e("Network", builder.toString());
        }
    }

    /**
     * The response flag gates successes and the API-error flag gates failures. A response-URL path
     * that fully matches any blacklist pattern drops the entry. Headers with an empty name or
     * value are skipped. Every failure includes the body, but a success includes it only when its
     * path matches a body-list pattern. When no body is passed, it is read from the raw response,
     * and a read error logs an empty body.
     */
    public static void logResponseInfo(Request request, SsResponse response, boolean success, String body) {
        if ((success && responseLogEnabled) || (!success && apiErrorLogEnabled)) {
            if (response == null || response.raw() == null || TextUtils.isEmpty(response.raw().getUrl())) {
                return;
            }

            String url = response.raw().getUrl();
            String path = Uri.parse(url).getPath();
            if (path == null) return;

            List<String> blackList = LogSettingKeys.PATH_PATTERN_LOG_BLACK_LIST.getValue();
            // matches() needs the whole path to match: /api/feed/.* drops /api/feed/v2 but not
            // /v1/api/feed/x.
            for (String str : blackList) {
                Pattern pattern = patternCache.get(str);
                if (pattern == null) {
                    // An invalid pattern is skipped and, since it is not cached, it is compiled
                    // again on the next response.
                    try {
                        pattern = Pattern.compile(str);
                        patternCache.put(str, pattern);
                    } catch (Exception e) {
                    }
                }
                if (pattern != null && pattern.matcher(path).matches()) {
                    return;
                }
            }

            StringBuilder builder = new StringBuilder();
            builder.append("URL:").append(url);


            if (response.headers() != null) {
                List<Header> headerList = response.headers();
                builder.append(",HEADERS:{");
                for (Header h : headerList) {
                    if (!TextUtils.isEmpty(h.getName()) && !TextUtils.isEmpty(h.getValue())) {
                        builder.append(h.getName()).append("=")
                                .append(h.getValue()).append(";");
                    }
                }
                builder.append("}");
            }

            // Starts true so that failed responses always carry the body; only successes consult
            // the body list.
            boolean inBodyCheckList = true;
            if (success) {
                inBodyCheckList = false;
                List<String> bodyCheckList = LogSettingKeys.PATH_PATTERN_LOG_BODY_LIST.getValue();
                for (String str : bodyCheckList) {
                    Pattern pattern = patternCache.get(str);
                    if (pattern == null) {
                        try {
                            pattern = Pattern.compile(str);
                            patternCache.put(str, pattern);
                        } catch (Exception e) {
                        }
                    }
                    if (pattern != null && pattern.matcher(path).matches()) {
                        inBodyCheckList = true;
                        break;
                    }
                }
            }

            if (inBodyCheckList) {
                if (body == null) {
                    try {
                        body = readBody(request, response);
                    } catch (IOException e) {
                        body = "";
                    }
                }
                builder.append(",DATA:").append(body);
            }
            // Successes log at debug under Network, and failures log at warn under RespError.
            if (success) {
                ALogWrapper.d("Network", builder.toString());
            } else {
                ALogWrapper.w("RespError", builder.toString());
            }
        }
    }

    /**
     * The \A delimiter matches only at the start of input, so Scanner returns the whole stream as
     * one token, and an empty stream gives an empty string. The charset comes from the body's MIME
     * type and falls back to UTF-8.
     */
    private static String readBody(Request request, SsResponse response) throws IOException {
        TypedInput body = response.raw().getBody();
        String charset = "UTF-8";
        if (body.mimeType() != null) {
            charset = MimeUtil.parseCharset(body.mimeType(), "UTF-8");
        }
        InputStreamReader reader = new InputStreamReader(body.in(), charset);
        Scanner s = new Scanner(reader).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }


    /**
     * Maps each activity event to a state string for onActivityLifecycle; saving instance state is
     * not logged.
     */
    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            onActivityLifecycle(activity, "onCreate");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            onActivityLifecycle(activity, "onStart");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onActivityLifecycle(activity, "onResume");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onActivityLifecycle(activity, "onPause");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            onActivityLifecycle(activity, "onStop");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            onActivityLifecycle(activity, "onDestroy");
        }
    };

    /**
     * Stays null until the first onCreate of a FragmentActivity while fragment logging is on.
     */
    private static FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = null;

    /**
     * Requests an upload of files from the ALog directory for a window in epoch seconds: with
     * intervalSecond 600 at time 1000000, the window is 999400 to 1000000. Does nothing while ALog
     * has no config.
     */
    public static void asyncUploadALog(long intervalSecond, String unique) {
        if (ALog.sConfig != null) {
            long current = System.currentTimeMillis() / 1000L;
            com.bytedance.framwork.core.monitor.a_2.activeUploadAlog(ALog.sConfig.getLogDirPath(),
                    current - intervalSecond, current, unique, () -> {
                ALog.flush();
                ALog.forceLogSharding();
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }
            });
        }
    }

}
