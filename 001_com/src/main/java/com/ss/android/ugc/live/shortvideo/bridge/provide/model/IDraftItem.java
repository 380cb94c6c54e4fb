/*
 * Read-only fields of a saved draft: ids, app key, cover path and position, input and video paths,
 * size, title and user id; createTime is a String.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide.model;

public interface IDraftItem {
    long getActionId();

    long getActivityId();

    String getAppKey();

    String getCoverPath();

    int getCoverPos();

    String getCreateTime();

    String getInputPath();

    boolean isCutFullScreen();

    int getSource();

    String getTitle();

    long getUserId();

    int getVideoHeight();

    String getVideoPath();

    int getVideoWidth();
}
