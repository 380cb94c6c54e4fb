/*
 * Top-level category node of the clean tree. It is a CleanGroup tagged with an integer type code,
 * derives its display name from that code, and carries a map for app cache entries.
 */
package com.ss.android.download.api.clean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 清理功能的一级目录
 */
public class CleanType extends CleanGroup {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    private @Type int type;

    private Map<String, Object> appCacheItems = new HashMap<>();

    public Map<String, Object> getAppCacheItems() {
        return appCacheItems;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getName() {
        // Any name set through setName is ignored here. Codes -1 to -5 map to fixed labels, and
        // any other code gives an empty name rather than CleanFolder's fallback label.
        String name = "";
        switch (type) {
            case -1:
                name = "无用的安装包";
                break;
            case -2:
                name = "广告垃圾";
                break;
            case -3:
                name = "应用缓存垃圾";
                break;
            case -4:
                name = "卸载残留垃圾";
                break;
            case -5:
                name = "系统盘垃圾";
                break;
            default:
                break;
        }
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
