/*
 * Replaces reads of the serial, device ID, line number and subscriber ID with an empty string and
 * never calls the original. Each method passes a label naming its call to printStackTrace.
 */
package com.ss.android.ugc.live.lancet;

public class TelephonyHooks {
    public static void printStackTrace(String name) {

    }

    public static String getSerial() {
        printStackTrace("getSerial");
        return "";
    }

    public String getDeviceId() {
        printStackTrace("getDeviceId");
        return "";
    }

    public String getLine1Number() {
        printStackTrace("getLine1Number");
        return "";
    }

    public String getSubscriberId() {
        printStackTrace("getSubscriberId");
        return "";
    }

    /**
     * The subId overloads also return an empty string, whatever subscription index is passed.
     */
    public String getLine1Number(int subId) {
        printStackTrace("getLine1Number: subId");
        return "";
    }

    public String getSubscriberId(int subId) {
        printStackTrace("getSubscriberId subId");
        return "";
    }
}
