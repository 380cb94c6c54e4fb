/*
 * Declares host hooks for robot verification, phone binding, string encryption, sensor start and
 * stop, and reporting by scene. Several methods take an Exception and answer with a boolean, so a
 * caller can choose a follow-up after a failed request. startBindPhoneDialogFragment returns an
 * Observable of Boolean.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import io.reactivex.Observable;

public interface IAntiCheatService {
    void robotVerifyMarkSourceFromVideo(String eventName, String videoId);

    FragmentActivity getCurrentFragmentActivity();

    boolean isRobotVerifyException(Exception e);

    void setRobotVerifySource(String scrEve);

    Observable<Boolean> startBindPhoneDialogFragment(FragmentManager fragmentManager, String fromPage, String fromLabel);

    String encrypt(String string);

    boolean shouldShowBindPhone(Exception e);

    void stopSensor(Context context);

    boolean shouldShowSafeVerifyCode(Exception exception);

    void report(Context context, String scene);

    void startSensor(Context context, String scene);
}
