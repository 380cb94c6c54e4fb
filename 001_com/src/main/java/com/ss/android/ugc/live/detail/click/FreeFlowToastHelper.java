/*
 * Decides when to show the free-data prompt during playback on mobile data, shows it either as a
 * dialog or as a plain toast, and logs each shown prompt as a free_data_toast event.
 * shouldShowClickableToast checks the day interval against the stored time of the last show.
 * showFreeFlowToast picks the kind of prompt and records the show time for clickable prompts. A
 * static flag set by showFreeFlowToast gates every later call.
 */
package com.ss.android.ugc.live.detail.click;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.web.WebDialogService;
import com.ss.android.ugc.live.detail.ui.FreeFlowDialogFragment;
import com.ss.android.ugc.live.detail.ui.FreeFlowDialogSettings;
import com.ss.android.ugc.live.manager.config.ManagerConfig;
import com.ss.android.ugc.live.setting.FreeFlowSettingKeys;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class FreeFlowToastHelper {


    /**
     * Set from the result of showFreeFlowToast. Once it is true, that method returns false before
     * reaching the assignment, so in this code it then stays true.
     */
    private static boolean isToastShowing;

    /**
     * International builds never show the prompt, and a first show (no stored time) is always
     * allowed. Otherwise the config needs a positive interval in days and that many days must have
     * passed since the last show. With an interval of 3 and a last show 2 days ago, the result is
     * false.
     */
    public static boolean shouldShowClickableToast() {
        if (AppConfig2.IS_I18N) {
            return false;
        }

        long lastShowTime = PreferenceKeys.LAST_FREE_FLOW_TOP_TOAST_SHOW_TIME.getValue();

        if (lastShowTime <= 0) {
            return true;
        }

        ManagerConfig config = FreeFlowSettingKeys.FREE_FLOW.getValue();

        if (config == null || config.getTopToastInterval() <= 0) {
            return false;
        }

        return System.currentTimeMillis() - lastShowTime >= DateUtils.DAY_IN_MILLIS * config.getTopToastInterval();
    }


    public static boolean showFreeFlowToast(Context context, boolean clickable, String v3Label, WebDialogService webHostService, FragmentManager fm) {
        if (AppConfig2.IS_I18N || isToastShowing) {
            return false;
        }

        // Continues only on a connected network that is not Wi-Fi.
        if (NetworkUtils.isWifi(context) || !NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }
        boolean shouldShow;

        final ManagerConfig config = FreeFlowSettingKeys.FREE_FLOW.getValue();
        if (config == null) {
            return false;
        }

        if (clickable) {
            // A non-negative SHOW_WHEN_VV selects the native dialog, which is shown only when the
            // mobile-data view count is strictly greater: with n = 5 it needs at least 6 views. A
            // negative n falls back to a web dialog loaded from the config URL, which needs both
            // that URL and webHostService.
            int n = FreeFlowDialogSettings.getSHOW_WHEN_VV().getValue();

            if (n >= 0) {// show the dialog once the VV count on mobile data exceeds SHOW_WHEN_VV
                int vvOnGprs = PreferenceKeys.VV_ON_GPRS.getValue();
                if (vvOnGprs > n) {
                    FreeFlowDialogFragment freeFlowDialog = new FreeFlowDialogFragment();
                    freeFlowDialog.show(fm, "free_data");
                    shouldShow = true;
                } else {
                    shouldShow = false;
                }
            } else {
                if (TextUtils.isEmpty(config.getDialogUrl()) || webHostService == null) {
                    shouldShow = false;
                } else {
                    webHostService.createWebDialogFragment(config.getDialogUrl()).show(fm, "free_data");
                    shouldShow = true;
                }
            }

            if (shouldShow) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, v3Label)
                        .putModule("toast")
                        .put("type", "clickable")
                        .submit("free_data_toast");
                // Only the clickable path stores the last-show time that shouldShowClickableToast
                // reads; the plain toast leaves it untouched.
                PreferenceKeys.LAST_FREE_FLOW_TOP_TOAST_SHOW_TIME.setValue(System.currentTimeMillis());
            }

        } else {
            // The plain toast always counts as shown and uses the config's mid-toast text.
            shouldShow = true;
            IESUIUtils.displayToast(context, config.getMidToastText());

            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, v3Label)
                    .putModule("toast")
                    .put("type", "unclickable")
                    .submit("free_data_toast");
        }
        isToastShowing = shouldShow;
        return shouldShow;
    }

}
