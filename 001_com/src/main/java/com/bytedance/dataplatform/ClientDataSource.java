/*
 * Base for client data sources. By default there is no default value, the source is enabled and it
 * is not sticky.
 */
package com.bytedance.dataplatform;

/**
 * 客户端数据源
 */
public abstract class ClientDataSource<T> {
    public T getDefault() {
        return null;
    }

    /**
     * 是否启用
     */
    public boolean isEnable() {
        return true;
    }

    public boolean isSticky() {
        return false;
    }
}
