/*
 * Reports the SDK version as the decimal text of one fixed integer.
 */
package com.bytedance.android.livesdkapi.util;

public class SdkInfo {
    public static String getSdkVersion() {
        return String.valueOf(1300);
    }
}
