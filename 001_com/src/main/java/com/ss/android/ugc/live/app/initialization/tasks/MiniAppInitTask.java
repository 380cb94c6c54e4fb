/*
 * Starts the mini-app SDK at app-create end in main and other processes, but only once the privacy
 * policy is allowed. execute either starts it at once, or waits on the privacy-allow stream and
 * starts it on the first true value. canRun gates the task on the launch experiment. startMiniApp
 * uses a background thread in the main process when the launch config allows it, and runs inline
 * otherwise. On the inline path in the mini-app process it also adds device identifiers to the
 * network params.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.MultiProcessFileUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

@TaskDescription(constrains = {"mainProcess", "otherProcess"}, stage = "appCreateEnd", track = "immediate")
public class MiniAppInitTask extends ConditionalBootTask implements Trigger {

    private Application application;
    // Held so the privacy listener can dispose itself after the first allow event, which makes
    // startMiniApp run once from that path.
    private Disposable privacySubscription;

    public MiniAppInitTask(Application application) {
        this.application = application;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config userLaunchImproveV2 = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        return userLaunchImproveV2 == null || userLaunchImproveV2.enableDispatchOther == 0;
    }

    // Copies ids from the multi-process store into NetUtil's custom params. install_id is sent
    // under the key iid, and a null or empty value is left out.
    private void addDeviceIds() {
        HashMap<String, String> map = new HashMap<>();
        MultiProcessFileUtils.getSSIDs(application, map);

        String value = map.get("device_id");
        if (!StringUtils.isEmpty(value)) {
            NetUtil.addCustomParams("device_id", value);
        }

        value = map.get("install_id");
        if (!StringUtils.isEmpty(value)) {
            NetUtil.addCustomParams("iid", value);
        }
    }

    @Override
    public void execute() {
        if (GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()) {
            startMiniApp();
        } else {
            // A false value is ignored and the listener stays subscribed until a true value
            // arrives.
            privacySubscription = GraphProvider.combinationGraph().provideIPrivacyPolicyManager().observeAllowPrivacyEvent()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(allow -> {
                        if (allow) {
                            privacySubscription.dispose();
                            startMiniApp();
                        }
                    });
        }
    }

    private void startMiniApp() {
        Runnable task = () -> {
            GraphProvider.combinationGraph().provideIMiniApp().initMiniApp(application);
            NetUtil.addCustomParams("jssdk_version", GraphProvider.combinationGraph().provideIMiniApp().getSdkUpdateVersionStr(application));
        };
        // Dispatches to the background pool only in the main process with a non-null launch config
        // that enables mini-app dispatch. Otherwise init runs on the calling thread.
        if (ToolUtils.isMainProcess(application) && CoreSettingKeys.LAUNCH_OPT_CONFIG.getValue() != null && CoreSettingKeys.LAUNCH_OPT_CONFIG.getValue().getEnableDispatchMiniAppTask()) {
            GlobalThreadPools.background().execute(task);
        } else {
            task.run();
            // A null process name skips the id step. Only a name containing :miniapp adds the
            // device and install ids.
            String currentProcessName = ToolUtils.getCurProcessName(application);
            if (currentProcessName != null && currentProcessName.contains(":miniapp")) {
                addDeviceIds();
            }
        }
    }
}
