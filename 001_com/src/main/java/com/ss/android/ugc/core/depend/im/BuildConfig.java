package com.ss.android.ugc.core.depend.im;

public final class BuildConfig {
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
  public static final Boolean I18N = true;
}
