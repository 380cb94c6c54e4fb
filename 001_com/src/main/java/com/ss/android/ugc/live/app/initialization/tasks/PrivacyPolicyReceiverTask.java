/*
 * In processes other than the main one, registers for the privacy-allowed broadcast when this
 * process does not yet see the policy as allowed. On that broadcast it records the allowance
 * through allowPrivacy(false).
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(constrains = "otherProcess", stage = "appCreateBegin", track = "immediate")
public class PrivacyPolicyReceiverTask extends BootTask implements Trigger {

    private Context context;

    public PrivacyPolicyReceiverTask(Context context) {
        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        if (!GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowedMultiProcess()) {
            PrivacyAllowedReceiver receiver = new PrivacyAllowedReceiver();
            context.registerReceiver(receiver, new IntentFilter("com.ss.android.ugc.live.intent.action.privacy.policy.allowed"));
        }
    }

    /**
     * A one-shot listener. It unregisters itself before acting, so later broadcasts are not
     * handled again. Because it is static, it keeps no reference to the task.
     */
    private static class PrivacyAllowedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.unregisterReceiver(this);
            GraphProvider.combinationGraph().provideIPrivacyPolicyManager().allowPrivacy(false);
        }
    }
}
