/*
 * Starts Lark SSO: it initialises the manager with the config and timestamp saver. After settings
 * load, it waits for a usable device id and then triggers SSO on the current top activity.
 */
package com.ss.android.ugc.live.larksso;

import android.text.TextUtils;

import com.bytedance.sso.lark.LarkSSOManager;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.setting.ISettingService;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LarkSsoViewModel extends RxViewModel {
    private ActivityMonitor monitor;
    private ISettingService settingService;
    public LarkSsoViewModel(ActivityMonitor monitor, ISettingService settingService) {
        this.monitor = monitor;
        this.settingService = settingService;
    }
    public void innerChannelSSO() {
        LarkSSOManager.getInstance().init(new LarkSsoConfig(), new LarkSsoTimestampSaver());
        // Only this outer settings subscription goes through register. Each settings-loaded event
        // starts a new device-id wait, so repeated events can trigger SSO more than once.
        register(settingService.settingsLoadedEvent()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(unused -> {
                    // Ids equal to "0" are skipped and only the first other id is taken.
                    GraphProvider.combinationGraph().provideDeviceIdMonitor().deviceId()
                            .filter(aLong -> !TextUtils.equals("0", aLong))
                            .firstElement()
                            .subscribe(async -> {
                                // "".contains(s) is true only for an empty s, so SSO runs for any
                                // non-empty id.
                                if (!"".contains(async)) {
                                    LarkSSOManager.getInstance().sso(monitor.topActivity());
                                }
                            });
                }, NoOpSsoConsumer.NO_OP));
    }
}
