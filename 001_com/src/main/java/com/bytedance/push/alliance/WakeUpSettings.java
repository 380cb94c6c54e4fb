/*
 * Process-wide singleton that reads and writes wake-up state in the store returned by
 * PushMultiProcessSharedProvider. The getters supply defaults: an empty string for the partner
 * list and the blacklist, 0 for the last request time, and 300 s for both intervals. Each setter
 * writes one key and commits it with apply(), which does not wait for the write to finish.
 */
package com.bytedance.push.alliance;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.ss.android.pushmanager.setting.PushMultiProcessSharedProvider;

public class WakeUpSettings {

    private Context mAppContext;
    private PushMultiProcessSharedProvider.MultiProcessShared mSharedPreferences;
    // 唤醒间隔
    private static final String KEY_CONSERVATIVE_WAKEUP_INTERNAL_TIME = "conservative_wakeup_interval_in_second";
    // 唤醒黑名单
    private static final String KEY_WAKEUP_BLACK_LIST = "blacklist";
    // 唤醒合作方列表
    private static final String KEY_WAKE_UP_PARTNERS = "wake_up_partners_v2";
    // 上次请求合作方配置的时间
    private static final String KEY_LAST_REQUEST_CONFIG_TIME = "last_request_config_time_in_millisecond";
    // 下次请求合作方配置的间隔
    private static final String KEY_REQUEST_CONFIG_INTERVAL = "next_request_config_interval_in_second";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WakeUpSettings sInstance;

    private WakeUpSettings(Context context) {
        // The application context is kept so the singleton does not hold an Activity. Only the
        // first caller's context is used; contexts passed in later are ignored.
        mAppContext = context.getApplicationContext();
        mSharedPreferences = PushMultiProcessSharedProvider.getMultiprocessShared(mAppContext);
    }

    public static WakeUpSettings getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WakeUpSettings.class) {
                if (sInstance == null) {
                    sInstance = new WakeUpSettings(context);
                }
            }
        }
        return sInstance;
    }

    String getWakeUpPartners() {
        // An empty string means nothing is cached; startAlliance then skips local parsing.
        return mSharedPreferences.getString(KEY_WAKE_UP_PARTNERS, "");
    }

    long getLastRequestConfigTime() {
        // The default of 0 makes the first interval check in startAlliance always fetch.
        return mSharedPreferences.getLong(KEY_LAST_REQUEST_CONFIG_TIME, 0);
    }

    long getNextRequestConfigInterval() {
        // Stored in seconds; callers convert to milliseconds.
        return mSharedPreferences.getLong(KEY_REQUEST_CONFIG_INTERVAL, WakeUpManager.DEFAULT_REQUEST_CONFIG_INTERVAL);
    }

    long getConservativeWakeUpInterval() {
        return mSharedPreferences.getLong(KEY_CONSERVATIVE_WAKEUP_INTERNAL_TIME, WakeUpManager.DEFAULT_CONSERVATIVE_INTERVAL);
    }

    public String getWakeupBlackList() {
        return mSharedPreferences.getString(KEY_WAKEUP_BLACK_LIST, "");
    }

    void setLastRequestConfigTime(long lastRequestConfigTime) {
        mSharedPreferences.edit().putLong(KEY_LAST_REQUEST_CONFIG_TIME, lastRequestConfigTime).apply();
    }

    void setNextRequestConfigInterval(long nextRequestConfigInterval) {
        mSharedPreferences.edit().putLong(KEY_REQUEST_CONFIG_INTERVAL, nextRequestConfigInterval).apply();
    }

    /**
     * Outside debug logging, values below the default are raised to it. For example, 60 becomes
     * 300, while in debug mode 60 is kept.
     */
    void setConservativeWakeUpInterval(long conservativeWakeUpInterval) {
        //非调试模式下，唤醒间隔不低于默认值
        if (!Logger.debug() && conservativeWakeUpInterval < WakeUpManager.DEFAULT_CONSERVATIVE_INTERVAL) {
            conservativeWakeUpInterval = WakeUpManager.DEFAULT_CONSERVATIVE_INTERVAL;
        }
        //本地以秒为单位存储数据
        mSharedPreferences.edit().putLong(KEY_CONSERVATIVE_WAKEUP_INTERNAL_TIME, conservativeWakeUpInterval).apply();
    }

    void setWakeUpPartners(String wakeUpPartners) {
        // The whole partner list is replaced in one write; updatePartner relies on this by
        // rewriting the full JSON string.
        mSharedPreferences.edit().putString(KEY_WAKE_UP_PARTNERS, wakeUpPartners).apply();
    }

    void setWakeupBlackList(String jsonArrayStr) {
        // The value is the blacklist JSON array as a string; callers parse it themselves.
        mSharedPreferences.edit().putString(KEY_WAKEUP_BLACK_LIST, jsonArrayStr).apply();
    }
}
