/*
 * Fixed constants: version code 1, version name "1.0.0", and a boxed I18N flag set true.
 */
package com.ss.android.ugc.live.livesdkproxy;

public final class LiveSdkConfig {

  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final Boolean I18N = true;
}
