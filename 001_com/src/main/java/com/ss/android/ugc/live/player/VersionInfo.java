/*
 * Holds constant version code, version name and I18N flag values.
 */
package com.ss.android.ugc.live.player;

public final class VersionInfo {
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final Boolean I18N = true;
}
