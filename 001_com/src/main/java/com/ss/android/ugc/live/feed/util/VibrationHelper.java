/*
 * Gives a 30 millisecond vibration on feed refresh when the VIBRATE_WHEN_REFRESH setting is on.
 * Exceptions from getting or using the vibrator are swallowed.
 */
package com.ss.android.ugc.live.feed.util;

import android.content.Context;
import android.os.Vibrator;

import com.ss.android.ugc.live.setting.SettingKeys2;

public class VibrationHelper {
    public static void vibrateWhenRefresh(Context context) {
        boolean load = SettingKeys2.VIBRATE_WHEN_REFRESH.getValue();
        if (load) {
            try {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // A null service would throw here inside the try, and that is ignored too.
                vibrator.vibrate(30);
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
