// Stand-in for the X2C inflate_lib global switch: only records whether code-built inflation is on.
package com.by.inflate_lib;

public class PushRecheckDialogConfig {

    private static volatile boolean enabled;

    public static void toggleSwitch(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
