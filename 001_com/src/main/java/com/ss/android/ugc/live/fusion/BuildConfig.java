package com.ss.android.ugc.live.fusion;

public final class BuildConfig {
	public static final Boolean I18N = Boolean.valueOf(true);
	public static final String VERSION_NAME = "";
	public static final int VERSION_CODE = -1;
}
