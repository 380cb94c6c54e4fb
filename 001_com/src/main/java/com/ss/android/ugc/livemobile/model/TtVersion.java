package com.ss.android.ugc.livemobile.model;

/**
 * Version of the installed Toutiao app, reported with Toutiao logins.
 */
public class TtVersion {
    public int versionCode;
    public int updateVersionCode;

    public TtVersion() {
    }

    public TtVersion(int versionCode, int updateVersionCode) {
        this.versionCode = versionCode;
        this.updateVersionCode = updateVersionCode;
    }
}
