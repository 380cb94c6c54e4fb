/*
 * Base for platform requests carried in an Android Bundle; only platform is packed here, under the
 * key PlatformResponse also uses, and subclasses define type and checks.
 */
package com.ss.android.platform.model;

import android.os.Bundle;

public abstract class PlatformRequest {

    /**
     * 平台标识
     */

    public String platform;

    /**
     * 检测参数合法性
     */
    public abstract boolean checkArgs();

    /**
     * 获取平台请求类型
     */
    public abstract int getType();

    /**
     * 将类打包为 Bundle
     */
    public void toBundle(Bundle bundle) {
        bundle.putString("_tt_params_platform", platform);
    }

    /**
     * 将 Bundle 解包对象
     */
    public void fromBundle(Bundle bundle) {
        platform = bundle.getString("_tt_params_platform");
    }
}
