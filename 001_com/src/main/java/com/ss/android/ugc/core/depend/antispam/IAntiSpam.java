package com.ss.android.ugc.core.depend.antispam;

import android.content.Context;

/**
 * The anti-fraud service: device reports at key moments, sensor collection and the signing of
 * published video metadata.
 */
public interface IAntiSpam {
    void init();

    void initEagleEye();

    Object getISdk();

    void updateDeviceId(String deviceId, String installId);

    void report(Context context, String scene);

    void startCollect(Context context, String scene);

    void stopCollect(Context context);

    String encrypt(String content);
}
