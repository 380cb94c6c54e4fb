/*
 * Holds the constants status_icon and status_icon_l as integer resource identifiers; the private
 * constructor prevents instances.
 */
package com.bytedance.push.alliance;

public final class drawable {
    public static final int status_icon = 2131233065;

    public static final int status_icon_l = 2131233066;

    private drawable() {
    }
}
