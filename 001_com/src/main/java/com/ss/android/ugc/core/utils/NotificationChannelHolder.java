/*
 * Lazily builds one notification channel on Android O and above. The package name serves as both
 * its id and its name, its sound is turned off, and it is registered when a notification manager
 * exists. Later calls return the cached channel; below O the field stays null, so null is
 * returned.
 */
package com.ss.android.ugc.core.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ss.android.ugc.live.basegraph.GraphFacade;

public class NotificationChannelHolder {
    static NotificationChannel channel;

    public static NotificationChannel getChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
            Context context = GraphFacade.depends().context();
            String name = context.getPackageName();
            channel = new NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        return channel;
    }
}
