/*
 * Fetches the app's server settings and a separate TT settings payload, stores them through
 * SettingUtil, and publishes each result on BehaviorSubjects that replay the latest value to late
 * subscribers. start() sets things up: it registers WebSocket handlers for pulled and pushed
 * settings, sets common request params, refetches settings on activity resume under time
 * throttles, and installs SettingsParamInterceptor to watch the settings request. After the first
 * fetch, updateSettingsAfterInit runs once and refetches if iid or device id was missing.
 * startTT() drives the TT fetch on resume the same way, with forceUpdateTTSetting and
 * onTTSettingSuccess sharing the loaded flag and timestamps.
 */
package com.ss.android.ugc.live.setting.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.android.livesdkproxy.settings.SettingCallback;
import com.bytedance.dataplatform.ExperimentManager;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.config.PreferenceKeys;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.live.config.HostProperties;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.core.setting.SettingVersionInfo;
import com.ss.android.ugc.live.ab.AbManager;
import com.ss.android.ugc.live.app.SsConfigReader;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.api.SettingApi;
import com.ss.android.ugc.live.setting.api.TTSettingApi;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingServiceImpl implements ISettingService {
    private Lazy<SettingApi> settingApi;
    private Lazy<TTSettingApi> ttSettingApi;
    private Context context;
    private Lazy<IUserCenter> userCenter;
    private ActivityMonitor activityMonitor;
    private Lazy<DeviceIdMonitor> deviceIdMonitor;
    private Lazy<AppContext> appInfo;
    private Lazy<SettingCallback> liveSettingsManager;
    private Lazy<IWSMessageManager> wsMessageManager;
    private Lazy<Gson> gsonProvider;
    private SettingsParamInterceptor settingsInterceptor;

    /**
     * Latest known settings version: seeded from the stored value, replaced after each successful
     * fetch and by each UPDATE_SETTINGS push.
     */
    private int settingsVersion;
    private final BehaviorSubject<JSONObject> settingsLoadedSubject = BehaviorSubject.create();
    private final BehaviorSubject<JSONObject> ttSettingsLoadedSubject = BehaviorSubject.create();
    /**
     * The loaded-or-failed subjects emit the JSON on success or the Throwable on failure, so
     * waiters are released either way.
     */
    private final BehaviorSubject<Object> settingsLoadedOrFailedSubject = BehaviorSubject.create();
    private final BehaviorSubject<Object> ttSettingsLoadedOrFailedSubject =
            BehaviorSubject.create();
    /**
     * Set only after a successful settings fetch; the one-hour throttle in maybeUpdateSettings
     * measures from here, so the initial 0 lets the first resume fetch.
     */
    private long lastSettingsLoadTime = 0L;
    private long lastTTSettingsLoadTime;
    private boolean ttSettingsLoaded = false;
    /**
     * Set when a throttled fetch starts, whether it succeeds or not, so resumes within two minutes
     * of an attempt start no other.
     */
    private long lastForceUpdateRequestTime;
    /**
     * True while a throttled TT fetch is pending; maybeUpdateTTSettings starts no other until
     * onTTSettingSuccess clears it.
     */
    private boolean ttSettingUpdating;
    /**
     * Static, so the skip of the first TT request happens once per process rather than once per
     * instance.
     */
    private static boolean firstTTSettingRequest = true;
    /**
     * Flips to true on the first call of updateSettingsAfterInit and never back, so that method
     * does its work once.
     */
    private AtomicBoolean initSettingsPending = new AtomicBoolean(false);
    private Disposable userStateDisposable;
    private UserExperiment commonParamsExposer;

    public SettingServiceImpl(Lazy<SettingApi> settingApi,
                              Lazy<TTSettingApi> ttSettingApi,
                              Context context,
                              Lazy<IUserCenter> userCenter,
                              ActivityMonitor activityMonitor,
                              Lazy<DeviceIdMonitor> deviceIdMonitor,
                              Lazy<SettingCallback> liveSettingsManager,
                              Lazy<AppContext> appInfo,
                              Lazy<IWSMessageManager> wsMessageManager,
                              Lazy<Gson> gsonProvider,
                              UserExperiment commonParamsExposer) {
        this.settingApi = settingApi;
        this.ttSettingApi = ttSettingApi;
        this.context = context;
        this.userCenter = userCenter;
        this.activityMonitor = activityMonitor;
        this.deviceIdMonitor = deviceIdMonitor;
        this.appInfo = appInfo;
        this.liveSettingsManager = liveSettingsManager;
        this.wsMessageManager = wsMessageManager;
        this.gsonProvider = gsonProvider;
        this.commonParamsExposer = commonParamsExposer;
        // Reads the channel from the packaged config; only the exact channel local_test puts the
        // live settings manager in local-test mode.
        if ("local_test".equals(SsConfigReader.inst(context).getString("meta_umeng_channel", ""))) {
            this.liveSettingsManager.get().setLocalTest(true);
        }
        settingsVersion = CoreSettingKeys.SETTINGS_VERSION.getValue().getSettingsVersion();
    }

    @Override
    public int getSettingsVersion() {
        return settingsVersion;
    }

    @Override
    public Observable<JSONObject> settingsLoadedEvent() {
        return settingsLoadedSubject;
    }

    @Override
    public Observable<Object> settingsLoadedOrFailedEvent() {
        return settingsLoadedOrFailedSubject;
    }

    @Override
    public Observable<JSONObject> ttSettingsLoadedEvent() {
        return ttSettingsLoadedSubject;
    }

    @Override
    public Observable<Object> ttsettingsLoadedOrFailedEvent() {
        return this.ttSettingsLoadedOrFailedSubject;
    }

    @Override
    public long getSettingsUpdateTime() {
        return PreferenceKeys.SETTINGS_LAST_UPDATE_TIME.getValue();
    }

    @Override
    public Pair<Integer, Integer> getTTSettingParams() {
        // The second element mirrors the con argument of forceUpdateTTSetting: 1 until TT settings
        // first load, then null.
        return new Pair<>(1, ttSettingsLoaded ? null : 1);
    }

    @Override
    public void startTT() {
        // Each resume event is handled on the io scheduler; the checks in maybeUpdateTTSettings
        // decide whether a fetch happens.
        this.activityMonitor.activityStatus().filter(ActivityEvent::isResume)
                .observeOn(Schedulers.io())
                .subscribe(event -> maybeUpdateTTSettings(),
                        ActivityErrorConsumer.INSTANCE);
    }

    private void maybeUpdateTTSettings() {
        long now = System.currentTimeMillis();
        // Fetches only when no TT fetch is pending, the last successful TT load is over an hour
        // old (3600000 ms) and the network is up.
        if (context != null
                && !ttSettingUpdating
                && now - lastTTSettingsLoadTime > 3600000
                && NetworkUtils.isNetworkAvailable(context)
                && now - lastTTSettingsLoadTime > 120000) {
            // Marked before the request so later resumes skip while this fetch is pending.
            ttSettingUpdating = true;
            forceUpdateTTSetting();
        }
    }

    private void maybeUpdateSettings() {
        long now = System.currentTimeMillis();
        // Example: with the last load at 0, a resume at 3,700,000 ms with network up and no
        // attempt in the previous 120,000 ms fetches; a resume at 3,750,000 ms is skipped by the
        // two-minute gap even if that attempt failed.
        if (now - lastSettingsLoadTime > 3600000
                && NetworkUtils.isNetworkAvailable(context)
                && now - lastForceUpdateRequestTime > 120000) {
            lastForceUpdateRequestTime = now;
            // Both outcomes call updateSettingsAfterInit, whose guard lets only the first call do
            // work.
            this.forceUpdateSetting()
                    .subscribe(empty -> updateSettingsAfterInit(),
                            e -> updateSettingsAfterInit());
        }
    }

    /**
     * Called in start and again after each successful settings load, so ab_version picks up a
     * newly stored AB_VERSION.
     */
    private void addNetUtilCustomParams() {
        commonParamsExposer.exposeNewUserCommonParams();
        NetUtil.addCustomParams("ab_group", AbManager.inst().getABVersion());
        NetUtil.addCustomParams("ab_version", getAbVersionString());
        NetUtil.addCustomParams("client_version_code",
                String.valueOf(appInfo.get().getVersionCode()));
    }

    @Override
    public void forceUpdateTTSetting() {
        // the first request is skipped when settings are fetched in a combined request
        if (firstTTSettingRequest && GraphProvider.combinationGraph().netWorkService().isEnableSettingCombine()) {
            firstTTSettingRequest = false;
            return;
        }
        firstTTSettingRequest = false;
        // 1 before the first successful TT load and null after it, captured once per call.
        final Integer con = ttSettingsLoaded ? null : 1;
        // defer builds the API call at subscription time on the io scheduler; responses that fail
        // the filter emit nothing, so they reach neither onTTSettingSuccess nor onTTSettingError.
        Observable.defer(() -> ttSettingApi.get().getTTSetting(1, con)
                .filter(response -> response != null
                        && TextUtils.equals("success", response.message)
                        && response.data != null)
                .map(response -> {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(response.data.toString());
                    } catch (JSONException ignore) {
                        // ignore
                    }
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onTTSettingSuccess)
                .doOnError(this::onTTSettingError)
                .map(empty -> RxUtils.lock))
                .subscribeOn(Schedulers.io())
                .subscribe(empty -> {
                }, TTSettingErrorConsumer.INSTANCE);
    }

    @Override
    public void start() {
        registerSettingsMessageHandlers();
        addNetUtilCustomParams();
        // On every resume, try a throttled fetch; on the first resume, also subscribe once to
        // login state so that a login or logout refetches settings at once, outside the throttles.
        activityMonitor.activityStatus().filter(event -> event.isResume())
                .observeOn(Schedulers.io())
                .subscribe(event -> {
                    maybeUpdateSettings();
                    if (userStateDisposable == null) {
                        userStateDisposable = userCenter.get()
                                .currentUserStateChange()
                                .subscribe(state -> {
                                    if (state.isLogin() || state.isLogOut()) {
                                        forceUpdateSetting().subscribe(empty -> {
                                        }, e -> {
                                        });
                                    }
                                }, e -> {
                                });
                    }
                }, e -> {
                });

        // updateSettingsAfterInit removes this interceptor and reads its flags; if that method
        // runs while the field is still null, a refetch is treated as needed.
        settingsInterceptor = new SettingsParamInterceptor();
        RetrofitUtils.addInterceptor(settingsInterceptor);
    }

    // runs once; requests settings again if the first request lacked iid or device id
    private void updateSettingsAfterInit() {
        // compareAndSet lets exactly one caller through even when several fetch callbacks arrive
        // together.
        if (!initSettingsPending.compareAndSet(false, true)) {
            return;
        }

        // Detached after the first fetch, so later settings requests are no longer inspected.
        if (settingsInterceptor != null) {
            RetrofitUtils.removeInterceptor(settingsInterceptor);
        }

        // A refetch is needed when there is no interceptor or it saw the settings request sent
        // without iid or device_id.
        if (settingsInterceptor == null
                || settingsInterceptor.isIidMissing()
                || settingsInterceptor.isDeviceIdMissing()) {
            // If AppLog still lacks either id, wait until deviceIdChanged reports at least one
            // non-empty id and refetch on each such report; otherwise refetch now.
            if (TextUtils.isEmpty(AppLog.getServerDeviceId())
                    || TextUtils.isEmpty(AppLog.getInstallId())) {
                deviceIdMonitor.get()
                        .deviceIdChanged()
                        .filter(pair -> !TextUtils.isEmpty(pair.first)
                                || !TextUtils.isEmpty(pair.second))
                        .subscribe(pair -> forceUpdateSetting().subscribe(empty -> {
                        }, DeviceIdErrorConsumer.INSTANCE), e -> {
                        });
            } else {
                forceUpdateSetting()
                        .subscribe(empty -> {
                        }, SettingUpdateErrorConsumer.INSTANCE);
            }
        }
    }

    /**
     * Joins the non-empty exposure info of three experiment keys, then the locally stored AB
     * version, with commas. Example: exposures a, empty and c with local v give a,c,v; all empty
     * gives an empty string.
     */
    private String getAbVersionString() {
        String keys[] = {"use_drawer_navigation",
                "use_drawer_navigation_new_user",
                "vigo_new_user_go_draw_on_feed_end"};
        StringBuilder builder = new StringBuilder("");
        for (String key : keys) {
            String value = ExperimentManager.getExposureInfo(key);
            if (!TextUtils.isEmpty(value)) {
                builder.append(value).append(",");
            }
        }
        // append the local ab version
        String localVer = SettingKeys2.AB_VERSION.getValue();
        if (!TextUtils.isEmpty(localVer)) {
            builder.append(localVer).append(",");
        }
        // Drops the trailing comma left by the loop.
        return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);
    }

    private void initPlaybackSettings() {
        // Runs only on non-international builds with a logged-in user, and at most once while
        // SETTING_LOADED stays true.
        if (!AppConfig2.IS_I18N
                && userCenter.get().isLogin()
                && !HostProperties.SETTING_LOADED.getValue()) {
            HostProperties.SETTING_LOADED.setValue(true);
            // CAN_PLAY_IN_MOBILE is only set here when enable_preview_room_in_mobile_network is 1
            if (SettingKeys2.ENABLE_PREVIEW_ROOM_IN_MOBILE_NETWORK.getValue() == 1) {
                HostProperties.CAN_PLAY_IN_MOBILE.setValue(true);
            }
        }
    }

    private void registerSettingsMessageHandlers() {
        // PULL_SETTINGS messages trigger an immediate unthrottled fetch, and both outcomes also
        // reach the one-time updateSettingsAfterInit.
        wsMessageManager.get().addParser(new SingleMessageParser<>(MessageType.PULL_SETTINGS,
                PullSettingsMessage.class));
        wsMessageManager.get().registerMessageListener(MessageType.PULL_SETTINGS,
                message -> forceUpdateSetting().subscribe(empty -> updateSettingsAfterInit(),
                        e -> updateSettingsAfterInit()));

        wsMessageManager.get().addParser(new SingleMessageParser<>(MessageType.UPDATE_SETTINGS,
                UpdateSettingsInfo.class));
        // UPDATE_SETTINGS carries a version, a server update time and a partial settings payload
        // to merge into the stored server JSON.
        wsMessageManager.get().registerMessageListener(MessageType.UPDATE_SETTINGS, message -> {
            UpdateSettingsInfo settingsInfo = (UpdateSettingsInfo) message;
            // The field and the last update time change on every push, even when the version is
            // not newer and nothing is merged.
            settingsVersion = settingsInfo.getSettings_version();
            JSONObject json = SettingUtil.getRawServerSettingJson();
            long serverTime = settingsInfo.getUpdate_time();
            PreferenceKeys.SETTINGS_LAST_UPDATE_TIME.setValue(serverTime);
            try {
                // Compares with the stored version, not with the field just overwritten. Example:
                // stored 5 and pushed 7 merges the payload and stores 7; pushed 5 or lower only
                // logs.
                if (CoreSettingKeys.SETTINGS_VERSION.getValue().getSettingsVersion() < settingsVersion) {
                    // update settings version
                    SettingVersionInfo versionInfo = new SettingVersionInfo(settingsVersion);
                    // The version info is stored as a Gson JSON string under the version key.
                    json.put(CoreSettingKeys.SETTINGS_VERSION.getName(), gsonProvider.get().toJson(versionInfo));
                    // Gson parses the payload into a raw HashMap, so nested objects come back as
                    // Maps, which mergeSettingEntry merges key by key.
                    HashMap<String, Object> maps = gsonProvider.get().fromJson(settingsInfo.getData(), HashMap.class);
                    Set<Map.Entry<String, Object>> entrySet = maps.entrySet();
                    for (Map.Entry<String, Object> entry : entrySet) {
                        Pair<String, Object> kvPair = new Pair<>(entry.getKey(), entry.getValue());
                        mergeSettingEntry(kvPair, json);
                    }
                    // Writes the merged JSON back under the same key that forceUpdateSetting uses.
                    SettingUtil.updateABTest("SERVER_SETTING_VALUES", json);
                }

                // Every push is logged with its version and raw payload; any exception here or in
                // the merge is swallowed.
                JSONObject monitorJson = new JSONObject();
                monitorJson.put("update_version_code", settingsVersion);
                monitorJson.put("push_info", settingsInfo.getData());
                MonitorManager.monitorCommonLog("settings_push_monitor", "", monitorJson);
            } catch (Exception e) {

            }

        });
    }

    @Override
    public Observable<Object> forceUpdateSetting() {
        // The live settings manager is updated as soon as this method is called, before any
        // subscription.
        liveSettingsManager.get().update();
        // Errors are passed to settingsLoadedOrFailedSubject as values and still reach the
        // caller's subscriber; each success is finally mapped to RxUtils.lock.
        return settingApi.get()
                .getSetting()
                .map(response -> {
                    // Only statusCode 0 with non-null data counts as success; a positive extra.now
                    // becomes the stored last update time before the data is converted.
                    if (response != null && response.statusCode == 0 && response.data != null) {
                        // server time of this response is stored as the last update time
                        try {
                            if (response.extra != null && response.extra.now > 0) {
                                PreferenceKeys.SETTINGS_LAST_UPDATE_TIME.setValue(response.extra.now);
                            }
                            return new JSONObject(response.data.toString());
                        } catch (JSONException ignored) {
                        }
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(json -> {
                    // Success path order: store the JSON, stamp the load time, notify both
                    // subjects, then refresh the version, common params and playback flags.
                    SettingUtil.updateABTest("SERVER_SETTING_VALUES", json);
                    lastSettingsLoadTime = System.currentTimeMillis();
                    settingsLoadedSubject.onNext(json);
                    settingsLoadedOrFailedSubject.onNext(json);
                    settingsVersion = CoreSettingKeys.SETTINGS_VERSION.getValue().getSettingsVersion();
                    addNetUtilCustomParams();// refresh common request params
                    initPlaybackSettings();
                })
                .doOnNext(json -> {
                    // Logs the SETTING_TEST_INFO value only when that setting enables monitoring.
                    SettingDummyInfo info = SettingKeys2.SETTING_TEST_INFO.getValue();
                    if (info.getEnableMonitor()) {
                        JSONObject obj = new JSONObject();
                        obj.put("dummy_info", info.toString());
                        MonitorManager.monitorCommonLog("settings_dummy_monitor", "", obj);
                    }
                })
                .doOnError(SubjectErrorForwarder.of(this.settingsLoadedOrFailedSubject))
                .map(empty -> RxUtils.lock)
                ;
    }

    @Override
    public void onTTSettingError(Throwable error) {
        // Emitted as a value, so the loaded-or-failed stream carries the Throwable without
        // terminating.
        ttSettingsLoadedOrFailedSubject.onNext(error);
    }

    @Override
    public void onTTSettingSuccess(JSONObject data) {
        // The app and default sections are stored separately; a missing section is passed as null.
        SettingUtil.updateABTest("TT_APP_SETTING", data.optJSONObject("app"));
        SettingUtil.updateABTest("TT_USER_SETTING", data.optJSONObject("default"));
        lastTTSettingsLoadTime = System.currentTimeMillis();
        // Clearing this lets maybeUpdateTTSettings schedule the next fetch once the hour has
        // passed.
        ttSettingUpdating = false;
        if (!ttSettingsLoaded) {
            ttSettingsLoaded = true;
        }
        ttSettingsLoadedSubject.onNext(data);
        ttSettingsLoadedOrFailedSubject.onNext(data);
    }

    /**
     * Recursively merges a pushed value into json: a Map merges key by key into the object already
     * at that key, and any other value replaces it. Example: {a:{x:1,y:2}} merged with a={x:5}
     * becomes {a:{x:5,y:2}}.
     */
    private void mergeSettingEntry(Pair<String, Object> kvPair, JSONObject json) {
        // Null input ends recursion quietly, including when the existing value at a nested key is
        // not a JSONObject and optJSONObject gives null.
        if (json == null || kvPair == null || kvPair.first == null || kvPair.second == null) {
            return;
        }

        try {
            if (kvPair.second instanceof Map) {
                if (json.opt(kvPair.first) != null) {
                    JSONObject subJson = json.optJSONObject(kvPair.first);
                    Set<Map.Entry<String, Object>> entrySet = ((Map<String, Object>) kvPair.second).entrySet();
                    for (Map.Entry<String, Object> subEntry : entrySet) {
                        final String subKey = subEntry.getKey();
                        final Pair<String, Object> subKVPair = new Pair<>(subKey,
                                subEntry.getValue());
                        mergeSettingEntry(subKVPair, subJson);
                    }
                } else {
                    // When the key is absent, the whole Map is put as is.
                    json.put(kvPair.first, kvPair.second);
                }
            } else {
                json.put(kvPair.first, kvPair.second);
            }
        } catch (Exception e) {

        }
    }
}
