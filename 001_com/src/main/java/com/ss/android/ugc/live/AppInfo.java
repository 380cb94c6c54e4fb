/*
 * Holds static application constants for version name, version code and an I18N flag.
 */
package com.ss.android.ugc.live;

public final class AppInfo {
    public static final String VERSION_NAME = "";
    public static final int VERSION_CODE = -1;

    public static final Boolean I18N = true;
}
