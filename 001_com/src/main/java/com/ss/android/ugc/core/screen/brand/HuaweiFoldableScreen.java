/*
 * Spots a foldable device by an exact device-code match, then classifies it as unfolded (0) or
 * folded (1) from the current width-to-height ratio, returning -1 for other devices. Notch
 * detection asks a vendor utility class through reflection.
 */
package com.ss.android.ugc.core.screen.brand;

import android.content.Context;
import android.os.Build;

import com.ss.android.ugc.core.screen.DigHoleScreenChecker;
import com.ss.android.ugc.core.screen.FoldableScreenType;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Huawei devices. Checks both dig-hole and foldable screens.
 *
 */
public class HuaweiFoldableScreen implements DigHoleScreenChecker, FoldableScreenType {
    private static final List<String> FOLDABLE_DEVICES = Arrays.asList(
            "HWTAH",
            "unknownRLI",
            "unknownRHA",
            "HWTAH-C");

    @Override
    public boolean isFoldableScreen() {
        return FOLDABLE_DEVICES.contains(Build.DEVICE);
    }

    @Override
    public int getScreenType() {

        if (!isFoldableScreen()) {
            return -1;
        } else {
            // Multiplying by 1.0f forces float division, and the bounds span 3:4 to 4:3: 2200x2480
            // gives about 0.89 and returns 0, while 1080x2340 gives about 0.46 and returns 1.
            float ratio = 1.0f * ResourceUtils.getScreenWidth() / ResourceUtils.getScreenHeight();
            // a near-square ratio means the screen is unfolded
            if (ratio >= 0.75f && ratio <= 1.3333334f) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    public boolean isDigHoleScreen(Context context) {
        boolean isNotch = false;
        try {
            // Loading the class by name lets this run on devices that lack it; any exception or
            // error in loading, lookup or invocation is swallowed, leaving false.
            Class HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            isNotch = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {

        } catch (NoSuchMethodException e) {

        } catch (Exception e) {

        } catch (Throwable e) {

        }
        return isNotch;
    }
}
