/*
 * Lets short-video code open host screens and show host overlays without referencing host activity
 * classes. The start methods take a Context, usually with a from tag or a circle id. The ForResult
 * variants also take a request code that the caller matches against returned results.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

public interface IUIService {
    void startCircleAtForResult(Context activity, long circleId, int requestCode, String from);

    void startAtFriendsActivityForResult(Context activity, boolean returnName, int requestCode, String from);

    void startMainActivityProfileTab(Context context);

    void startActivityWithSchema(Context context, String schema, String from);
    void startMainActivity(Context context);
    void startMainActivityOnPublish(Context context, String from);
    void startCommunityActivityOnPublish(Context context, String from, long circleId);
    void startCommunityActivityOnSyncToCircle(Context context, String from, long circleId);

    ProgressDialog createProgressDialog(Activity activity, String message);
    ProgressDialog createLoadingDialog(Activity activity, String message);
    void startPluginActivity(Context context);

    /**
     * The overload without a duration leaves display time to the implementation.
     * hideSwitchSongModeBubble and isShowingSwitchSongModeBubble let callers close or check the
     * bubble.
     */
    void showSwitchSongModeBubble(Context context, View followContainer,View helpContainer, long duration);
    void showSwitchSongModeBubble(Context context, View followContainer,View helpContainer);

    void hideSwitchSongModeBubble();

    boolean isShowingSwitchSongModeBubble();

    void showGuideBubble(Context context, int text, View targetView);
    void hideGuideBubble();
}
