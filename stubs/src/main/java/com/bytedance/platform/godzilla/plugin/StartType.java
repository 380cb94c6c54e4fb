// Stand-in for the Godzilla crash-guard SDK (not served by any registry): when the plugins start.
package com.bytedance.platform.godzilla.plugin;

public enum StartType {
    IMMEDIATE,
    REGISTER_EXCEPTION
}
