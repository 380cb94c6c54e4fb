/*
 * Describes an operation entry parsed from JSON: an icon, a link with its int type, a pending
 * time, login and dismiss flags, and free-form string extras. Plain accessors read and write every
 * field except the extras map. No method here assigns that map, and it is read back only as an
 * Android Bundle.
 */
package com.ss.android.ugc.core.model.media;

import android.os.Bundle;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.Map;

public class OperateInfo {
    @SerializedName("type")
    @JSONField(name = "type")
    private int type;

    @SerializedName("icon")
    @JSONField(name = "icon")
    private ImageModel icon;

    @SerializedName("uri_type")
    @JSONField(name = "uri_type")
    private int uriType;

    @SerializedName("scheme_url")
    @JSONField(name = "scheme_url")
    private String schemeUrl;

    @SerializedName("pending_time")
    @JSONField(name = "pending_time")
    private long pendingTime;

    @SerializedName("need_login")
    @JSONField(name = "need_login")
    private boolean needLogin;

    @SerializedName("need_dismiss")
    @JSONField(name = "need_dismiss")
    private boolean needDismiss;

    /**
     * Only the JSON annotations point at this field; no accessor in this class returns or replaces
     * the map itself.
     */
    @SerializedName("extra_info")
    @JSONField(name = "extra_info")
    private Map<String, String> extraInfoMap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImageModel getIcon() {
        return icon;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public int getUriType() {
        return uriType;
    }

    public void setUriType(int uriType) {
        this.uriType = uriType;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public long getPendingTime() {
        return pendingTime;
    }

    public void setPendingTime(long pendingTime) {
        this.pendingTime = pendingTime;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isNeedDismiss() {
        return needDismiss;
    }

    public void setNeedDismiss(boolean needDismiss) {
        this.needDismiss = needDismiss;
    }

    /**
     * Copies every map entry into a fresh Bundle on each call, so edits to the returned Bundle
     * never reach the map. With a null map it returns an empty Bundle rather than null. For
     * example, a map {"k": "v"} yields a Bundle whose getString("k") is "v".
     */
    public Bundle getExtraInfo() {
        Bundle bundle = new Bundle();
        if (extraInfoMap != null) {
            for (Map.Entry<String, String> entry : extraInfoMap.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }
}
