/*
 * Asks the user, as one shared instance, to turn on a system sound setting. dealWithHint() shows a
 * dialog the first time and a toast the next two times. Both can open the system sound settings
 * through goToSetOppoEcho(), which records a successful launch. reportSetResult() later reports
 * that launch once. All counts and flags live in memory only.
 */
package com.ss.android.ugc.live.shortvideo.ksong.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

public class OppoEchoHintManager {

    /**
     * Set when the settings screen was launched, and cleared once reported.
     */
    private boolean reportSetSuccess;

    /**
     * Number of hints shown so far. After three, no more are shown.
     */
    private int hintTimes;

    public final static OppoEchoHintManager inst() {
        return Single.SINGLE;
    }

    /**
     * Submits the success event at most once per launch, because the flag is cleared before the
     * event is sent.
     */
    public void reportSetResult() {
        if (reportSetSuccess) {
            reportSetSuccess = false;
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .submit("oppo_ear_return_success");
        }
    }

    private void hintWithToast(final Activity activity) {
        // The toast layout's view gets a click listener that opens the sound settings with this
        // activity.
        IESUIUtils.displayToast(activity, R.layout.hu6, (layoutId) -> layoutId.setOnClickListener(new OppoEchoHintManager$$Lambda$3(this, activity)));
    }

    private void goToSetOppoEcho(Activity activity) {
        if(activity != null) {
            try {
                Intent intent = new Intent();
                intent.setPackage("com.android.settings");
                intent.setAction("android.settings.SOUND_SETTINGS");
                Bundle bundle = new Bundle();
                // Asks the settings screen to show the loopback switch entry.
                bundle.putString(":settings:fragment_args_key", "oppo_ktv_loopback_switch");
                intent.putExtras(bundle);
                // Keeps the settings activity out of the history stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);
                // Reached only if startActivity did not throw. A launch failure is swallowed and
                // leaves the flag false.
                reportSetSuccess = true;
            } catch (Exception e) {
                // No implementation
            }
        }
    }

    private void hintWithDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ksl)
                .setMessage(Html.fromHtml(EnvUtils.str(R.string.ksk)))
                .setNegativeButton(R.string.kii, (dialog, which) -> {

                })
                .setPositiveButton(EnvUtils.str(R.string.ks0), (dialog, which) -> {
                    // Only the positive button opens settings. The negative button just closes the
                    // dialog.
                    goToSetOppoEcho(activity);
                })
                .create()
                .show();
    }

    public void dealWithHint(Activity activity) {
        // hintTimes 0 shows the dialog, 1 and 2 show the toast, and 3 or more do nothing. Each
        // hint shown also logs a show event.
        if (hintTimes < 3) {
            if (hintTimes == 0) {
                hintWithDialog(activity);
            } else {
                hintWithToast(activity);
            }
            hintTimes++;
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .putModule("popup").submit("oppo_ear_return");
        }
    }

    /**
     * Target of the toast listener's click.
     */
    final void _lambda$null$2$OppoEchoHintManager(Activity activity, View view) {
        goToSetOppoEcho(activity);
    }

    private static final class Single {
        public final static OppoEchoHintManager SINGLE = new OppoEchoHintManager();
    }
}
