/*
 * Single switch the integrator provides to say whether upgrade checking is turned on.
 */
package com.ss.android.download.api.config;

public interface UpgradeChecker {

    /**
     * 是否开启了升级检测开关
     */
    boolean isOpenUpgradeChecker();

}
