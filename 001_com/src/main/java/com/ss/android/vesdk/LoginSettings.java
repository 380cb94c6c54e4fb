// Stand-in for the video editing SDK (VESDK)'s LoginSettings (not served by any registry).
package com.ss.android.vesdk;

public class LoginSettings {
    public static com.ss.android.vesdk.LoginSettings fromString(Object p0) { return null; }
}
