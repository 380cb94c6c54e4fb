/*
 * Its single method takes every part of a notification in one call.
 */
package com.ss.android.ugc.core.depend.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * Shows a push message as a system notification.
 */
public interface ISSMessageShowHandler {
    /**
     * image is an already loaded Bitmap that comes alongside imageUrl and imageType; intent goes
     * with the notification.
     */
    void showWithNotification(JSONObject message, String title, String text, int id, Context context, int type,
                              String imageUrl, int imageType, int soundType, Bitmap image, int priority,
                              Intent intent, String extra);
}
