/*
 * Base for responses carried in an Android Bundle: platform, error code and message, and two
 * version numbers travel under fixed _tt_params_ keys that toBundle and fromBundle must keep in
 * step, while subclasses add type and checks.
 */
package com.ss.android.platform.model;

import android.os.Bundle;

public abstract class PlatformResponse {

    /**
     * 平台标识
     */

    public String platform;

    /**
     * 错误码
     */
    public int errorCode;

    /**
     * 错误提示
     */
    public String errorMsg;

    /**
     * 版本号
     */
    public int versionCode;

    /**
     * 更新版本号
     */
    public int updateVersionCode;

    /**
     * 检测参数合法性
     */
    public abstract boolean checkArgs();

    /**
     * 获取回包类型
     */
    public abstract int getType();

    /**
     * 将返回值从 bundle 中取出
     */
    public void fromBundle(Bundle bundle) {
        // Absent keys read as Bundle defaults, null for strings and 0 for ints, so a bundle
        // without an error code yields errorCode 0.
        platform = bundle.getString("_tt_params_platform");
        errorCode = bundle.getInt("_tt_params_error_code");
        errorMsg = bundle.getString("_tt_params_error_msg");
        versionCode = bundle.getInt("_tt_params_version_code");
        updateVersionCode = bundle.getInt("_tt_params_update_version_code");
    }

    /**
     * 将返回值打成 bundle
     */
    public void toBundle(Bundle bundle) {
        bundle.putString("_tt_params_platform", platform);
        bundle.putInt("_tt_params_error_code", errorCode);
        bundle.putString("_tt_params_error_msg", errorMsg);
        bundle.putInt("_tt_params_version_code", versionCode);
        bundle.putInt("_tt_params_update_version_code", updateVersionCode);
    }

}
