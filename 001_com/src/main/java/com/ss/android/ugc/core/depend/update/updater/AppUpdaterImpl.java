/*
 * Decides when to show upgrade prompts. Each check path starts one delayed BetaUpdateApi request
 * per instance. If the response names an unseen version with a download url, it shows
 * InHouseUpdateDialog over the current activity and records that version in the "update_info"
 * preferences. The server check runs on automatic checks when in-app update is disabled, and on
 * manual checks. It compares the configured update version code with the app's own and shows
 * AppUpgradeDialog in forced or normal mode. When no activity is passed, the current one is taken
 * from ActivityMonitor.
 */
package com.ss.android.ugc.core.depend.update.updater;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.base.IComponent;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.update.AppUpgradeDialog;
import com.ss.android.ugc.core.depend.update.BetaUpdateApi;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.update.InHouseUpdateDialog;
import com.ss.android.ugc.core.depend.update.model.UpgradeMode;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.inappupdate.UpdateHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.upgrade.UpdateInfo;

import dagger.Lazy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AppUpdaterImpl implements IAppUpdater {
    public static final String TAG = AppUpdaterImpl.class.getSimpleName();
    private final ActivityMonitor mActivityMonitor;
    private final Context mContext;
    /**
     * Set by the first in-house check and never cleared, so each instance sends at most one beta
     * update request.
     */
    private Disposable mSubscription;
    private AppContext appContext;

    @Inject
    public AppUpdaterImpl(Context context, AppContext appContext, ActivityMonitor activityMonitor, final Lazy<DeviceIdMonitor> managerLazy) {
        this.mContext = context;
        this.mActivityMonitor = activityMonitor;
        this.appContext = appContext;
    }

    @Override
    public void init() {
    }

    /**
     * Three gates are checked in order: activity less than three days old, already shown twice for
     * this update version, or a next-allowed-show time still in the future. Any one of them
     * returns false.
     */
    private boolean shouldAutoUpdate() {
        SharedPrefHelper setting = SharedPrefHelper.from(GraphProvider.depends().context(), "contacts_setting");
        long activeTime = PreferenceKeys.APP_ACTIVE_TIME.getValue();
        if (System.currentTimeMillis() - activeTime < 259200000) {//3 * 24* 3600 * 1000
            log("not show:new user");
            return false;
        }
        int currentShowTime = setting.getInt(wrapKey("key_show_upgrade_time"), 0);
        if (currentShowTime >= 2) {
            log("not show:show more than max time");//只show 2次
            return false;
        }
        long nextShowTime = PreferenceKeys.NEXT_ALLOW_SHOW_UPGRADE_TIME.getValue();
        if (nextShowTime >= System.currentTimeMillis()) {
            log("not show:not show until next show time");//下次show的transtion没有到
            return false;
        }
        return true;

    }

    /**
     * Suffixes the key with the configured update version code, so counts are kept per target
     * version. For example, "key_show_upgrade_time" with version 120 becomes
     * "key_show_upgrade_time_120".
     */
    public static String wrapKey(String key) {
        return key + "_" + SettingKeys2.UPGRADE_CONFIG.getValue().getUpdateVersionCode();
    }

    private void log(String msg) {
        if (TextUtils.equals(appContext.getChannel(), "local_test")) {
        }
    }

    /**
     * Returns true only when an AppUpgradeDialog was actually shown.
     */
    private boolean checkServerUpdate(boolean autoCheck, Activity activity) {//配置是否更新
        UpdateInfo upgradeConfig = SettingKeys2.UPGRADE_CONFIG.getValue();
        int upgradeMode = upgradeConfig.getUpgradeMode();
        // Proceeds when the mode is forced, when the check is manual, or when UpdateHelper allows
        // it. Automatic checks in other modes return false without reading versions.
        if (upgradeMode == UpgradeMode.FORCE_UPGRADE.ordinal() || !autoCheck || UpdateHelper.shouldCheckUpdate()) {
            int updateVersion = upgradeConfig.getUpdateVersionCode();
            int currentVesion = appContext.getUpdateVersionCode();
            boolean showDialog = false;    //是否展示dialog
            // Example: a server version of 120 with a local version of 118 goes on toward a
            // dialog, while a local version of 120 or higher shows nothing.
            if (currentVesion >= updateVersion) {
                log("not show:local version is newer than server");
            } else {
                if (activity == null) {
                    activity = mActivityMonitor.currentActivity();
                }
                AbsActivity absActivity = null;
                if (activity instanceof AbsActivity) {
                    absActivity = (AbsActivity) activity;
                }
                // A null activity, or one that is not an AbsActivity, leaves absActivity null, so
                // nothing is shown.
                if (absActivity != null && absActivity.isViewValid()) {
                    if (upgradeMode == UpgradeMode.FORCE_UPGRADE.ordinal()) {
                        AppUpgradeDialog appUpgradeDialog = AppUpgradeDialog.newInstance(true, autoCheck);
                        appUpgradeDialog.show(absActivity.getSupportFragmentManager(), "AppUpgradeDialog");
                        showDialog = true;
                    } else if (upgradeMode == UpgradeMode.UPGRADE.ordinal()) {
                        AppUpgradeDialog appUpgradeDialog = AppUpgradeDialog.newInstance(false, autoCheck);
                        appUpgradeDialog.show(absActivity.getSupportFragmentManager(), "AppUpgradeDialog");
                        showDialog = true;
                    }
                    // Called whenever a valid activity was found, even if the mode matched neither
                    // branch and no dialog appeared.
                    UpdateHelper.updateLastShowUpdateDate();
                }
            }
            return showDialog;
        }
        return false;
    }

    @Override
    public void checkAutoUpdate(Activity activity) {
        // The in-house check always runs, even when the server check is skipped because in-app
        // update is enabled.
        checkInhouseUpdate();
        if (!SettingKeys2.ENABLE_INAPP_UPDATE.getValue()) {
            checkServerUpdate(true, activity);
        }
    }

    @Override
    public void apiForceUpdate(Activity activity) {
    }

    @Override
    public void checkManualUpdateBeta(Context context, IComponent betaUpdate) {
        // Both arguments are unused; this only starts the shared one-time in-house check.
        checkInhouseUpdate();
    }

    @Override
    public void checkManualUpdate(Context activity, IComponent socialComponent) {
        // Passing null makes checkServerUpdate fall back to the current activity. Passing false
        // makes it compare versions regardless of UpdateHelper.
        checkServerUpdate(false, null);
    }


    private void checkInhouseUpdate() {
        if (mSubscription == null) {
            // Waits 5 seconds, then sends the request on the io scheduler and handles the result
            // on the main thread, where the dialog is shown. Errors go to the empty error
            // consumer.
            mSubscription = Single.just(0)
                    .delay(5, TimeUnit.SECONDS)
                    .flatMap(i -> GraphProvider.binding(NetworkComponent.class).retrofit().create(BetaUpdateApi.class).checkUpdate())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(betaUpdateResponse -> {
                        // A null response, missing data or a non-success flag ends the handling
                        // quietly.
                        if (betaUpdateResponse == null || betaUpdateResponse.getData() == null || !betaUpdateResponse.isSuccess()) {
                            return;
                        }
                        SharedPreferences sp = mContext.getSharedPreferences("update_info", Context.MODE_PRIVATE);
                        int lastShowVersion = sp.getInt("last_in_house_show_version", 0);
                        Activity activity = mActivityMonitor.currentActivity();
                        // Skips a version that was already shown, an empty download url, or the
                        // case where there is no current activity.
                        if (lastShowVersion != betaUpdateResponse.getData().getRealVersionCode()
                                && !TextUtils.isEmpty(betaUpdateResponse.getData().getDownloadUrl())
                                && activity != null) {
                            InHouseUpdateDialog dialog = new InHouseUpdateDialog(activity,
                                    betaUpdateResponse.getData());
                            // If show throws, the version is not recorded, so a later instance may
                            // offer it again.
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                return;
                            }
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putInt("last_in_house_show_version", betaUpdateResponse.getData().getRealVersionCode());
                            SharedPrefsEditorCompat.apply(edit);
                        }
                    }, t -> {
                    });
        }
    }
}
