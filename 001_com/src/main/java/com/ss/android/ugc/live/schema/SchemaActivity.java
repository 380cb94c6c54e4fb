/*
 * Receives a deep-link intent, works out which URI it carries, logs push analytics for it and then
 * dispatches it, calling finish at the end of onCreate so the activity closes in the same call
 * that created it. onCreate uploads link info for the intent data, runs handleIntent, hands the
 * intent to the injected launch hook, then finishes. handleIntent picks the URI, records
 * notification events, and either lets openSpecialHost consume it or passes it to routeUri.
 * routeUri tries the interceptor, a setting for host-less links, the router, an ads app and
 * finally the main screen, in that order. The static routes config is shared by all instances and
 * only filters schemes once setRoutesConfig has been called.
 */
package com.ss.android.ugc.live.schema;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.base.ActivityTransUtils;
import com.bytedance.router.RoutesConfig;
import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;
import com.ss.android.linkinfo.LinkInfoUploader;
import com.ss.android.pushmanager.client.MessageAppManager;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.route.IntentExtras;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.notice.util.NoticeClickLabels;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class SchemaActivity extends InjectableActivity implements ActivityMonitor.NoViewActivity {

    /**
     * Both default to -1, meaning no msg_from or msg_id extra was read; handleIntent overwrites
     * them only for notification launches that carry a URI.
     */
    protected int msgFrom = -1;
    protected int msgId = -1;
    /**
     * Filled by SchemaActivity_MembersInjector; launchFromIntent uses it after handleIntent has
     * already routed the URI.
     */
    @Inject LaunchHook launchService;
    /**
     * openSpecialHost checks it, and while its status is open every notification launch is dropped
     * without routing.
     */
    @Inject MinorStatusManager minorControlService;
    /**
     * Set from the from_notification extra only after a URI is found; stays false when
     * handleIntent returns early.
     */
    protected boolean fromNotification;
    /**
     * Assigned only for notification launches, from getSource, which yields an empty string unless
     * a subclass overrides it.
     */
    protected String source;
    /**
     * Static, so one value serves every instance; while it is null isSupportedScheme accepts every
     * URL.
     */
    private static RoutesConfig routesConfig;

    /**
     * Exceptions from the launch hook are swallowed so onCreate still reaches finish.
     */
    private void launchFromIntent() {
        try {
            Intent intent = getIntent();
            launchService.schemaLaunch(intent, this);
        } catch (Exception e){
        }finally {
            // the "imageType" extra is read but its value is not used
            try {
                getIntent().getIntExtra("imageType", 0);
            }catch (Exception e1){
            }
        }
    }

    /**
     * Returns without routing when the intent is null or no URI can be found in it.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Read before the URI check; newInstance sets this extra to true.
        isFromSelf = IntentExtras.getBooleanExtra(intent, "is_from_self", false);
        Uri uri = null;
        // Only actions starting with com.ss.android.sdk. may supply the URI through open_url, and
        // that extra wins over the intent data; an empty open_url falls back to getData.
        if (!StringUtils.isEmpty(action)
                && action.indexOf("com.ss.android.sdk.") == 0) {
            String openUrl = intent.getStringExtra("open_url");
            if (!StringUtils.isEmpty(openUrl)) {
                uri = Uri.parse(openUrl);
            }
        }
        if (uri == null) {
            uri = intent.getData();
        }
        if (uri == null) {
            return;
        }
        fromNotification = IntentExtras.getBooleanExtra(intent, "from_notification", false);

        String msgPostBack = intent.getStringExtra("msg_post_back");
        // Any exception from building the JSON or from the tracking calls is swallowed, so routing
        // below still runs.
        if (fromNotification) {
            source = getSource("source");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("open_url", uri);
                msgFrom = IntentExtras.getIntExtra(intent, "msg_from", -1);
                msgId = IntentExtras.getIntExtra(intent, "msg_id", -1);
                // msg_from 1 and 2 log different event tags and pass true or false to
                // trackClickPush; any other value, including the default -1, logs nothing here.
                switch (msgFrom) {
                    case 1:
                        onEvent(this, "news_notify_view", msgId,
                                -1);
                        MessageAppManager.inst().trackClickPush(this, msgId, true, msgPostBack,jsonObject);
                        break;
                    case 2:
                        onEvent(this, "news_alert_view", msgId,
                                -1);
                        MessageAppManager.inst().trackClickPush(this, msgId, false, msgPostBack,jsonObject);
                        break;
                }
                // This report is separate from msg_from and needs both a message_from other than
                // -1 and a non-empty message_extra.
                int messageFrom = IntentExtras.getIntExtra(intent, "message_from", -1);
                String messageExtra = intent.getStringExtra("message_extra");
                if (messageFrom != -1 && !StringUtils.isEmpty(messageExtra)) {
                    MessageAppManager.inst().trackPush(getApplicationContext(), messageFrom, messageExtra);
                }
            }catch (Exception ex){

            }
        }
        // Push-open analytics run before dispatch, so they are logged even when openSpecialHost
        // later blocks or consumes the URI.
        trackPushOpen(fromNotification, uri);
        // A true result means the URI was already opened or deliberately blocked, so normal
        // routing is skipped.
        if (!openSpecialHost(fromNotification, uri)) {
            routeUri(uri, fromNotification);
        }
    }

    /**
     * Affects all later launches, because the field is static.
     */
    public static void setRoutesConfig(RoutesConfig routesConfig) {
        SchemaActivity.routesConfig = routesConfig;
    }

    /**
     * Subclass hook; this version ignores the key and returns an empty string.
     */
    protected String getSource(String key) {
        return "";
    }

    /**
     * The transition animation is applied before super.onCreate, and routing plus the launch hook
     * run before finish.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SchemaActivity", "onCreate", true);
        ActivityTransUtils.startActivityAnim(this, 1);
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            // Uses the raw intent data, not the open_url extra that handleIntent may prefer.
            LinkInfoUploader.inst(this).uploadInfo(data);
        }
        handleIntent();
        launchFromIntent();
        finish();
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SchemaActivity", "onCreate", false);
    }

    /**
     * Whether the url's scheme is handled by the router; true when no routes config is set or the url is empty.
     */
    private boolean isSupportedScheme(String openUrl){
        // Starts as supported, so a null config, an empty URL or an unparsable URL all count as
        // supported.
        boolean isSupportScheme = true;
        if(routesConfig != null && !TextUtils.isEmpty(openUrl)){
            Uri uri = null;
            try {
                uri = Uri.parse(openUrl);
            } catch (Throwable t) {

            }
            if(uri != null){
                String scheme = uri.getScheme();
                // A scheme is rejected only if it is not the main scheme (or the main scheme is
                // empty), is not in the other-schemes list, and has no route class; an empty or
                // null list rejects without checking route classes. E.g. with main scheme sslocal
                // and other schemes {snssdk}, https passes only if getRouteClass("https") is
                // non-null.
                if(TextUtils.isEmpty(routesConfig.getScheme()) || !TextUtils.equals(scheme,routesConfig.getScheme())){
                    String[] otherSchemes = routesConfig.getOtherSchemes();
                    if(otherSchemes == null || otherSchemes.length == 0){
                        isSupportScheme = false;
                    }else {
                        boolean isOtherScheme = false;
                        for(String s: otherSchemes){
                            if(TextUtils.equals(scheme,s)){
                                isOtherScheme = true;
                                break;
                            }
                        }
                        if(!isOtherScheme){
                           if(routesConfig.getRouteClass(scheme) == null){
                               isSupportScheme = false;
                           }
                        }
                    }
                }
            }
        }
        return isSupportScheme;
    }

    /**
     * Adds the "verify" flag to the route when the uri host is "verify".
     */
    private SmartRoute withVerifyParam(SmartRoute route, Uri uri) {
        if (TextUtils.equals("verify", uri.getHost())) {
            route.withParam("verify", true);
        }
        return route;
    }

    /**
     * A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    public static void newInstance(Context context, String openUrl) {
        Intent intent = new Intent(context, SchemaActivity.class);
        // SchemaIntentHelper may swap the parsed URI for a file-provider URI before it is set.
        SchemaIntentHelper.setIntentData(intent, Uri.parse(openUrl));
        intent.putExtra("is_from_self", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Checks run in order, so the minor-status check wins over every host check. A wallet host
     * whose functions are not forbidden falls through to false and is routed normally.
     */
    private boolean openSpecialHost(boolean fromNotification, Uri uri) {
        if (fromNotification && minorControlService.currentStatusOpen()) {
            return true;
        }
        if (uri != null && TextUtils.equals(uri.getHost(), "wallet") &&
                GraphProvider.combinationGraph().provideIWallet().checkForbidWalletFunctions(this)) {
            //屏蔽了
            return true;
        }
        if (uri != null && TextUtils.equals(uri.getHost(), "microapp")) {
            GraphProvider.combinationGraph().provideIMiniApp().openMiniAPP(this, uri.toString());
            return true;
        }
        if (uri != null && TextUtils.equals(uri.getHost(), "microgame")) {
            GraphProvider.combinationGraph().provideIMiniApp().openMiniAPPGame(this, uri.toString());
            return true;
        }
        if (uri != null && TextUtils.equals(uri.getHost(), "my_microapp_list")) {
            SmartRouter.buildRoute(this, "//my_microapp_list").open();
            return true;
        }

        return false;
    }

    /**
     * isSupportedScheme is evaluated again at each step rather than stored.
     */
    private void routeUri(Uri uri,boolean fromNotification) {
        String openUrl = uri.toString();
        // The interceptor is asked only for supported schemes; when it intercepts, nothing else in
        // this method runs.
        if(!(isSupportedScheme(openUrl)&&SchemaInterceptor.isIntercepted(this,uri,isTaskRoot(),fromNotification))) {
            // SCHEME_HOST_EMPTY_ACTION 0 turns off special handling of host-less URIs, 1 brings
            // the app's first task to front on API 21 and above, and 2 opens //main. With 1 on an
            // older device or with no tasks, control falls through to normal routing.
            if(isSupportedScheme(openUrl) && TextUtils.isEmpty(uri.getHost()) && SettingKeys2.SCHEME_HOST_EMPTY_ACTION.getValue().intValue() != 0){
                if(SettingKeys2.SCHEME_HOST_EMPTY_ACTION.getValue().intValue() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.AppTask> tasks = am.getAppTasks();
                    if(tasks != null && tasks.size() > 0){
                        ActivityManager.AppTask task = tasks.get(0);
                        task.moveToFront();
                        return;
                    }
                } else if(SettingKeys2.SCHEME_HOST_EMPTY_ACTION.getValue().intValue() == 2){
                    SmartRouter.buildRoute(this, "//main").open();
                    return;
                }
            }

            // Router links get a verify flag for the verify host and always carry
            // from_notification.
            if (isSupportedScheme(openUrl) && SmartRouter.canOpen(openUrl)) {
                withVerifyParam(SmartRouter.buildRoute(this, openUrl),uri).withParam("from_notification",fromNotification).open();
            } else if (!AppUtils.startAdsAppActivity(this, openUrl, "", true, true)) {
                if (isTaskRoot()) {
                    SmartRouter.buildRoute(this, "//main").open();
                }
            }
        }
    }

    /**
     * URIs without a host log nothing here.
     */
    private void trackPushOpen(boolean fromNotification, Uri uri) {
        if (uri == null) {
            return;
        }
        if (TextUtils.isEmpty(uri.getHost())) {
            return;
        }
        String strPushId = uri.getQueryParameter("push_id");
        long pushId = 0;
        try {
            // parseLong throws NumberFormatException for a null push_id as well, so a missing or
            // non-numeric value both leave pushId at 0.
            pushId = Long.parseLong(strPushId);
        } catch (NumberFormatException e) {
        }
        switch (uri.getHost()) {
            case "wallet":
                if (fromNotification) {
                    EventLogger.onEvent(this, "open_push", "wallet", pushId, 0L);
                }
            case "webview":
                if (fromNotification) {
                    EventLogger.onEvent(this, "open_push", "url", pushId, 0L);
                }
            case "charge":
                if (!fromNotification) {
                    EventLogger.onEvent(this, "recharge", "web");
                } else {
                    EventLogger.onEvent(this, "open_push", "charge", pushId, 0L);
                }
            case "profile":
                if (!fromNotification) {
                    // Stays -1 when the id parameter is missing or not a number.
                    long userId = -1;
                    try {
                        userId = Long.parseLong(uri.getQueryParameter("id"));
                    } catch (NumberFormatException e) {
                    }
                    EventLogger.onEvent(this, "other_profile", "web", userId, 0L);
                } else {
                    EventLogger.onEvent(this, "open_push", "profile", pushId, 0L);
                }
            case "notification":
                if (fromNotification) {
                    int noticeType = 0;
                    long id = 0;
                    // If notice_type parses but id does not, noticeType keeps its value and id
                    // stays 0; if notice_type fails, id is never parsed and both stay 0.
                    try {
                        noticeType = Integer.parseInt(uri.getQueryParameter("notice_type"));
                        id = Long.parseLong(uri.getQueryParameter("id"));
                    } catch (NumberFormatException e) {
                    }
                    EventLogger.onEvent(this, "open_push", NoticeClickLabels.getClickLabel(noticeType), pushId, id);
                }
        }
    }

    /**
     * Everything is logged under the apn category; only the first extra JSON object is passed on
     * and any others are ignored.
     */
    public static void onEvent(Context context, String tag, long id, long value, JSONObject... extra) {
        if (extra != null && extra.length > 0) {
            EventLogger.onEvent(context, "apn", tag, id, value, extra[0]);
        } else {
            EventLogger.onEvent(context, "apn", tag, id, value);
        }
    }

    /**
     * Set by handleIntent from the is_from_self extra, which newInstance sets to true.
     */
    private boolean isFromSelf;

    /**
     * Wraps super.onResume in start and end APM traces named for this class.
     */
    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SchemaActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SchemaActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SchemaActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
