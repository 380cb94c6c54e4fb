/*
 * Chooses how a UniqueIdManager starts, based on the ANR_OPTIMIZE_OPTION setting: either the
 * manager's own inline start routine or a UniqueConfigLoader.
 */
package com.ss.android.uniqueid;

import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.lancet.uniqueid.UniqueConfigLoader;

public class AnrFixLancetHook {
    public static void com_ss_android_ugc_live_lancet_AnrFixLancet_startUniqueidManager(UniqueIdManager inst) {
        if (!(CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getUniqueIdManagerStart())) {
            inst.UniqueidManager__start$___twin___();
        } else {
            if (inst.logEvent == null) {
            }
            // run() is called directly on the current thread rather than posted elsewhere.
            new UniqueConfigLoader(inst, inst.configModules).run();
        }
    }
}
