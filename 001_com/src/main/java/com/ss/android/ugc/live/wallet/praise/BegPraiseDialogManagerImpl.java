/*
 * Decides when the rating dialog appears, in two steps. updateShowFlag records a pending channel
 * only if the remote settings enable that channel. A later showBegPraiseDialog call shows
 * BegPraiseDialog if the channel is still enabled and the frequency rules in shouldShowPopup pass,
 * or if the app channel is "local_test" and frequency control is switched off. It then clears the
 * pending channel whatever the outcome. Each show stores the app version code and the time in
 * sp_live_setting, and "rd_show_begpraise" events with step numbers trace each decision.
 */
package com.ss.android.ugc.live.wallet.praise;

import android.support.v4.app.FragmentActivity;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.wallet.settings.WalletPrefs;
import com.ss.android.ugc.live.wallet.settings.WalletSettings;

import java.util.LinkedHashSet;
import java.util.Set;

public class BegPraiseDialogManagerImpl implements BegPraiseDialogManager{
    /**
     * 0 means nothing is pending; a disabled flag leaves the earlier value untouched.
     */
    private int channelFlag;


    @Override
    public void updateShowFlag(int flag) {
        if(isChannelEnabled(flag)) {
            channelFlag = flag;
        }
    }

    /**
     * Channels 1 and 5 need both the main HS setting and their own sub-setting to equal 1,
     * channels 2 to 4 need only the VIGO setting, and any other value is disabled.
     */
    private static boolean isChannelEnabled(int channelFlag) {
        boolean enable = false;
        switch (channelFlag) {
            case 5:
                enable = WalletSettings.HS_PRAISE_DIALOG_SHOW.getValue() == 1
                    && WalletSettings.HS_PRAISE_DIALOG_SHOW_DETAIL_DIGG.getValue() == 1;
                break;
            case 2:
            case 3:
            case 4:
                enable = WalletSettings.VIGO_PRAISE_DIALOG_SHOW.getValue() == 1;
                break;
            case 1:
                enable = WalletSettings.HS_PRAISE_DIALOG_SHOW.getValue() == 1
                    && WalletSettings.HS_PRAISE_DIALOG_SHOW_WITHDRAW_SUCCESS.getValue() == 1;
                break;
        }
        return enable;
    }

    @Override
    public void showBegPraiseDialog(FragmentActivity activity) {
        // 避免重复弹窗
        if(channelFlag == 0 || activity == null) {
            return;
        }
        // Step 0 is logged on every attempt with a pending channel, before any rule is checked.
        V3Utils.newEvent().put("step", 0).put("channel_flag", channelFlag).put("channel_enable", isChannelEnabled(channelFlag)).submit("rd_show_begpraise");
        // shouldShowPopup is evaluated first, so its step events are logged even when the
        // local_test bypass then allows the dialog.
        if (isChannelEnabled(channelFlag)
                && (shouldShowPopup(channelFlag)
                || (GraphProvider.combinationGraph().appContext().getChannel().equals("local_test") && !WalletSettings.PRAISE_DIALOG_SHOW_FREQUENCY_CONTROL_ENABLE.getValue()))) {
            V3Utils.newEvent().put("step", 21).put("channel_flag", channelFlag).submit("rd_show_begpraise");
            showDialog(activity, channelFlag);
        }

        // Clearing the flag after every attempt means one updateShowFlag call can lead to at most
        // one dialog.
        channelFlag = 0;
    }

    private static void showDialog(FragmentActivity activity, int channelFlag) {
        // The show is recorded right after show is called, so the version and two-week limits
        // apply from that moment.
        BegPraiseDialog.newInstance(channelFlag).show(activity.getSupportFragmentManager(), "beg_praise");
        recordPopupShown();
    }

    /**
     * Stores the current version code and the current time in milliseconds; shouldShowPopup reads
     * both on the next attempt.
     */
    private static void recordPopupShown() {
        SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
                .put("last_show_popup_app_version_code", GraphProvider.combinationGraph().appContext().getVersionCode())
                .putEnd("beg_praise_last_show_time", System.currentTimeMillis());
    }

    /**
     * 判断是否应该弹出好评引导窗
     */
    private static boolean shouldShowPopup(int channelFlag) {
        // The rules are checked in order, and the first one that fails returns false and logs its
        // step: 10 version, 11 interval, 12 open days, 13 active days, 14 already rated.
        SharedPrefHelper sp = SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting");

        // 限制使用当前版本的用户不再申请好评。
        if (GraphProvider.combinationGraph().appContext().getVersionCode() <= sp.getInt("last_show_popup_app_version_code", -1)) {
            V3Utils.newEvent().put("step", 10).put("channel_flag", channelFlag).submit("rd_show_begpraise");
            return false;
        }
        // 每2周最多问一次好评
        long lastShowTime = sp.getLong("beg_praise_last_show_time", -1);
        // Two weeks is 1,209,600,000 ms; with no stored time the default of -1 makes the
        // difference huge, so this check passes.
        if (System.currentTimeMillis() - lastShowTime < 2 * 7 * 24 * 60 * 60 * 1000L) {
            V3Utils.newEvent().put("step", 11).put("channel_flag", channelFlag).submit("rd_show_begpraise");
            return false;
        }

        // 记录的打开app天数需达到配置的天数
        Set<String> openDateSet = sp.getStringSet("open_app_date_record", new LinkedHashSet<>());
        // Example: if the setting is 3 and only 2 open dates are recorded, step 12 is logged with
        // num 2.
        if(openDateSet.size() < WalletSettings.PRAISE_DIALOG_RECENT_DAYS.getValue()) {
            V3Utils.newEvent().put("step", 12).put("channel_flag", channelFlag).put("num", openDateSet.size()).submit("rd_show_begpraise");
            return false;
        }

        // 距激活时间需满配置的天数
        long activeHoursTotal = WalletPrefs.APP_ACTIVE_TIME.getValue();
        // The stored value is compared as a millisecond timestamp; for example 7 required days
        // means 604,800,000 ms, and the long constant keeps the product from overflowing int.
        if(System.currentTimeMillis() - activeHoursTotal < 24 * 60 * 60 * 1000L * WalletSettings.PRAISE_DIALOG_REQUIRE_ACTIVE_DAYS.getValue()) {
            V3Utils.newEvent().put("step", 13).put("channel_flag", channelFlag).submit("rd_show_begpraise");
            return false;
        }

        // This flag is set to 1 by BegPraiseDialog when the user taps the store button.
        if(sp.getInt("has_click_beg_praise", 0) == 1) {
            V3Utils.newEvent().put("step", 14).put("channel_flag", channelFlag).submit("rd_show_begpraise");
            return false;
        }
        return true;
    }

}
