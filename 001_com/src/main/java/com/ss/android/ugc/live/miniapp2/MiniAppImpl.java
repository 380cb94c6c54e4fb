/*
 * Implements IMiniApp by forwarding to MiniAppFacade, gated by the mini-app delay-init setting.
 * The preload methods return early when the setting asks to delay them, and initMiniApp
 * initializes the SDK unless delay is on and the process name lacks miniapp. Opening a mini-app
 * always initializes first; openMiniAPP also schedules a loading dialog on the top activity, which
 * a later activity resume or stop removes. The pending show and its activity-status subscription
 * are cleared together by dismissLoadingDialog through the static loadingSubscription.
 */
package com.ss.android.ugc.live.miniapp2;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.depend.miniapp.IMiniApp;
import com.ss.android.ugc.core.depend.miniapp.MiniAppDelayInitConfig;
import com.ss.android.ugc.core.depend.miniapp.MiniAppSettingKey;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.at.model.AtUserModel;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class MiniAppImpl implements IMiniApp {
    /**
     * Static, so it holds the latest status subscription across instances; dismissLoadingDialog
     * disposes it and sets it back to null.
     */
    private static Disposable loadingSubscription;
    /**
     * Set by initMiniApp; both open methods fill it from the graph when it is still null.
     */
    private Application application;

    @Override
    public void killMiniAppProcess() {
        MiniAppFacade.killAllProcess();
    }

    @Override
    public JSONObject getNetCommonParams() {
        return MiniAppFacade.getNetCommonParams();
    }

    @Override
    public boolean userIsLogin() {
        return MiniAppFacade.userIsLogin();
    }

    private void showLoadingDialog() {

        // No dialog is scheduled if the monitor, its app state or its top activity is missing.
        ActivityMonitor activityMonitor = GraphProvider.depends().activityMonitor();
        if (activityMonitor == null) {
            return;
        }
        if (activityMonitor.appState() == null) {
            return;
        }
        final Activity activity = activityMonitor.topActivity();
        if (activity == null) {
            return;
        }
        // Posting to the main looper puts the dialog on the UI thread whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable showRunnable = () -> {
            ProgressDialog loadingDialog = null;
            if (activity != null) {
                // The dialog can then be closed by back or by touching outside it.
                loadingDialog = DialogManager.show(activity, "加载中……");
            }
            if (loadingDialog != null) {
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(true);
            }
        };
        // Dismisses any dialog already on the activity and disposes the previous status
        // subscription before a new one replaces it.
        dismissLoadingDialog(activity, handler, showRunnable);
        // The dialog appears only if 300 ms pass before a resume or stop event removes the
        // callback; a resume arriving at 200 ms cancels it before it shows.
        handler.postDelayed(showRunnable, 300);
        // The dialog goes away once the top activity resumes or stops.
        loadingSubscription = activityMonitor.activityStatus()
                .subscribe(event -> {
                    // Each dismiss also disposes this subscription, so only the first resume or
                    // stop event acts.
                    if (event.isResume()) {
                        dismissLoadingDialog(activity, handler, showRunnable);
                    } else if (event.isStop()) {
                        dismissLoadingDialog(activity, handler, showRunnable);
                    }
                }, MiniAppNoOpConsumer.NO_OP);

    }

    @Override
    public String getSdkUpdateVersionStr(Context context) {
        return MiniAppFacade.getSdkUpdateVersion(context);
    }

    @Override
    public void preloadEmptyProcess(Context context) {
        MiniAppDelayInitConfig configValue = MiniAppSettingKey.MINI_APP_DELAY_INIT_CONFIG.getValue();
        // A null config means no delay, so the empty process is preloaded.
        boolean delaInitWhenClickMiniApp = configValue != null && configValue.isDelaPreloadEmptyProcess();
        if (delaInitWhenClickMiniApp) {
            return;
        }
        MiniAppFacade.preloadEmptyProcess(context);
    }

    @Override
    public void preloadMiniApp(Application application) {
        MiniAppDelayInitConfig configValue = MiniAppSettingKey.MINI_APP_DELAY_INIT_CONFIG.getValue();
        boolean delaInitWhenClickMiniApp = configValue != null && configValue.isDelaPreloadResource();
        if (delaInitWhenClickMiniApp) {
            return;
        }
        // initMiniApp runs first, so resources are preloaded after an init that is itself subject
        // to the delay setting.
        initMiniApp(application);
        MiniAppFacade.preloadResources();
    }

    @Override
    public void initMiniApp(Application application) {
        this.application = application;
        MiniAppDelayInitConfig configValue = MiniAppSettingKey.MINI_APP_DELAY_INIT_CONFIG.getValue();
        boolean delaInitWhenClickMiniApp = configValue != null && configValue.isDelayInitSdk();
        // With delay on, the SDK is still initialized inside a process whose name contains
        // miniapp; with delay off it is initialized in any process that calls this.
        if (!delaInitWhenClickMiniApp || ToolUtils.getCurProcessName(application).contains("miniapp")) {
            MiniAppFacade.initMiniApp(application);
        }
    }

    @Override
    public void openMiniAPP(Context context, String s) {
        // Falls back to the graph's application when initMiniApp was never called on this
        // instance.
        if (application == null) {
            application = GraphProvider.combinationGraph().application();
        }
        // Initializes regardless of the delay setting, before the loading dialog is scheduled and
        // the mini-app opened.
        MiniAppFacade.initMiniApp(application);
        showLoadingDialog();
        MiniAppFacade.openMiniAPP(context, s);
    }

    @Override
    public void openMiniAPPGame(Context context, String gameId) {
        if (application == null) {
            application = GraphProvider.combinationGraph().application();
        }
        MiniAppFacade.initMiniApp(application);
        // Unlike openMiniAPP, no loading dialog is scheduled for games.
        MiniAppFacade.openMiniAPPGame(context, gameId);
    }

    @Override
    public void preloadMiniApp(Application application, String miniAppIds) {
        MiniAppDelayInitConfig configValue = MiniAppSettingKey.MINI_APP_DELAY_INIT_CONFIG.getValue();
        boolean delaInitWhenClickMiniApp = configValue != null && configValue.isDelaPreloadResource();
        if (delaInitWhenClickMiniApp) {
            return;
        }
        initMiniApp(application);
        MiniAppFacade.preloadResourcesFor(miniAppIds);
    }

    private void dismissLoadingDialog(Activity activity, Handler handler,
                                      Runnable showRunnable) {

        // removeCallbacks cancels only this exact runnable instance, so callers pass the runnable
        // that their own show step posted.
        if (activity != null && handler != null) {
            handler.removeCallbacks(showRunnable);
            DialogManager.dismiss(activity);
        }
        // Disposing and then nulling makes a second call a no-op for the subscription.
        if (loadingSubscription != null && !loadingSubscription.isDisposed()) {
            loadingSubscription.dispose();
            loadingSubscription = null;
        }
    }

    @Override
    public SafeDialogFragment getMiniAppShareDialog(AtUserModel toUserInfo, String title, String schema, String icon, String businessId, int commission, String extra) {
        return MiniAppFacade.getMiniAppShareDialog(toUserInfo, title, schema, icon, businessId, commission, extra);
    }
}
