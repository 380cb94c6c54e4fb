/*
 * Holds static build constants: a version name, a version code and an I18N flag.
 */
package com.ss.android.ugc.live.launch;

public final class AppBuildConfig {
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
  public static final Boolean I18N = true;
}
