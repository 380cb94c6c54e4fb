/*
 * Switches the status bar between dark and light icons and makes it transparent or tinted, across
 * ROMs and API levels. statusBarLightMode tries the MIUI reflection, then the Flyme reflection,
 * then the API 23 light-status-bar flag, and stops at the first that succeeds. statusBarDarkMode
 * instead picks one path by ROM name. translateStatusBar pairs an icon call with layout flags so
 * content draws under a transparent bar. setStatusBarColor paints a color resource natively on API
 * 21+, or through WindowTintManager on API 19–20. The reflection helpers return false when the
 * vendor class, field or method is absent, and that is what drives the fallback chain.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.ies.uikit.statusbar.WindowTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ShortVideoStatusBarUtil {
    private ShortVideoStatusBarUtil() {
    }

    public static boolean isCanChangeStatusBar() {
        return RomUtils.isMobileCanChangeStatusBar();
    }

    public static boolean checkRomChangeStatusBar() {
        // True unless RomUtils reports Vivo, Oppo or a tablet, or isEmui holds on API 19 through
        // 22 (KITKAT inclusive, M exclusive). For example, EMUI on API 21 gives false, while EMUI
        // on API 23 passes this check.
        return !RomUtils.isVivo() && !RomUtils.isOppo() && !(RomUtils.isEmui(null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && !RomUtils.isTablet();
    }


    /**
     * 修改statusbar的字体颜色为黑色
     *
     * @param window
     */
    public static void statusBarLightMode(Window window) {
        // Below API 19 nothing happens. The order matters: each vendor helper returns true only if
        // its reflection succeeded, so the standard API 23 flag is used only when both return
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Passing true sets the vendor dark-mode extra flag and, on API 23+, the
            // light-status-bar flag.
            if (miuisetstatusbarlightmode(window, true)) {
                return;
            }

            if (flymeSetStatusBarLightMode(window, true)) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                androidVersionMStatusBarMode(window, true);
            }
        }
    }

    public static void statusBarDarkMode(Window window) {
        if (window == null) {
            return;
        }
        // rom comes from the RomUtils.getName() string: "MIUI" gives 1, "FLYME" gives 2, and
        // anything else, including null, gives 3.
        int rom;
        String currentRom = RomUtils.getName();
        if("MIUI".equals(currentRom)) {
           rom =1;
        }else if("FLYME".equals(currentRom)) {
            rom =2;
        }else {
            rom =3;
        }
        // The helper's return value is ignored, so a failed vendor call is not followed by the
        // standard path. Unlike statusBarLightMode, this method does no SDK check.
        if(rom == 1) {
            // Passing false clears the vendor dark-mode flag and, on API 23+, resets the decor
            // view visibility to SYSTEM_UI_FLAG_VISIBLE.
            miuisetstatusbarlightmode(window,false);
        } else if(rom==2) {
            flymeSetStatusBarLightMode(window,false);
        } else if(rom ==3) {
            androidVersionMStatusBarMode(window,false);
        }
    }


    public static void transparencyBar(Activity activity) {
        if (activity != null) {
            // setStatusBarColor takes effect only without FLAG_TRANSLUCENT_STATUS and with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, hence the clear and the add around it.
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays the content out behind the bar. On API
            // 19–20 the translucent flag is the only option.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // This replaces all existing visibility bits, including any light-status-bar bit
                // set earlier.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    public static void androidVersionMStatusBarMode(Window window, boolean lightMode) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View view = window.getDecorView();
            // Read-modify-write keeps every other visibility bit and toggles only
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR: true sets it (dark icons) and false clears it.
            // There is no SDK check inside, so callers decide when to use it.
            int vis = view.getSystemUiVisibility();
            if (lightMode) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                view.setSystemUiVisibility(vis);
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                view.setSystemUiVisibility(vis);
            }
        }
    }

    public static boolean flymeSetStatusBarLightMode(Window window, boolean lightMode) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Both fields are looked up on the framework LayoutParams class. Where they don't
                // exist, getDeclaredField throws and the catch leaves result false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static field, hence getInt(null). meizuFlags is per-instance
                // and is read from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(attributes);
                if (lightMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(attributes, value);
                // setAttributes pushes the modified params back so the window applies them. result
                // becomes true only after every step succeeds.
                window.setAttributes(attributes);
                result = true;
            } catch (Exception e) {
                // not a Flyme ROM
            }

        }
        return result;
    }

    public static boolean miuisetstatusbarlightmode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The class is loaded by name; when it is absent, Class.forName throws and result
                // stays false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags is looked up on the runtime Window class. The first argument is
                // the flag when dark is true and 0 otherwise; the second is always the flag.
                Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                if (dark) {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
                } else {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
                }

                // On API 23+ the decor view visibility is overwritten outright, not OR-ed. True
                // leaves only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR set, false leaves no bits, and any
                // layout flags set before are dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

                result = true;
            } catch (Exception e) {
                // not a MIUI ROM
            }
        }

        return result;
    }

    public static void translateStatusBar(Window window, boolean isDarkMode) {

        if (window != null) {
            // The icon call runs first. On API 21+ the visibility written below then decides the
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit: it is set when isDarkMode is true and cleared
            // otherwise, whatever the ROM helper left there.
            if (isDarkMode) {
                statusBarDarkMode(window);
            } else {
                statusBarLightMode(window);
            }

            if (Build.VERSION.SDK_INT >= 21) {

                // Both translucent flags are cleared so setStatusBarColor can take effect. The
                // visibility is read after the helper ran, so the layout flags are OR-ed onto its
                // result.
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                int flags = window.getDecorView().getSystemUiVisibility();

                flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                if (isDarkMode) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(flags);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                // On API 19–20 the status bar is only made translucent; the icon call above has
                // already run.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

    }

    public static void setStatusBarColor(Activity activity, View titleView, int titleHeight, int resId) {
        if (activity == null) {
            return;
        }
        // API 21+ colors the bar natively from resId. titleView and titleHeight are used only on
        // the API 19–20 branch, where the bar is made translucent and WindowTintManager draws the
        // resource behind it. Below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(resId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transparencyBar(activity);
            WindowTintManager tintManager = new WindowTintManager(activity, titleView, titleHeight);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(resId);
        }
    }

}
