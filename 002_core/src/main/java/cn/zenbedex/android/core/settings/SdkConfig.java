package cn.zenbedex.android.core.settings;

import cn.zenbedex.android.shell.settings.Constants;

/**
 * User settings from the input parameters.
 * <p>
 * public final class
 */
public final class SdkConfig {

    public static String envType = Constants.DEFAULT_ENV_TYPE;

    public static String doubleUrl = Constants.DEFAULT_DOUBLE_URL;

    public static String proxyUrl = Constants.DEFAULT_PROXY_URL;

    public static String partnerCode = Constants.DEFAULT_PARTNER_CODE;

    /**
     * sandbox mode, default value is false
     */
    public static boolean sandbox = false;

    public static boolean encryptEnabled = false;

    public static boolean offlineMode = false;

    public static int maxBoxSize = Integer.MAX_VALUE;
}
