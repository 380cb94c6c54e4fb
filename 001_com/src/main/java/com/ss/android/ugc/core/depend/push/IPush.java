/*
 * Entry point of the push module: it initialises push, registers the account, saves and loads data
 * by key, and shows local notifications.
 */
package com.ss.android.ugc.core.depend.push;

import android.content.Context;
import android.content.Intent;

public interface IPush {
    com.ss.android.newmedia.message.IESPushDepend getIESPushDepend();

    boolean shouldInitNetwork();

    void init();

    void registerAccount(Context context);

    void loadData(Context context, String key);

    void saveData(Context context, String key);

    void showLocalNotification(Context context, int id, String title, Intent intent);
}
