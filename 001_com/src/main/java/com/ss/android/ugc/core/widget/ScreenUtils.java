/*
 * Static, stateless screen helpers. They read the navigation bar height and the full display
 * height, check for a notch or set a window flag through vendor classes looked up by reflection,
 * and fit a video surface into an available area. A null argument or a failed reflective lookup
 * gives a default such as 0, false or no change instead of an error.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.common.utility.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * 获取底部导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (context != null) {
            // getIdentifier returns 0 when the platform has no such dimen, which leaves the result
            // at 0.
            int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 获取真实的屏幕高度（尽量包括虚拟导航栏）
     */
    public static int getRealDisplayHeight(Context context) {
        int result = 0;
        if (context != null) {
            try {
                final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                // From API 17, getRealMetrics also counts the system bars. Older versions fall
                // back to getMetrics, which can leave them out.
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealMetrics(dm);
                } else {
                    display.getMetrics(dm);
                }
                result = dm.heightPixels;
            } catch (Exception e) {
            }
        }

        return result;
    }

    private static boolean isHuawei() {
        // Matches only when the manufacturer string contains the upper-case HUAWEI.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.contains("HUAWEI");
    }

    /**
     * 判断当前手机是否有刘海
     * @return  true 表示有刘海
     */
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            if (isHuawei()) {
                ClassLoader cl = context.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // Invokes the static method reflectively. A missing class or method, or a null
                // context, is caught and gives false.
                ret = (Boolean) get.invoke(HwNotchSizeUtil);
            } else {
                ret = false;
            }
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 设置当前 window 支持全面屏，取决于厂商是否支持
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        try {
            if (isHuawei()) {
                Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
                Object layoutParamsExObj = con.newInstance(layoutParams);
                Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
                // Wraps the window's current layout params in the vendor class and adds flag
                // 0x00010000. On other manufacturers, or when the class is absent, nothing
                // happens.
                method.invoke(layoutParamsExObj, 0x00010000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 计算视频在容器中的位置
     *
     * @param width            可用区域宽
     * @param height           可用区域高
     * @param surfaceWidth     容器宽
     * @param surfaceHeight    容器高
     * @return float 数组，第一个元素表示容器左上角 x 坐标，第二个元素表示容器左上角 y 坐标，第三个元素表示容器宽，第四个元素表示容器高
     */
    public static float[] calScreenSurfaceLocation(Context context, int width, int height, int surfaceWidth, int surfaceHeight) {
        // Starts as the unscaled surface at the origin. Index 1, the y position, stays 0 on every
        // path.
        float[] surfaceLocation = {0, 0, surfaceWidth, surfaceHeight};
        if (context == null) {
            return surfaceLocation;
        }
        // Compares aspect ratios without dividing. For example, a 1920x1080 surface in a 1080-wide
        // area becomes 1080 by 1080*1080/1920 = 607.5.
        if (surfaceWidth * 16.0F > surfaceHeight * 9.0F) {
            // 容器的宽高比大于 9/16, 以宽为基准等比例缩放
            surfaceLocation[2] = width;
            float scale = 1f * surfaceHeight * width / surfaceWidth;
            surfaceLocation[3] = scale;
        } else {
            // 等比例缩放, 以高为基准缩放
            float scale = 9.0F * height / 16.0F;
            surfaceLocation[3] = height;
            surfaceLocation[2] = scale;
            surfaceLocation[0] = 1f*(width-scale)/2;
            // A positive x means the box is narrower than the area: a 1080x1600 area gives 900
            // wide at x = 90. The box then takes the full width instead, so a 720x1280 surface
            // becomes 1080 by 1920.
            if(surfaceLocation[0]>0){
                // 以高为基准缩放后宽度小于可用区域宽, 改为以宽为基准缩放
                surfaceLocation[0] = 0;
                surfaceLocation[2] = width;
                surfaceLocation[3] = surfaceHeight*1f*width/surfaceWidth;
            }
        }
        if (Logger.debug()) {
        }
        return surfaceLocation;
    }
}
