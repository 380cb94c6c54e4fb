/*
 * Collects static helpers for an activity's or dialog's status bar: its colour, whether its icons
 * are dark or light, whether content lays out beneath it, and its pixel height for spacer views.
 * The icon mode is set through a chain. statusBarLightMode tries the MIUI reflection call, then
 * the Flyme reflection field, then the Android 6 system UI flag, and stops at the first that
 * succeeds. statusBarDarkMode instead picks one branch by ROM name. translateStatusBar and
 * setLightStatusBar combine the icon mode with the flags for a transparent bar. No state is kept
 * between calls.
 */
package com.ss.android.ugc.core.utils.statusbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ss.android.ugc.core.utils.rom.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar colour, icon mode (dark icons on a light bar, or light icons) and see-through
 * layouts, with the MIUI and Flyme ways of setting the icon mode before Android 6.
 */
public class StatusBarUtils2 {

    /**
     * Protected rather than private so that StatusBarUtils can extend it; every member is static,
     * so no instance is ever needed.
     */
    protected StatusBarUtils2() {
    }

    /**
     * A non-null answer held by StatusBarState wins; only when it holds null is RomUtils asked,
     * and that happens again on each such call.
     */
    public static boolean isCanChangeStatusBar() {
        Boolean known = StatusBarState.isMobileCanChangeStatusBar();
        return known != null ? known : RomUtils.isMobileCanChangeStatusBar();
    }

    /** Works out whether the status bar can be restyled here; reads system properties. */
    public static boolean checkRomChangeStatusBar(Context context) {
        return RomUtils.isMobileCanChangeStatusBar();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when no
     * such resource exists, and then 25dp rounded up is used, e.g. density 2.625 gives
     * ceil(65.625) = 66 px. A null context gives 0.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return (int) Math.ceil(25 * context.getResources().getDisplayMetrics().density);
    }

    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        // setFlags with the same value and mask turns FLAG_FULLSCREEN on and leaves the window's
        // other flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Gives the view the height of the status bar, to stand in for it in a see-through layout. */
    public static void setFakeStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = getStatusBarHeight(view.getContext());
        // A view not yet added to a parent may have no layout params; it then gets full width and
        // the bar's height. Otherwise only the height changes, and setLayoutParams asks for a new
        // layout.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Moves the title bar down by the status bar's height. */
    public static void setTitleBarMarginTop(Activity activity, View titleBar) {
        if (activity == null || titleBar == null) {
            return;
        }
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Only views whose params carry margins are moved. The top margin is replaced, not added
        // to, so calling twice leaves the same offset.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = getStatusBarHeight(activity);
            titleBar.setLayoutParams(params);
        }
    }

    /** Dark status bar icons, for a light background. */
    public static void statusBarLightMode(Activity activity) {
        if (activity != null) {
            statusBarLightMode(activity.getWindow());
        }
    }

    public static void statusBarLightMode(Window window) {
        // Below Android 4.4 no way of changing the icons is tried.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // The MIUI and Flyme attempts return false when their reflection fails, so on other
        // systems control falls through to the standard flag, which exists only from Android 6;
        // below that, with neither ROM call working, the icons stay as they are.
        if (miuiSetStatusBarLightMode(window, true)) {
            return;
        }
        if (flymeSetStatusBarLightMode(window, true)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidMStatusBarMode(window, true);
        }
    }

    private static void statusBarDarkMode(Window window) {
        String rom = RomUtils.getName();
        // Unlike the light path, the branch is picked by ROM name. A Flyme device therefore never
        // reaches the Android 6 flag here, and a MIUI device reaches it only through the MIUI
        // helper's own step.
        if (RomUtils.MIUI.equals(rom)) {
            miuiSetStatusBarLightMode(window, false);
        } else if (RomUtils.FLYME.equals(rom)) {
            flymeSetStatusBarLightMode(window, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidMStatusBarMode(window, false);
        }
    }

    /** Lays the content out under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // From Android 5 the translucent flag is dropped so the bar can take a colour, and the
        // layout flags let the content extend beneath it. setSystemUiVisibility assigns the whole
        // value here, so a light-icon flag set earlier is cleared; set the icon mode after this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * A transparent status bar over the content; with isDarkMode the bar's icons are dark (for a
     * light background), otherwise light.
     */
    public static void translateStatusBar(Window window, boolean isDarkMode) {
        if (window == null) {
            return;
        }
        // The icon mode is applied first. On Android 6+ the visibility read below already holds
        // its result and any other flags, and the light-icon bit is then set again to match
        // isDarkMode.
        if (isDarkMode) {
            statusBarLightMode(window);
        } else {
            statusBarDarkMode(window);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flags are cleared because the bar's colour and the light-icon flag
            // only apply to a window that draws its own bar backgrounds without a translucent
            // status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int flags = window.getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isDarkMode) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** A see-through light status bar for a dialog, with holder standing in for the bar. */
    public static void setLightStatusBar(Dialog dialog, View holder) {
        if (dialog == null) {
            return;
        }
        // translateStatusBar returns at once when the dialog has no window, but the holder is
        // still sized.
        translateStatusBar(dialog.getWindow(), true);
        setFakeStatusBarHeight(holder);
    }

    public static void setStatusBarColor(Activity activity, View rootView, int windowFlags, int colorResId) {
        if (activity == null) {
            return;
        }
        // From Android 5 the colour resource is loaded and set; the window must draw system bar
        // backgrounds for setStatusBarColor to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorResId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Android 4.4 only the translucent flag is cleared, and no colour is applied.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Sets the status bar to a colour given as text, such as "#ffffff"; bad text does nothing. */
    public static void setStatusBarColor(Activity activity, View rootView, int windowFlags, String color) {
        if (activity == null || color == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        try {
            // A missing leading # is added, so "ffffff" and "#ffffff" give the same white. Text
            // that parseColor rejects throws IllegalArgumentException, which is caught below, so
            // the bar keeps its colour.
            int value = Color.parseColor(color.startsWith("#") ? color : "#" + color);
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(value);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only takes effect on a window that draws system bar
     * backgrounds and has no translucent status bar, hence the two flag changes first. Only that
     * one visibility bit is toggled, and the others are kept.
     */
    private static void androidMStatusBarMode(Window window, boolean lightMode) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View view = window.getDecorView();
        int vis = view.getSystemUiVisibility();
        if (lightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        view.setSystemUiVisibility(vis);
    }

    /**
     * Any reflection exception, such as the field being absent off Flyme, returns false with
     * nothing changed, so the caller can try the next way. The flag bit is read from a static
     * field and set or cleared in the window's own meizuFlags, and setAttributes then pushes the
     * changed attributes to the window.
     */
    private static boolean flymeSetStatusBarLightMode(Window window, boolean lightMode) {
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(attributes);
            // With value 0b0100 and bit 0b0010, light mode gives 0b0110 and dark mode gives
            // 0b0100, and the other bits are untouched.
            value = lightMode ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(attributes, value);
            window.setAttributes(attributes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Here dark = true asks for dark icons, the same meaning lightMode has in the other helpers.
     * The method returns false when the MIUI class, its field or setExtraFlags is missing.
     */
    private static boolean miuiSetStatusBarLightMode(Window window, boolean dark) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; the mask is the dark-mode flag, so only that
            // bit changes: set when dark, cleared when not.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            // On Android 6+ the standard light-icon flag is set to match as well, so both ways
            // agree.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                androidMStatusBarMode(window, dark);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
