/*
 * Supplies push and notification configuration through IPushConfig. Nearly every value lives in a
 * PushSettingKeys entry that its getter reads and its setter writes directly. A settings-level
 * permission, NOTIFICATION_SETTINGS_NOTIFY, is seeded once from the app_setting preferences. It
 * gates whether notifications are enabled and whether push shuts when the service stops, and the
 * settingsNotifyAllowed field caches it. updatePushConfig is the entry point for server config. It
 * applies the "app" object, notifies the push services when the permission changes, and forwards
 * the object to the Oppo, local push, message and push service managers. A daily show count is
 * tracked by a date stamp in the same preferences.
 */
package com.ss.android.ugc.live.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.common.applog.AppLog;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.newmedia.message.localpush.LocalPushManager;
import com.ss.android.push.window.oppo.OppoPushManager;
import com.ss.android.pushmanager.app.NotifyMessageIdCache;
import com.ss.android.pushmanager.app.ShutPushType;
import com.ss.android.pushmanager.client.PushServiceManager;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.push.IPushConfig;
import com.ss.android.ugc.core.setting.ISettingService;

import dagger.Lazy;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PushConfigImpl implements IPushConfig {
    private final Context context;
    private final Lazy<ISettingService> settingService;
    /**
     * A day-precision pattern used both to write the show-date stamp and to parse it back in
     * isShownToday. One static instance is shared by all instances.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Read only through currentShutPushType, and nothing here reassigns it.
     */
    private ShutPushType shutPushType = ShutPushType.BACK_CONTROL;
    /**
     * A value above 0 makes getShutPushOnStopService true. It is set once, in the constructor,
     * from currentShutPushType.
     */
    private int shutPushState;
    /**
     * Backs the four message-id methods below. Ids made by createNotifyMessageId are inner
     * instances of this cache.
     */
    private NotifyMessageIdCache messageIdCache = new NotifyMessageIdCache(20);

    /**
     * Cached copy of isSettingsNotifyAllowed, refreshed only by handleAllowSettingsNotifyEnable.
     * As 1 or 0 it is also the default when the stored permission is unset or the server config
     * omits it.
     */
    private boolean settingsNotifyAllowed = true;

    /**
     * Reports CLOSE_SERVICE whenever the cached permission is false. Otherwise it reports the
     * stored type.
     */
    private ShutPushType currentShutPushType() {
        return settingsNotifyAllowed ? shutPushType : ShutPushType.CLOSE_SERVICE;
    }

    @Override
    public int getKeepNotifyCount() {
        // Getters here read their PushSettingKeys entry at each call, and the setters below write
        // those same entries.
        return PushSettingKeys.NOTIFICATION_KEEP_COUNT.getValue();
    }

    @Override
    public long getLastNotifyTime() {
        return PushSettingKeys.NOTIFICATION_LAST_TIME.getValue();
    }
    @Override
    public long getLastTryNotifyTime() {
        return PushSettingKeys.NOTIFICATION_LAST_TRY_TIME.getValue();
    }

    @Override
    public int getMaxNotifyCount() {
        return PushSettingKeys.NOTIFICATION_MAX_COUNT.getValue();
    }

    @Override
    public int getNonSystemChannelMaxShowCount() {
        return PushSettingKeys.NON_SYSTEM_CHANNEL_MAX_SHOW_COUNT.getValue();
    }

    @Override
    public int getNotifyFreshPeriod() {
        return PushSettingKeys.NOTIFICATION_REFRESH_PERIOD.getValue();
    }

    @Override
    public long getNotifyWithDelay() {
        return PushSettingKeys.NOTIFICATION_WITH_DELAY.getValue();
    }

    @Override
    public boolean getShutNotifyEnabled() {
        // When push shuts on service stop, the answer follows getNotifyEnabled. Otherwise it is
        // true. For example, with the permission allowed and shutPushState 0, this returns true
        // without reading NOTIFICATION_ENABLED.
        boolean enabled = this.getShutPushOnStopService()?this.getNotifyEnabled():true;
        return enabled;
    }

    @Override
    public boolean getShutPushOnStopService() {
        // Uses the live permission check rather than the cached field. The result is true if that
        // check fails or the constructor set shutPushState to 1.
        return !this.isSettingsNotifyAllowed() || this.shutPushState > 0;
    }

    @Override
    public int getSystemChannelMaxShowCount() {
        return PushSettingKeys.SYSTEM_CHANNEL_MAX_SHOW_COUNT.getValue();
    }


    @Override
    public Observable<JSONObject> settingsLoadedEvent() {
        // The lazy setting service is first resolved here, not during construction.
        return this.settingService.get().ttSettingsLoadedEvent();
    }
    @Override
    public Intent getUserProfileIntent(Context context, long userId, String encryptedId, String from, String userName) {
        return null;
    }

    @Override
    public Intent getProfileAddFriendIntent(Context context) {
        return null;
    }

    @Override
    public Intent getProfileFanFriendIntent(Context context) {
        return null;
    }

    @Override
    public Intent getAppNotifyIntent(Context context, int pid, int requestCode, JSONObject object, boolean update) {
        return null;
    }

    @Override
    public int getNotificationShowCountToday() {
        // A count belongs to the day stamped by addNotificationShowCountToday. When that stamp
        // isn't today, the stored count is ignored and 0 is returned.
        final boolean shownToday = isShownToday();
        return shownToday ? PushSettingKeys.NOTIFICATION_SHOW_COUNT_TODAY.getValue() : 0;
    }

    @Override
    public boolean getNotifyEnabled() {
        // A disallowed settings permission forces false, whatever the stored enabled flag holds.
        return isSettingsNotifyAllowed() ? PushSettingKeys.NOTIFICATION_ENABLED.getValue() : false;
    }

    @Override
    public boolean isOppoUnifyStyle() {
        // Stored as an int: any positive value means true, and 0 or a negative value means false.
        boolean unifyStyle = PushSettingKeys.NOTIFICATION_OPPO_UNIFY_STYLE.getValue() > 0;
        return unifyStyle;
    }

    @Override
    public boolean useSysNotificationStyle() {
        // Same positive-means-true rule as isOppoUnifyStyle.
        boolean sysStyle = PushSettingKeys.NOTIFICATION_USE_SYS_STYLE.getValue() > 0;
        return sysStyle;
    }

    private void syncNotificationEnabled() {
        // Forces the stored enabled flag to true. If it was false, the message manager is first
        // told, for this app id, that the flag changed to true, and then the value is written.
        boolean enabled = PushSettingKeys.NOTIFICATION_ENABLED.getValue();
        if (!enabled) {
            String id = AppLog.getAppId();
            MessageManager.inst.onNotifyEnableChange(context, id, true);
            PushSettingKeys.NOTIFICATION_ENABLED.setValue(true);
        }
    }

    @Override
    public void addNotificationShowCountToday() {
        //设置今日通知展示日期
        getAppPreferences(context).edit().putString("notification_show_date", DATE_FORMAT.format(new Date())).apply();

        // Adds one to the stored count after the date stamp is written, so
        // getNotificationShowCountToday reads the new total as today's.
        int showCount = PushSettingKeys.NOTIFICATION_SHOW_COUNT_TODAY.getValue();
        PushSettingKeys.NOTIFICATION_SHOW_COUNT_TODAY.setValue(showCount + 1);
    }

    private boolean isShownToday() {
        String showDate = getAppPreferences(context).getString("notification_show_date", null);
        boolean shownToday = false;
        // A missing or empty stamp means nothing was shown today.
        if (!TextUtils.isEmpty(showDate)) {
                try {
                    // A stamp that fails to parse also counts as not shown today.
                    Date date = DATE_FORMAT.parse(showDate);
                    if (date != null) {
                        Date now = new Date();
                        // Compares the local calendar year, month and day, so a stamp from late
                        // yesterday fails even if it is less than 24 hours old.
                        if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate()) {
                            shownToday = true;
                        }
                    }
                } catch (ParseException e) {
                }
        }

        return shownToday;
    }


    /**
     * Synchronized on this instance, so two calls of this method can't seed the stored value at
     * the same time.
     */
    private synchronized boolean isSettingsNotifyAllowed() {
        boolean allowed = true;

        try {

            // -1 marks the stored permission as unset. It is then seeded once from the
            // allow_settings_notify_enable preference, falling back to the cached field as 1 or 0.
            if(PushSettingKeys.NOTIFICATION_SETTINGS_NOTIFY.getValue() == -1){
                SharedPreferences spf = context.getSharedPreferences("app_setting",0);
                PushSettingKeys.NOTIFICATION_SETTINGS_NOTIFY.setValue(spf.getInt("allow_settings_notify_enable",settingsNotifyAllowed?1:0));
            }
            // A positive value allows notifications, and 0 or a negative value disallows them. Any
            // exception while reading or seeding leaves the result true.
            allowed = PushSettingKeys.NOTIFICATION_SETTINGS_NOTIFY.getValue() > 0;
        } catch (Exception e) {
        }

        return allowed;
    }


    @Override
    public void addNotifyMessageId(NotifyMessageIdCache.MessageId messageId) {
        messageIdCache.addId(messageId);
    }

    @Override
    public NotifyMessageIdCache.MessageId createNotifyMessageId(long id, long time) {
        // MessageId is an inner class of the cache, so this instance is bound to messageIdCache.
        // It is not stored until addNotifyMessageId is called with it.
        NotifyMessageIdCache.MessageId messageId = messageIdCache.new MessageId();
        messageId.id = id;
        messageId.time = time;
        return messageId;
    }

    @Override
    public NotifyMessageIdCache.MessageId getNotifyMessageId(NotifyMessageIdCache.MessageId messaage) {
        return messageIdCache.getId(messaage);
    }

    @Override
    public void interceptAppNotifyUrl(String str, boolean dd) {

    }

    @Override
    public boolean isNotifyMessageIdExist(NotifyMessageIdCache.MessageId messageId) {
    return messageIdCache.isIdExist(messageId);
    }

    @Override
    public void handleAllowSettingsNotifyEnable(Context context) {
            // Copies the live permission into the cached field. currentShutPushType and
            // applyAppConfig's default both use that field.
            if (this.isSettingsNotifyAllowed()) {
                this.settingsNotifyAllowed = true;
            } else {
                this.settingsNotifyAllowed = false;
            }
    }


    @Override
    public void setAllowSettingsNotifyEnable(int value) {
        // Writing -1 makes the next isSettingsNotifyAllowed reseed the value from preferences.
        PushSettingKeys.NOTIFICATION_SETTINGS_NOTIFY.setValue(value);
    }

    @Override
    public void setCanShowNotifyWithWindow(boolean value) {
        // Storage is inverted: true is stored as 0 and false as 1, which matches
        // canShowNotifyWithWindow's test for 0.
        PushSettingKeys.PUSH_CLOSE_ACTIVE_ALERT.setValue(value ? 0 : 1);
    }

    @Override
    public void setMaxNotifyCount(int value) {
        PushSettingKeys.NOTIFICATION_MAX_COUNT.setValue(value);
    }

    @Override
    public void setNonSystemChannelMaxShowCount(int value) {
        PushSettingKeys.NON_SYSTEM_CHANNEL_MAX_SHOW_COUNT.setValue(value);
    }

    @Override
    public void setNotifyEnabled(boolean value) {
        PushSettingKeys.NOTIFICATION_ENABLED.setValue(value);
    }

    @Override
    public void setNotifyWithDelay(long value) {
        PushSettingKeys.NOTIFICATION_WITH_DELAY.setValue(value);
    }

    @Override
    public void setSysNotificationStyle(int value) {
        PushSettingKeys.NOTIFICATION_USE_SYS_STYLE.setValue(value);
    }

    @Override
    public void setSystemChannelMaxShowCount(int value) {
        PushSettingKeys.SYSTEM_CHANNEL_MAX_SHOW_COUNT.setValue(value);
    }

    @Override
    public void updateLastNotifyTime(long value) {
        PushSettingKeys.NOTIFICATION_LAST_TIME.setValue(value);
    }

    @Override
    public void updateLastTryNotifyTime(long value) {
        PushSettingKeys.NOTIFICATION_LAST_TRY_TIME.setValue(value);
    }

    @Override
    public void updateOppoUnifyStyle(int value) {
        PushSettingKeys.NOTIFICATION_OPPO_UNIFY_STYLE.setValue(value);
    }

    private SharedPreferences getAppPreferences(Context context) {
        // This is the same app_setting file that isSettingsNotifyAllowed seeds from. Mode 0 is
        // Context.MODE_PRIVATE.
        SharedPreferences sp =  context.getSharedPreferences("app_setting",0);
        return sp;
    }
    @Override
    public boolean canShowNotifyWithWindow(String source) {
        // Only a stored 0 allows window notifications. Any other value, including the 1 written by
        // setCanShowNotifyWithWindow(false), blocks them.
        return PushSettingKeys.PUSH_CLOSE_ACTIVE_ALERT.getValue() == 0;
    }


    @Override
    public void getNotifyFreshPeriod(int period) {
        // Writes the refresh period that the no-argument getNotifyFreshPeriod reads.
        PushSettingKeys.NOTIFICATION_REFRESH_PERIOD.setValue(period);
    }

    private void notifyNetworkUpdate(boolean wasDisallowed) {
        // Acts only when the caller reports that the permission was off before and notifications
        // are now enabled. It then re-allows network for the push service and sends a config
        // update to the message manager.
        if (this.getNotifyEnabled() && wasDisallowed) {
            PushServiceManager.getInstance().notifyAllowNetwork(context,true);
            HashMap<String, String> params = new HashMap<>();
            // AppLog.getSSIDs fills the map that is handed to the message manager.
            AppLog.getSSIDs(params);

            MessageManager.inst.onConfigUpdateSelf(context,params);
        }

    }

    public PushConfigImpl(Context context, Lazy<ISettingService> lazy) {
        this.context = context;
        this.settingService = lazy;
        boolean closeService;
        // Field initializers run before this body, so settingsNotifyAllowed is still true and
        // shutPushType is BACK_CONTROL. currentShutPushType therefore returns BACK_CONTROL, and
        // shutPushState starts at 0.
        if (this.currentShutPushType() == ShutPushType.CLOSE_SERVICE) {
            closeService = true;
        } else {
            closeService = false;
        }

        this.shutPushState = closeService ? 1 : 0;
    }


    @Override
    public void updatePushConfig(JSONObject config) {
        // Expects an "app" object, and inside it an optional "hotsoon_push_config" object with
        // oppo_unify_style. A null config, or an "app" that is missing or not an object, skips
        // everything. A missing nested object skips only the style step.
        if (config != null) {
            JSONObject appConfig = null;
            try {
                appConfig = config.getJSONObject("app");
            } catch (JSONException e) {
            }
            if (appConfig != null) {
                applyAppConfig(appConfig);
                JSONObject pushConfig = null;
                try {
                    pushConfig = appConfig.getJSONObject("hotsoon_push_config");
                } catch (JSONException e) {
                }
                if (pushConfig != null) {
                    // Keeps the current style when the key is absent or can't be read as an int.
                    PushSettingKeys.NOTIFICATION_OPPO_UNIFY_STYLE.setValue(getIntOrDefault(pushConfig, "oppo_unify_style",
                            PushSettingKeys.NOTIFICATION_OPPO_UNIFY_STYLE.getValue()));
                }
            }
        }
    }

    /**
     * Returns defaultV when the key is missing or org.json can't read its value as an int.
     */
    private int getIntOrDefault(JSONObject jsonObject, String key, int defaultV) {
            try {
                return jsonObject.getInt(key);
            } catch (JSONException e) {
                return defaultV;
            }
    }
    /**
     * Long counterpart of getIntOrDefault, with the same fallback rule.
     */
    private long getLongOrDefault(JSONObject jsonObject, String key, long defaultLong) {
            try {
                return jsonObject.getLong(key);
            } catch (JSONException e) {
                return defaultLong;
            }
        }

    private void applyAppConfig(JSONObject appObj) {
        boolean accountConfAllowOffAlive;
        if (appObj != null) {
            // Each value falls back to its current stored value, so an absent key writes back the
            // same value.
            PushSettingKeys.SYSTEM_CHANNEL_MAX_SHOW_COUNT.setValue(getIntOrDefault(appObj, "live_push_system_max_show_count",
                    PushSettingKeys.SYSTEM_CHANNEL_MAX_SHOW_COUNT.getValue()));
            PushSettingKeys.NON_SYSTEM_CHANNEL_MAX_SHOW_COUNT.setValue(getIntOrDefault(appObj, "live_push_nonsystem_max_show_count",
                    PushSettingKeys.NON_SYSTEM_CHANNEL_MAX_SHOW_COUNT.getValue()));
            PushSettingKeys.NOTIFICATION_WITH_DELAY.setValue(getLongOrDefault(appObj, "live_push_delay",
                    PushSettingKeys.NOTIFICATION_WITH_DELAY.getValue()));
            int value;
            // If reading the stored alert flag throws, 1 is the fallback, and with the key absent
            // that blocks window notifications.
            try {
                value = PushSettingKeys.PUSH_CLOSE_ACTIVE_ALERT.getValue();
            } catch (Throwable th) {
                value = 1;
            }
            PushSettingKeys.PUSH_CLOSE_ACTIVE_ALERT.setValue(getIntOrDefault(appObj, "close_active_push_alert", value));
            PushSettingKeys.NOTIFICATION_USE_SYS_STYLE.setValue(getIntOrDefault(appObj, "use_sys_notification_style",
                    PushSettingKeys.NOTIFICATION_USE_SYS_STYLE.getValue()));

            // A missing key defaults to the cached field as 1 or 0. The branch below runs only for
            // a non-negative value that differs from the stored one, so a server value of -1 is
            // ignored. Example: with 0 stored and 1 from the server, the code stores 1 and sets
            // the cached field to true. It then reports the enable state and calls
            // notifyNetworkUpdate, because 0 <= 0. Last, it reports the shut-on-stop state.
            int config = getIntOrDefault(appObj, "allow_settings_notify_enable", settingsNotifyAllowed?1:0);
            int intValue = PushSettingKeys.NOTIFICATION_SETTINGS_NOTIFY.getValue();
            if (config != intValue && config >= 0) {
                // The value is written first, so handleAllowSettingsNotifyEnable and
                // getNotifyEnabled see the new permission before the push service is notified.
                PushSettingKeys.NOTIFICATION_SETTINGS_NOTIFY.setValue(config);
                handleAllowSettingsNotifyEnable(context);
                PushServiceManager.getInstance().notifyAllowSettingsNotifyEnable(context,this.getNotifyEnabled());
                notifyNetworkUpdate(intValue <= 0);
                PushServiceManager.getInstance().notifyShutPushOnStopService(context,this.getShutPushOnStopService());
            }
            // Only international builds read allow_off_alive. An absent key or 1 means allowed,
            // and any other int means not allowed.
            if (AppConfig2.IS_I18N) {
                if (getIntOrDefault(appObj, "allow_off_alive", 1) == 1) {
                    accountConfAllowOffAlive = true;
                } else {
                    accountConfAllowOffAlive = false;
                }
                PushServiceManager.getInstance().notifyAllowOffAlive(context,accountConfAllowOffAlive);

            }

            // The same app object is forwarded to four managers after the local keys are applied.
            OppoPushManager.getInstance(context).onGetAppData(appObj);
            LocalPushManager.inst(context).onGetAppData(appObj);
            MessageManager.inst.onGetAppData(appObj, context);
            PushServiceManager.getInstance().setSetinggsData(context,appObj);
            // Runs last, so the stored enabled flag is true after every applied app config.
            syncNotificationEnabled();
        }
    }

}
