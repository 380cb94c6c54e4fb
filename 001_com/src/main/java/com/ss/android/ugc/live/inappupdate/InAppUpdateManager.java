/*
 * Drives a Play Core in-app update check and install, turning each result into a new UpdateState
 * that copies the previous one and passing it to every registered listener.
 * startCheckAppUpdateInfo registers two listeners and, when the throttle rules allow, queries
 * update info, and the response becomes a version-response state. The install-state listener
 * registered in the constructor feeds install-progress states. When a state reports DOWNLOADED, a
 * listener calls install, which completes the update and reports success or failure to monitoring.
 * Every dispatch is moved onto the main looper before the current state is replaced.
 */
package com.ss.android.ugc.live.inappupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.inappupdate.core.UpdateController;
import com.ss.android.ugc.live.inappupdate.core.UpdateState;
import com.ss.android.ugc.live.inappupdate.core.UpdateStateListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InAppUpdateManager implements InstallStateUpdatedListener, UpdateController {
    private AppUpdateManager appUpdateManager;
    /**
     * Iterated by dispatchState on the main thread in insertion order.
     */
    private final List<UpdateStateListener> listeners = new ArrayList<>();
    /**
     * Latest dispatched state; each new state is built from it, so fields set earlier, such as
     * package name and available version, carry forward.
     */
    private UpdateState state;
    /**
     * Version code of the running app, compared with the available version to decide whether the
     * user is already up to date.
     */
    private int versionCode;
    // 用于标识更新提示页面是否已经显示，避免更新提示页面显示多次
    private boolean upgradeShown = false;

    @Override
    public UpdateState queryState() {
        return state;
    }

    /**
     * Records a download-success metric first, then asks Play to finish the update; either outcome
     * is dispatched as a new state derived from the current one.
     */
    @Override
    public void install() {
        MonitorManager.monitorStatusRate("download_success", 0, null);
        appUpdateManager.completeUpdate()
                .addOnSuccessListener(aVoid -> {
                    MonitorManager.monitorStatusRate("install_result", 0, null);
                    dispatchState(new UpdateState(state, UpdateState.STATE_INSTALL_SUCCESS));
                })
                .addOnFailureListener(e -> {
                    // The failure path reports status 1 with the stack trace and state attached;
                    // the success path reports status 0 with no data.
                    UpdateState newState = new UpdateState(state, UpdateState.STATE_INSTALL_FAILED);
                    newState.setFailureException(e);
                    JSONObject jsonObject = new JSONObject();
                    // JSON errors are swallowed so the monitor call and the dispatch still happen.
                    try {
                        StringWriter stringWriter = new StringWriter();
                        e.printStackTrace(new PrintWriter(stringWriter));
                        jsonObject.put("errorDesc", stringWriter.toString());
                        jsonObject.put("updateState", newState);
                    } catch (Exception e1) {

                    }
                    MonitorManager.monitorStatusRate("install_result", 1, jsonObject);
                    dispatchState(newState);
                });
    }

    @Override
    public void addListener(UpdateStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(UpdateStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStateUpdate(final InstallState installState) {
        // Keeps the fields from the version response and overlays the install status and error
        // code reported by Play.
        UpdateState state = new UpdateState(this.state, UpdateState.STATE_INSTALL_UPDATE);
        state.setInstallStatus(installState.installStatus());
        state.setInstallErrorCode(installState.installErrorCode());
        dispatchState(state);
    }

    /**
     * Called off the main thread, it re-posts itself to the main looper and returns, so the state
     * field and listener callbacks are only touched on the main thread. A listener must not add or
     * remove listeners inside onStateChange, because the for-each loop would then throw
     * ConcurrentModificationException.
     */
    private void dispatchState(final UpdateState state) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> dispatchState(state));
            return;
        }
        this.state = state;
        for (UpdateStateListener listener : listeners) {
            listener.onStateChange(this.state);
        }
    }

    /**
     * Starts in STATE_NONE with no earlier state, and install-state updates go to onStateUpdate
     * from construction on.
     */
    public InAppUpdateManager(Context context, int versionCode) {
        appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.registerListener(this); // 会在下载完成后及执行升级
        state = new UpdateState(null, UpdateState.STATE_NONE);
        this.versionCode = versionCode;
    }

    @Override
    public boolean startCheckAppUpdateInfo(Context context, boolean manual) {
        // Listeners are added before the throttle check, so they also react to install-state
        // updates when no query is made.
        addListener(new PushRecheckDialogConfig());
        // Branches in priority order: a finished download triggers install, an available update
        // with a pending intent opens the upgrade screen once, and otherwise toasts appear only
        // for manual checks. Example: with a running version of 100 and an available version of
        // 100, the state falls to the up-to-date branch.
        addListener(newState -> {
            if (newState.getInstallStatus() == InstallStatus.DOWNLOADED) {
                install();
            } else if (newState.getUpdateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    newState.getPendingIntent() != null) {
                if (!upgradeShown) {
                    upgradeShown = true;
                    Intent intent = new Intent(context, TransparentUpgradeActivity.class);
                    // Starting an activity from a non-activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_intent", newState.getPendingIntent());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    // Stores today's day of year, so shouldCheckUpdate returns false for the rest
                    // of the day.
                    UpdateHelper.updateLastShowUpdateDate();
                }
            } else if (versionCode >= newState.getAvailableVersionCode()) {
                if (manual) {
                    IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.k0m));
                }
            } else if (manual && newState.getUpdateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.lsm));
            } else if (manual) {
                IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.k0s));
            }
        });
        // Manual checks skip the throttle; automatic checks call shouldCheckUpdate, which also
        // records today's date when it passes.
        boolean shouldCheck = manual || UpdateHelper.shouldCheckUpdate();
        if (shouldCheck) {
            appUpdateManager.getAppUpdateInfo()

                    // 返回成功后回调
                    .addOnSuccessListener(appUpdateInfo -> {
                        // Copies the previous state, then overwrites the four fields Play returns;
                        // the pending intent and error code carry over from earlier states.
                        UpdateState newState = new UpdateState(state, UpdateState.STATE_VERSION_RESPONSE);
                        newState.setPackageName(appUpdateInfo.packageName());
                        newState.setAvailableVersionCode(appUpdateInfo.availableVersionCode());
                        newState.setUpdateAvailability(appUpdateInfo.updateAvailability());
                        newState.setInstallStatus(appUpdateInfo.installStatus());
                        dispatchState(newState);
                    }).addOnFailureListener(e -> {
                // Keeps the earlier fields and attaches the exception before dispatch.
                UpdateState newState = new UpdateState(state, UpdateState.STATE_FAILED);
                newState.setFailureException(e);
                dispatchState(newState);
            });
        }
        // Returns whether a query was started, not whether an update exists.
        return shouldCheck;
    }
}
