// Stand-in for the ies widgets library's key/value event (not served by any registry).
package com.bytedance.ies.sdk.widgets;

public class KVData {
    private final String key;
    public final Object data;

    public KVData(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(T defaultValue) {
        return data == null ? defaultValue : (T) data;
    }

    @Override
    public String toString() {
        return "KVData{key=" + key + ", data=" + data + "}";
    }
}
