package com.ss.android.ugc.core.depend.mobileapi;

public final class BuildConfig {
   public final static Boolean I18N = true;
   public final static int VERSION_CODE = -1;
   public final static String VERSION_NAME = "";
}
