/*
 * Wraps a single auth_key string parsed by fastjson; the value stays null if the JSON has no
 * auth_key entry.
 */
package com.ss.android.ugc.live.upload.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

public class V4UploadAuthKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "auth_key")
    String authKey;

    public String getAuthKey() {
        return this.authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }
}
