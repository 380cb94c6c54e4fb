/*
 * Caches the device id and install id reported by AppLog and republishes them as Rx streams.
 * ensureInited reads both ids and pushes them into two behavior processors, so a new subscriber
 * gets the latest id at once. onConfigUpdate first signals config subscribers and then compares
 * the cached ids with AppLog. When either has changed, it sets didUpdated, logs an event, re-reads
 * both ids and emits the new pair. Remote config results are forwarded to their subject unchanged.
 */
package com.ss.android.ugc.live.device;

import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.V3Utils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

public class DeviceIdMonitorImpl implements DeviceIdMonitor {

    private PublishSubject<Object> configUpdateSubject = PublishSubject.create();
    private PublishSubject<Boolean> remoteConfigUpdateSubject = PublishSubject.create();
    private PublishProcessor<Pair<String, String>> deviceIdChangedProcessor = PublishProcessor.create();
    private String deviceId = "";
    private String installId = "";
    /**
     * Seeded with the empty string, which the public streams filter out, so subscribers see
     * nothing until a real id is pushed.
     */
    private BehaviorProcessor<String> deviceIdProcessor = BehaviorProcessor.createDefault(deviceId);
    private BehaviorProcessor<String> installIdProcessor = BehaviorProcessor.createDefault(installId);

    /**
     * Set only in onConfigUpdate when a change is found and never reset here, so it stays true for
     * this instance's lifetime.
     */
    private boolean didUpdated = false;

    @Override
    public Observable<Object> configUpdate() {
        return configUpdateSubject;
    }

    @Override
    public void ensureInited() {
        refreshIds();
    }

    @Override
    public boolean isDidUpdated() {
        return didUpdated;
    }

    public Observable<Boolean> remoteConfigUpdate() {
        return remoteConfigUpdateSubject;
    }

    @Override
    public Flowable<Pair<String, String>> deviceIdChanged() {
        // With onBackpressureLatest, a slow subscriber gets only the newest id pair and skips
        // older ones.
        return deviceIdChangedProcessor.onBackpressureLatest();
    }

    @Override
    public Flowable<String> deviceId() {
        return deviceIdProcessor.onBackpressureLatest().filter(s -> !TextUtils.isEmpty(s));
    }

    @Override
    public Flowable<String> installedId() {
        return installIdProcessor.onBackpressureLatest().filter(s -> !TextUtils.isEmpty(s));
    }

    @Override
    public void handleConfigUpdate(JSONObject message) {

    }


    private void refreshIds() {
        deviceId = AppLog.getServerDeviceId();
        installId = AppLog.getInstallId();
        deviceIdProcessor.onNext(deviceId);
        installIdProcessor.onNext(installId);
    }

    private boolean isDeviceIdChanged() {
        // A null from AppLog counts as unchanged, so a missing id never triggers. For example, a
        // cached "" against a new "123" does trigger.
        return (AppLog.getServerDeviceId() != null && !TextUtils.equals(deviceId, AppLog.getServerDeviceId()))
                || (AppLog.getInstallId() != null && !TextUtils.equals(installId, AppLog.getInstallId()));
    }

    @Override
    public void onConfigUpdate() {

        configUpdateSubject.onNext(RxUtils.lock);
        if (isDeviceIdChanged()) {
            didUpdated = true;
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "").submit("rd_first_register_did");
            // The ids are refreshed before the pair is emitted, so the pair carries the new ids
            // and the deviceId and installedId streams have already moved to them.
            refreshIds();
            deviceIdChangedProcessor.onNext(Pair.create(deviceId, installId));
        }
    }

    @Override
    public void onRemoteConfigUpdate(boolean success) {
        remoteConfigUpdateSubject.onNext(success);
    }
}
