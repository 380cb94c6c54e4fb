/*
 * Push and notification settings. They cover counts and limits on shown notifications, split into
 * system and non-system channels, and the times of the last shown and the last attempted
 * notification. They also hold style switches, the daily show count and a cache of notified
 * message ids. The interface builds the intents that notifications open, takes a settings JSON
 * through updatePushConfig, and emits on settingsLoadedEvent when settings load.
 */
package com.ss.android.ugc.core.depend.push;

import android.content.Context;
import android.content.Intent;

import com.ss.android.pushmanager.app.NotifyMessageIdCache;
import org.json.JSONObject;

import io.reactivex.Observable;

public interface IPushConfig {
    int getKeepNotifyCount();

    long getLastNotifyTime();

    long getLastTryNotifyTime();

    int getMaxNotifyCount();

    int getNonSystemChannelMaxShowCount();

    int getNotifyFreshPeriod();

    long getNotifyWithDelay();

    boolean getShutNotifyEnabled();

    boolean getShutPushOnStopService();

    int getSystemChannelMaxShowCount();

    Observable<JSONObject> settingsLoadedEvent();

    Intent getUserProfileIntent(Context context, long userId, String encryptedId, String from, String userName);

    Intent getProfileAddFriendIntent(Context context);

    Intent getProfileFanFriendIntent(Context context);

    Intent getAppNotifyIntent(Context context, int pid, int requestCode, JSONObject object, boolean update);

    int getNotificationShowCountToday();

    boolean getNotifyEnabled();

    boolean isOppoUnifyStyle();

    boolean useSysNotificationStyle();

    void addNotificationShowCountToday();

    void addNotifyMessageId(NotifyMessageIdCache.MessageId messageId);

    /**
     * Builds a MessageId from an id and a time; the result is what addNotifyMessageId,
     * isNotifyMessageIdExist and getNotifyMessageId take.
     */
    NotifyMessageIdCache.MessageId createNotifyMessageId(long id, long time);

    NotifyMessageIdCache.MessageId getNotifyMessageId(NotifyMessageIdCache.MessageId messaage);

    void interceptAppNotifyUrl(String str, boolean dd);

    boolean isNotifyMessageIdExist(NotifyMessageIdCache.MessageId messageId);

    void handleAllowSettingsNotifyEnable(Context context);

    void setAllowSettingsNotifyEnable(int value);

    void setCanShowNotifyWithWindow(boolean value);

    void setMaxNotifyCount(int value);

    void setNonSystemChannelMaxShowCount(int value);

    void setNotifyEnabled(boolean value);

    void setNotifyWithDelay(long value);

    void setSysNotificationStyle(int value);

    void setSystemChannelMaxShowCount(int value);

    void updateLastNotifyTime(long value);

    void updateLastTryNotifyTime(long value);

    void updateOppoUnifyStyle(int value);

    /**
     * Answers for a given source string; the flag behind it is set through
     * setCanShowNotifyWithWindow.
     */
    boolean canShowNotifyWithWindow(String source);

    /**
     * Takes a period and returns nothing, while the overload without arguments returns the period
     * as an int.
     */
    void getNotifyFreshPeriod(int period);

    void updatePushConfig(JSONObject config);
}
