/*
 * Detects a second click within a time window for one key at a time, using static state that every
 * caller shares. A new key restarts tracking, and isWithinInterval compares the clock against the
 * last click that did not count as a double.
 */
package com.ss.android.ugc.core.utils;

public class DoubleClickUtils {
    private static long lastClickTime;
    private static int lastClickKey = -1;
    private static long defaultDuration = 500;

    public static long getDefaultDuration() {
        return defaultDuration;
    }

    public static void setDefaultDuration(long duration) {
        defaultDuration = duration;
    }

    /**
     * 双击区分标识，如果key不一致则刷新上次时间
     * @param key
     *
     */
    private static void updateKey(int key) {
        if (lastClickKey != key) {
            lastClickKey = key;
            // Zero makes the first click after a key change a single click for any interval
            // shorter than the current epoch time.
            lastClickTime = 0;
        }
    }

    /**
     * 判断是否为双击，默认500毫秒内算双击
     * @param key
     */
    public static boolean isDoubleClick(int key) {
        updateKey(key);
        return isWithinInterval(defaultDuration);
    }

    /**
     * 判断在 interval 时间差内连续点击算作双击事件
     * @param interval
     */
    private static boolean isWithinInterval(long interval) {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick;
        if (currentTime - lastClickTime < interval) {
            isDoubleClick = true;
        } else {
            isDoubleClick = false;
        }
        // A double click leaves the stored time unchanged, so the window runs from the last single
        // click: with 500 ms, clicks at 0, 300 and 600 give single, double, single.
        if(!isDoubleClick){
            lastClickTime = currentTime;
        }
        return isDoubleClick;
    }

    /**
     * 传入一定的超时时间, 连续点击的间隔小于这个时间才算双击
     * @param key
     * @param duration
     */
    public static boolean isDoubleClick(int key, long duration){
        updateKey(key);
        return isWithinInterval(duration);
    }
}
