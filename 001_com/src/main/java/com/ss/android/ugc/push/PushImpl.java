/*
 * Sets up push messaging for the app. init() installs the push SDK and the event subscriptions at
 * once, then places the heavier component setup at the head of a task queue. That queue is drained
 * right away, or after boot finishes when delayed init is on in the main process. Until the queue
 * is drained, runOrQueue holds each event-driven action (device-id change, user state, settings,
 * activity resume and pause, data load and save) in arrival order; once initDone is set, actions
 * run inline. In the main process, a reflective hook on the ActivityThread handler swallows a
 * pre-API-28 bad-notification crash message and drains the queue early when a receiver or service
 * start looks push-triggered. An image-load callback reports how notifications were shown.
 */
package com.ss.android.ugc.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkClient;
import com.bytedance.common.utility.concurrent.AsyncTaskUtils;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.bytedance.common.utility.reflect.Reflect;
import com.bytedance.ies.common.push.account.AutoSyncAccount;
import com.bytedance.push.alliance.AllianceManager;
import com.bytedance.ttnet.utils.SsidUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.config.ConfigRefresher;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.message.ScheduleNotifier;
import com.ss.android.newmedia.message.MessageInitListener;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.newmedia.message.localpush.LocalPushCacheService;
import com.ss.android.newmedia.redbadge.RedBadgeController;
import com.ss.android.newmedia.redbadge.setting.RedBadgeManager;
import com.ss.android.push.lifecycle.PushLifeAdapter;
import com.ss.android.push.window.oppo.OppoPushManager;
import com.ss.android.pushmanager.ExtraMessageDepend;
import com.ss.android.pushmanager.PushLifeManager;
import com.ss.android.pushmanager.PushManager2;
import com.ss.android.pushmanager.client.MessageAppManager;
import com.ss.android.pushmanager.client.PushServiceManager;
import com.ss.android.pushmanager.setting.PushSettingManager;
import com.ss.android.pushmanager.thirdparty.PushManager;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.depend.push.IPushConfig;
import com.ss.android.ugc.core.depend.push.ISSMessageShowHandler;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.network.client.NetworkClient2;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.thread.JsonApiThread;
import com.ss.android.ugc.push.messagehandle.PushMessageHandler;
import com.ss.android.ugc.push.utils.HmsStatusHelper;
import com.ss.android.ugc.push.utils.PushParamsBuilder;
import com.ss.android.ugc.push.view.PushNotificationView;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import dagger.Lazy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.json.JSONObject;

public class PushImpl implements IPush {

    private Context context;
    private PushManager2 pushSettings;
    private ISSMessageShowHandler messageShowHandler;
    private com.ss.android.newmedia.message.IESPushDepend iesPushDepend;
    /**
     * Dagger Lazy values are resolved on their first get(), so none of these dependencies is built
     * until init or an event needs it.
     */
    private Lazy<IPushConfig> pushConfig;
    private Lazy<DeviceIdMonitor> deviceIdMonitor;
    private Lazy<IUserCenter> userCenter;
    private Provider<DeviceIdMonitor> deviceIdMonitorProvider;
    private Lazy<ActivityMonitor> activityMonitor;
    private Lazy<NetworkClient2> networkClientProvider;
    private BootService bootService;

    /**
     * Only stores the injected dependencies; no push work starts until init() is called.
     */
    @Inject
    public PushImpl(Context context, BootService bootService, PushManager2 pushManager, ISSMessageShowHandler messageShowHandler, com.ss.android.newmedia.message.IESPushDepend iesPushDepend, Lazy<IPushConfig> pushConfig, Lazy<DeviceIdMonitor> deviceIdMonitor, Lazy<IUserCenter> userCenter, Provider<DeviceIdMonitor> deviceIdMonitorProvider, Lazy<ActivityMonitor> activityMonitor, Lazy<NetworkClient2> networkClient) {
        this.context = context;
        this.pushSettings = pushManager;
        this.messageShowHandler = messageShowHandler;
        this.iesPushDepend = iesPushDepend;
        this.pushConfig = pushConfig;
        this.deviceIdMonitor = deviceIdMonitor;
        this.userCenter = userCenter;
        this.deviceIdMonitorProvider = deviceIdMonitorProvider;
        this.bootService = bootService;
        this.activityMonitor = activityMonitor;
        this.networkClientProvider = networkClient;
    }

    @Override
    public com.ss.android.newmedia.message.IESPushDepend getIESPushDepend() {
        return iesPushDepend;
    }

    // matches the "Bad notification posted" crash message on systems below API 28
    private static boolean isBadNotificationError(int scheduleCrash, Message msg) {
        // The instanceof check comes before the cast, so a message whose obj is not a String
        // returns false instead of throwing.
        return msg.what == scheduleCrash && Build.VERSION.SDK_INT < 28 && msg.obj instanceof String && ((String) msg.obj).contains("Bad notification posted from package");
    }


    /**
     * The authority is the fixed provider name with AppConfig2.AID appended, so each app id gets
     * its own sync authority.
     */
    private static class PushAccount extends AutoSyncAccount {
        @Override
        public String getAccountAuthority() {
            return "com.bytedance.ies.common.push.account.AccountProvider" + AppConfig2.AID;
        }
    }

    // reports the result of loading a push image
    private void setImageLoadCallback() {
        // Each image load reports two things: a status rate (0 when a bitmap arrived, 1 when not)
        // built from the params JSON, and a push_pic_show event built from paramsMap. The inner
        // try means a parse failure leaves the map partly filled, but the event is still logged;
        // the outer try drops the whole report on any other failure.
        PushMessageHandler.setOnPushImageLoadCallBack((msg, webUrl, uniqueId, subTitle, title, url, bitmap, notificationId, notifiId) -> {
            try {
                JSONObject params = PushParamsBuilder.newBuilder()
                        .addValuePair("content", subTitle)
                        .addValuePair("title", title)
                        .addValuePair("imageUrl", url)
                        .addValuePair("imageType", "" + notificationId)
                        .build();

                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("event_belong", "video");
                paramsMap.put("event_type", "show");
                paramsMap.put("url", url);
                paramsMap.put("rid", uniqueId);
                paramsMap.put("prompt", title);

                try {
                    // with_pic carries the same notificationId value that the JSON params report
                    // as imageType.
                    paramsMap.put("with_pic", String.valueOf(notificationId));
                    paramsMap.put("is_light", JsonApiThread.optBoolean(msg, "use_led", false) ? "1" : "0");
                    paramsMap.put("is_vibrate", JsonApiThread.optBoolean(msg, "use_vibrator", false) ? "1" : "0");
                    // The non-short-circuit | reads both keys, and either one being true turns
                    // sound on; for example sound=false with use_sound=true gives "true".
                    boolean useSound = JsonApiThread.optBoolean(msg, "sound", false) |
                            JsonApiThread.optBoolean(msg, "use_sound", false);
                    paramsMap.put("use_sound", String.valueOf(useSound));
                    if (useSound) {
                        String soundUrl = msg.optString("sound_url", "");
                        paramsMap.put("sound_url", soundUrl);
                        // A non-empty sound_url is reported as "custom"; an empty one means the
                        // system sound.
                        paramsMap.put("with_audio", !TextUtils.isEmpty(soundUrl) ? "custom" : "system");
                    } else {
                        paramsMap.put("sound_url", "");
                        paramsMap.put("with_audio", "none");
                    }

                    // webUrl is parsed as a JSON object of extras. show_float_window defaults to 1
                    // when the key is absent, while the other flags default to false.
                    if (!TextUtils.isEmpty(webUrl)) {
                        JSONObject extra = new JSONObject(webUrl);
                        paramsMap.put("is_top", JsonApiThread.optBoolean(extra, "stick_top", false) ? "1" : "0");
                        paramsMap.put("turn_screen_on", String.valueOf(extra.optBoolean("turn_screen_on", false)));
                        paramsMap.put("show_float_window", String.valueOf(extra.optInt("show_float_window", 1)));
                        // gd_label is set here from the extras first. The notifiId JSON below
                        // fills it only if it is still missing, and an open_url query parameter
                        // later overrides both.
                        if (!TextUtils.isEmpty(extra.optString("gd_label", ""))) {
                            paramsMap.put("gd_label", extra.optString("gd_label"));
                        }
                    }

                    if (!TextUtils.isEmpty(notifiId)) {
                        JSONObject pushObj = new JSONObject(notifiId);
                        // optLong returns 0 when "id" is missing, so push_id becomes "0" rather
                        // than being left out.
                        paramsMap.put("push_id", String.valueOf(pushObj.optLong("id")));
                        if (!paramsMap.containsKey("gd_label")) {
                            String gdLabel = pushObj.optString("gd_label", "");
                            if (!TextUtils.isEmpty(gdLabel)) {
                                paramsMap.put("gd_label", gdLabel);
                            }
                        }
                    }
                    if (msg != null) {
                        // When open_url carries a gd_label query parameter, it wins over any label
                        // found earlier; URI parse errors are ignored.
                        String openUrl = msg.optString("open_url");
                        if (!TextUtils.isEmpty(openUrl)) {
                            try {
                                Uri uri = Uri.parse(openUrl);
                                if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("gd_label"))) {
                                    paramsMap.put("gd_label", uri.getQueryParameter("gd_label"));
                                }
                            } catch (Exception e1) {

                            }
                        }
                    }

                    // For example, notifiId {"id":5} and webUrl {"a":1} give
                    // "message":{"id":5},"extra_str":{"a":1}.
                    paramsMap.put("origin_push", TextUtils.concat("\"message\":", notifiId, ",\"extra_str\":" + webUrl).toString());
                } catch (Exception e) {
                }
                // A null bitmap counts as a failed image load, so pic_show is "0" and the error
                // rate records 1.
                if (bitmap != null) {
                    paramsMap.put("pic_show", "1");

                    MonitorManager.monitorStatusRate("hotsoon_push_image_load_error_rate", 0, params);
                    EventLogger.onEventV3("push_pic_show", paramsMap);
                } else {
                    MonitorManager.monitorStatusRate("hotsoon_push_image_load_error_rate", 1, params);
                    paramsMap.put("pic_show", "0");
                    EventLogger.onEventV3("push_pic_show", paramsMap);
                }
            } catch (Exception e) {

            }
        });
    }

    @Override
    public boolean shouldInitNetwork() {
        // The same alliance flag also gates the alliance wakeup in startPushServices.
        return PushSettings.ENABLE_ALLIANCE.getValue();
    }

    // region delay tasks
    private final Deque<Runnable> taskQueue = new LinkedList<>();

    /**
     * Volatile so the unlocked fast-path reads in runPendingTasks and wakeIfPushMessage see the
     * flip made under the lock. It is set to true once and never reset.
     */
    private volatile boolean initDone = false;

    @MeasureFunction(message = "Push-fullInit", tag = "launch-profile")
    private void runPendingTasks() {
        if (initDone) {
            return;
        }
        while (true) {
            final Runnable runnable;
            synchronized (taskQueue) {
                runnable = taskQueue.pollFirst();
                if (runnable == null) {
                    initDone = true;
                    break;
                }
            }
            runnable.run();
        }
    }

    private void updateRedBadgeSession() {
        // Red badge session data is pushed only once both the client id and the server device id
        // are known; any exception from the red badge calls is ignored.
        if (TextUtils.isEmpty(AppLog.getClientId()) || TextUtils.isEmpty(AppLog.getServerDeviceId())) {
            return;
        }
        try {
            RedBadgeManager.getInstance(context).setRedBadgeSessionKey(MessageManager.inst.getPushDepend().getSessionKey());
            RedBadgeManager.getInstance(context).setRom(MessageManager.inst.getPushDepend().getRomInfo());

        } catch (Exception e) {

        }
    }

    /**
     * -1 means the id has not been fetched yet; the first call to isMainThread caches the result
     * of ToolUtils.isMainProcessRetId.
     */
    private long mainThreadId = -1;

    public boolean isMainThread() {
        // Compares that cached id with the current thread's id on each call.
        if (mainThreadId == -1) {
            mainThreadId = ToolUtils.isMainProcessRetId(context);
        }
        return mainThreadId == Thread.currentThread().getId();
    }

    /**
     * Every subscription routes its work through runOrQueue, so events that arrive before init
     * finishes are kept in order and replayed after initPushComponents. Settings events are
     * handled on the io scheduler, most others on the main thread; the activity status stream is
     * not rescheduled.
     */
    private void observeEvents() {
        deviceIdMonitor.get()
                .configUpdate().observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The ids are read when the event is emitted, before the action may be queued.
                    String did = AppLog.getServerDeviceId();
                    String iid = AppLog.getInstallId();
                    runOrQueue(() -> onDeviceIdChanged(context, did, iid));
                }, AccountNoOpConsumer.instance);

        userCenter.get()
                .currentUserStateChange().observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> runOrQueue(() -> updateRedBadgeSession()),
                        NoOpConsumer.NO_OP);

        pushConfig.get().settingsLoadedEvent()
                .observeOn(Schedulers.io())
                .subscribe(object -> runOrQueue(() -> pushConfig.get().updatePushConfig(object)),
                        SettingsNoOpConsumer.instance);

        // These two subscriptions exist only in the main process: a second device-id feed from the
        // Provider, and red badge resume and pause tracking.
        if (ToolUtils.isMainProcess(context)) {
            deviceIdMonitorProvider.get()
                    .configUpdate().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        String did = AppLog.getServerDeviceId();
                        String iid = AppLog.getInstallId();
                        runOrQueue(() -> onDeviceIdChanged(context, did, iid));
                    }, ConfigNoOpConsumer.instance);
            activityMonitor.get().activityStatus().
                    subscribe(activityStatus -> {
                        if (activityStatus.isResume()) {
                            runOrQueue(() -> RedBadgeController.inst(context).onResume());
                        } else if (activityStatus.isPause()) {
                            runOrQueue(() -> RedBadgeController.inst(context).onPause());
                        }
                    }, ActivityNoOpConsumer.instance);
        }
    }

    // endregion

    private void initPushComponents() {
        // Order matters: the message manager is set up with pushSettings before the shut-push
        // flag, account registration and SSIDs are handed to the push services.
        ScheduleNotifier.notifyScheduleOnStart(context, 2);
        MessageManager.inst.initOnApplication(context, pushSettings);
        PushServiceManager.getInstance().notifyShutPushOnStopService(context,
                pushConfig.get().getShutPushOnStopService());
        registerAccount(context);
        applyMessageAppSsids();
    }

    @Override
    public void init() {
        // initPushSdk runs first so its subscriptions exist before anything else. Their actions
        // queue up because initDone is still false.
        initPushSdk(context, pushSettings, messageShowHandler, iesPushDepend);
        boolean isMainProcess = ToolUtils.isMainProcess(context);
        // A null launch config counts as delayed init being off.
        boolean delayInitPush = CoreSettingKeys.LAUNCH_OPT_CONFIG.getValue() != null
                && CoreSettingKeys.LAUNCH_OPT_CONFIG.getValue().getEnableDelayInitPush();
        if (isMainProcess) {
            initPushSdks(context);
        }
        // the component setup runs before any task queued earlier
        synchronized (taskQueue) {
            taskQueue.addFirst(() -> initPushComponents());
        }
        final Runnable runTask = this::runPendingTasks;
        // Only the main process with delayed init enabled defers the drain to bootService, under
        // "delay_io" or "io" depending on getEnableDispatchOther. runTask is passed both as the
        // dispatch callback and as the last argument. Any repeated call returns at once after
        // initDone is set.
        if (isMainProcess && delayInitPush) {
            if (bootService.getEnableDispatchOther()) {
                bootService.tryDelayAfterBootFinish(dispatchType -> runTask.run(), "delay_io", runTask);
            } else {
                bootService.tryDelayAfterBootFinish(dispatchType -> runTask.run(), "io", runTask);
            }
        } else {
            runTask.run();
            // Push services start only in the ":push" subprocess, after the pending tasks have
            // already run.
            if (ToolUtils.isSubProcess(context, ":push")) {
                startPushServices(context);
            }
        }
    }

    private void initPushSdks(Context context) {
        // Errors from the OPPO and HMS setup are swallowed, so the handler hook below is still
        // installed.
        try {
            //initOppoPush
            OppoPushManager.init(context, new PushNotificationView());
            HmsStatusHelper.checkHmsStatus(context);
        } catch (Throwable e) {
        }

        hookActivityThreadHandler(this);
    }

    @Override
    public void registerAccount(Context context) {
        try {
            if (ToolUtils.isMainProcess(context) || ToolUtils.isSubProcess(context, ":push")) {
                new PushAccount().addAutoSyncAccount(context);
            }
        } catch (Throwable e) {
        }
    }

    private void applyMessageAppSsids() {
        // AppLog fills the map with SSIDs, which is then handed to the message manager; other
        // processes skip this.
        if (ToolUtils.isMainProcess(context)) {
            Map<String, String> deviceInfo = new HashMap<>();
            AppLog.getSSIDs(deviceInfo);
            MessageManager.inst.onConfigUpdateSelf(context, deviceInfo);
        }
    }

    private void startPushServices(Context context) {
        try {
            context.startService(new Intent(context, LocalPushCacheService.class));
            // The config refresh is skipped when the network service has the URL dispatcher
            // enabled.
            if (!GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
                ConfigRefresher.getInstance(context).tryRefreshConfig();
            }

            if (PushSettings.ENABLE_ALLIANCE.getValue()) {
                NetworkClient2 networkClient2 = networkClientProvider.get();
                if (networkClient2 != null) {
                    //start alliance wakeup
                    if (NetworkClient.getDefault() == null) {
                        NetworkClient.setDefault(networkClient2.getNetworkClient());
                    }
                    AllianceManager.inst(context).startWakeup();
                    ALogWrapper.d("Alliance", "Start alliance success");
                } else {
                    ALogWrapper.w("Alliance", "Start alliance failed because no network client found");
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Reads the handler's message codes and its mH handler by reflection, then replaces mCallback
     * with a wrapper that delegates to the previous callback. Any reflection failure, such as a
     * missing field on some Android version, returns silently before the field is replaced,
     * leaving the handler as it was.
     */
    private static void hookActivityThreadHandler(PushImpl pushImpl) {
        try {
            Reflect mainThread = Reflect.on(Class.forName("android.app.ActivityThread")).call("currentActivityThread");
            if (mainThread == null) {
                return;
            }
            final Class<?> threadHandlerClass = Class.forName("android.app.ActivityThread$H");
            Reflect threadHReflect = Reflect.on(Class.forName("android.app.ActivityThread$H"));
            int SCHEDULE_CRASH = threadHReflect.field("SCHEDULE_CRASH").get();
            int RECEIVER = threadHReflect.field("RECEIVER").get();
            int CREATE_SERVICE = threadHReflect.field("CREATE_SERVICE").get();
            int BIND_SERVICE = threadHReflect.field("BIND_SERVICE").get();
            int SERVICE_ARGS = threadHReflect.field("SERVICE_ARGS").get();
            Handler mH = mainThread.field("mH", threadHandlerClass).get();
            if (mH == null) {
                return;
            }

            Reflect hReflect = Reflect.on(mH);
            Reflect mCallbackField = hReflect.field("mCallback", Handler.Callback.class);
            Handler.Callback callback = mCallbackField.get();
            // Returning true from a Handler.Callback stops the Handler from running its own
            // handleMessage. The wrapper returns true only for the matched crash; otherwise it
            // returns whatever the previous callback returns, or false when there was none.
            hReflect.set("mCallback", (Handler.Callback) msg -> {
                boolean handle;
                if (isBadNotificationError(SCHEDULE_CRASH, msg)) {
                    handle = true;//如果是那个bug直接吞掉，不直接处理
                } else {
                    // Runs before the message is dispatched, so a push-triggered receiver or
                    // service finds the queued init tasks already done.
                    pushImpl.wakeIfPushMessage(RECEIVER, CREATE_SERVICE, BIND_SERVICE, SERVICE_ARGS, msg);
                    handle = callback != null && callback.handleMessage(msg);
                }
                return handle;
            });
        } catch (Throwable e) {
        }
    }

    /**
     * The check and the enqueue share the lock that runPendingTasks uses for its final empty
     * check, so an action cannot be added after the drain has finished. A non-delayed action runs
     * on the caller's thread outside the lock.
     */
    private void runOrQueue(final Runnable runnable) {
        final boolean delay;
        synchronized (taskQueue) {
            delay = !initDone;
            if (delay) {
                taskQueue.add(runnable);
            }
        }
        if (!delay) {
            runnable.run();
        }
    }

    @Override
    public void loadData(Context context, String key) {
        // The context and key are captured, so the load runs with them even if it waits for init
        // to complete.
        runOrQueue(() -> {
            SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            OppoPushManager.getInstance(context).onLoadData(preferences);
        });
    }

    @Override
    public void saveData(Context context, String key) {
        // The editor changes are written with apply through SharedPrefsEditorCompat after the OPPO
        // manager fills them, and the write is deferred like loadData until init completes.
        runOrQueue(() -> {
            SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            OppoPushManager.getInstance(context).onSaveData(edit);
            SharedPrefsEditorCompat.apply(edit);
        });
    }

    @MeasureFunction(message = "Push-onDeviceIdChanged", tag = "launch-profile")
    private void onDeviceIdChanged(Context context, String did, String iid) {
        if (TextUtils.isEmpty(AppLog.getClientId()) || TextUtils.isEmpty(AppLog.getServerDeviceId())) {
            return;
        }
        PushServiceManager.getInstance().notifyShutPushOnStopService(context,
                pushConfig.get().getShutPushOnStopService());
        PushSettingManager.getInstance().setAllowSelfPushEnable(MessageManager.inst.getAllowPushService(2) == 1);
        // The SSIDs are saved on a background task, while the copy handed to the message manager
        // below is built again on the calling thread.
        AsyncTaskUtils.executeAsyncTask(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                AppLog.getSSIDs(params);
                SsidUtils.saveSSIDs(context, params);
                return null;
            }
        }, new Void[]{});
        Map<String, String> deviceInfo = new HashMap<>();
        AppLog.getSSIDs(deviceInfo);
        MessageManager.inst.onConfigUpdateSelf(context, deviceInfo);
        // The manufacturer is matched case-insensitively on "oppo", and registration uses the same
        // type 10 that isPushAvailable was asked about.
        if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("oppo") &&
                PushManager.inst().isPushAvailable(context, 10)) {
            PushManager.inst().registerPush(context, 10);
        }
        PushServiceManager.getInstance().notifyUninstallQuestionUrl(context, ApiConstants.UNINSTALL_QUESTION_URL);
        try {
            // The red badge log-config update is moved to the io scheduler; its errors go to the
            // no-op consumer.
            Single.just(1)
                    .observeOn(Schedulers.io())
                    .subscribe(o -> RedBadgeController.inst(context).onLogConfigUpdate(), LogNoOpConsumer.instance);
        } catch (Exception e) {

        }
    }

    /**
     * 弹出本地通知
     */
    @Override
    public void showLocalNotification(Context context, int id, String title, Intent intent) {
        if (id <= 0) {
            // A non-positive id is replaced with a time-based one. The sum is done in long, so it
            // cannot overflow, and the result falls in 0 to Integer.MAX_VALUE - 1. For example,
            // 2147483650 ms gives (2147483650 + 2147483647) % 2147483647 = 3.
            id = (int) ((System.currentTimeMillis() + Integer.MAX_VALUE) % Integer.MAX_VALUE);
        }
        JSONObject object = new JSONObject();
        // The notification is shown from an empty JSON message; the title, id and intent carry the
        // content.
        messageShowHandler.showWithNotification(object, title, null, id,
                context, 1, null, 0, 0, null, 0, intent, null);
    }

    private void initPushSdk(final Context context, final PushManager2 pushSettings,
                             MessageInitListener messageInitListener, com.ss.android.newmedia.message.IESPushDepend pushDepend) {
        try {
            // The subscriptions are made before the SDK init, so events raised during init are
            // captured and queued.
            observeEvents();
            MessageManager.inst.init(pushDepend, messageInitListener);

            MessageAppManager.inst().initPushSetting(context);
            // International builds turn off the four custom push values and supply a payload name,
            // an API prefix and the region through ExtraMessageDepend.
            if (AppConfig2.IS_I18N) {
                MessageManager.inst.setPushCustomValues(false, false,
                        false, false);
                MessageAppManager.inst().setIExtraMessageDepend(new ExtraMessageDepend() {
                    @Override
                    public String getGcmPayloadName() {
                        return "payload";
                    }

                    @Override
                    public String iPrefix() {
                        return ApiConstants.API_URL_PREFIX_I;
                    }

                    @Override
                    public String getCountry() {
                        return LanguageUtil.getRegion();
                    }
                });
            }
            PushLifeManager.inst().addPushLifeAdapter(PushLifeAdapter.inst());
            setImageLoadCallback();
            // On Android N and later the push daemon monitor is always off; older versions follow
            // the multi-process daemon setting. Failures in either branch are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    PushSettingManager.getInstance().setAllowPushDaemonMonitor(false);
                } catch (Exception e) {

                }
            } else {
                try {
                    boolean useMultiDaemon = CoreSettingKeys.ENABLE_PUSH_MULTI_PROCESS_DAEMON.getValue();
                    PushSettingManager.getInstance().setAllowPushDaemonMonitor(useMultiDaemon);
                } catch (Exception e) {

                }
            }
        } catch (Throwable ignored) {
        }
    }

    private void wakeIfPushMessage(int RECEIVER, int CREATE_SERVICE,
                                   int BIND_SERVICE, int SERVICE_ARGS, Message msg) {

        // Once init is done there is nothing to wake, so each later handler message returns here
        // without building a string.
        if (initDone) {
            return;
        }

        // Only receiver, service create, bind and service-args messages are checked; the message's
        // toString is scanned for known push package and action names.
        if (msg.what == RECEIVER || msg.what == CREATE_SERVICE || msg.what == BIND_SERVICE || msg.what == SERVICE_ARGS) {
            String targetString = msg.toString();

            //检查触发进程的intent是否来自推送
            boolean isPushMessage = targetString.contains("com.xiaomi") || targetString.contains("com.taobao") ||
                    targetString.contains("org.android.agoo") || targetString.contains("com.aliyun") ||
                    targetString.contains("com.alibaba") || targetString.contains("com.umeng.message") ||
                    targetString.contains("com.huawei") || targetString.contains("com.coloros.mcssdk") ||
                    targetString.contains("com.meizu") || targetString.contains("com.vivo") ||
                    targetString.contains("com.amazon") || targetString.contains("com.fcm") ||
                    targetString.contains("com.adm") ||

                    targetString.contains("com.ss.android.message") ||
                    targetString.contains("com.ss.android.xiaomi.message") ||
                    targetString.contains("com.ss.android.umeng.message") ||
                    targetString.contains("com.ss.android.hw.message") ||
                    targetString.contains("com.ss.android.mz.message") ||
                    targetString.contains("com.ss.android.aliyun.message") ||
                    targetString.contains("com.ss.android.oppo.message") ||
                    targetString.contains("com.ss.android.newmedia.message.cache.action") ||
                    targetString.contains("com.ss.android.newmedia.message.notify.delete.action") ||
                    targetString.contains("com.ss.android.fcm.message") ||
                    targetString.contains("com.ss.android.gcm.message") ||
                    targetString.contains("com.ss.android.vivo.message") ||
                    targetString.contains("com.ss.android.adm.message") ||
                    targetString.contains("com.ss.android.message.action.PUSH_SERVICE") ||
                    targetString.contains("com.ss.android.newmedia.message.localpush.MessageScheduleReceiver");
            // A match drains the queue synchronously on the main thread, ahead of the delayed boot
            // path.
            if (isPushMessage) {
                runPendingTasks();
            }
        }
    }
}
