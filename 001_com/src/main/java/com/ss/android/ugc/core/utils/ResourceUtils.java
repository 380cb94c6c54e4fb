package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;

import com.ss.android.common.applog.GlobalContext;

import java.util.Locale;

/**
 * 获取资源的工具类，这样可以避免到处 getResources()
 *
 */
public class ResourceUtils {
    /**
     * 获取 Context 上下文
     *
     * @return Context
     */
    public static Context getContext() {
        return GlobalContext.getContext();
    }

    /**
     * 获取 Resources 对象，这个方法可以处理异常问题
     *
     * @return Resources
     */
    public static Resources getResources() {
        // Null until GlobalContext holds a context.
        Context context = getContext();
        return context == null ? null : context.getResources();
    }

    /**
     * 通过这个方法可以提前获取到屏幕的密度
     *
     * @return int 屏幕密度
     */
    public static int getScreenDensityDpi() {
        // Resources.getSystem() needs no app context, so these work early, but they reflect system
        // metrics rather than app overrides.
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * 通过这个方法可以提前获取到屏幕的高度
     *
     * @return int 屏幕高度
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 通过这个方法可以提前获取到屏幕的宽度
     *
     * @return int 屏幕宽度
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取statusBar高度
     *
     * @return 单位px
     */
    public static final int getStatusBarHeight() {
        // Stays 0 when the platform defines no status_bar_height dimen.
        int result = 0;
        // Unlike most getters here, this method and getStringArray throw when no context is set.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 转换 dp 为 pixel
     *
     * @param dp dp
     * @return int px
     */
    public static int dp2Px(float dp) {
        // The 0.5 rounds to nearest, e.g. density 3.0 × 10.3 dp = 30.9 -> 31.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * 获取字符串的值
     *
     * @param id 资源ID
     * @return 资源字符串
     */
    public static String getString(int id) {
        Context context = getContext();
        return context == null ? null : context.getString(id);
    }

    /**
     * 获取字符串数组
     *
     * @param resId 资源ID
     * @return 字符串数组
     */
    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    /**
     * 转换像素为dp
     *
     * @param px px值
     * @return 转换后的dp值
     */
    public static float px2Dp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 转换 sp 为 px
     *
     * @param px sp值
     * @return px值
     */
    public static float sp2px(float px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, px,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 获取资源色
     *
     * @param res 资源ID
     * @return int 资源颜色值
     */
    public static int getColor(int res) {
        Context context = getContext();
        // With no context, returns 0, which is fully transparent.
        return context == null || context.getResources() == null ? 0 : context.getResources
                ().getColor(res);
    }

    /**
     * 获取大小pixel
     *
     * @param res id
     * @return px
     */
    public static int getDimension(int res) {
        Context context = getContext();
        // Truncates, whereas dp2Px rounds.
        return context == null || context.getResources() == null ? 0 : (int) context
                .getResources().getDimension(res);
    }

    /**
     * 获取 Drawable 资源
     *
     * @param resId 资源ID
     * @return Drawable
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int resId) {
        Context context = getContext();
        return context == null || context.getResources() == null ? null : context.getResources
                ().getDrawable(resId);
    }

    /**
     * 获取int资源
     *
     * @param resId id
     * @return int
     */
    public static int getInteger(int resId) {
        Context context = getContext();
        // Checks only the context, not its resources.
        return context == null ? 0 : context.getResources().getInteger(resId);
    }

    /**
     * 获取带参数的字符串
     *
     * @param resId id
     * @param param 参数
     * @return String
     */
    public static String getString(int resId, Object... param) {
        Context context = getContext();
        return context == null ? null : context.getString(resId, param);
    }

    /**
     * 获取 color 颜色值的方法，当指定的颜色值为空时，获取默认值方法
     *
     * @param strColor     指定的字符串颜色值
     * @param defaultColor 默认的颜色值，一般是一个 Color 类的常量，比如 {@link android.graphics.Color#BLACK}
     * @return int16 进制的颜色值
     */
    public static int getColor(String strColor, int defaultColor) {
        int color = defaultColor;
        if (!TextUtils.isEmpty(strColor)) {
            try {
                // Adds a missing "#", e.g. "FF0000" -> "#FF0000". Unparseable strings keep
                // defaultColor.
                color = Color.parseColor(strColor.startsWith("#") ? strColor : ("#" + strColor));
            } catch (IllegalArgumentException e) {
            }
        }
        return color;
    }

    public static String getLocaleStringResource(Locale locale, int resourceID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A separate configuration context leaves the shared Resources' locale untouched.
            Configuration config = new Configuration(getContext().getResources().getConfiguration());
            config.setLocale(locale);
            return getContext().createConfigurationContext(config).getText(resourceID).toString();
        } else {
            String result;
            Resources standardResources = getContext().getResources();
            Configuration config = standardResources.getConfiguration();
            Locale savedLocale = config.locale;
            config.locale = locale;
            // Before API 17 the shared Resources are switched to the locale, read, then switched
            // back. The restore must come after the read.
            standardResources.updateConfiguration(config, null);
            result = standardResources.getString(resourceID);
            config.locale = savedLocale;
            standardResources.updateConfiguration(config, null);
            return result;
        }
    }

    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        Context context = getContext();
        return context == null ? null : context.getResources().getQuantityString(resId, quantity, formatArgs);
    }
}
