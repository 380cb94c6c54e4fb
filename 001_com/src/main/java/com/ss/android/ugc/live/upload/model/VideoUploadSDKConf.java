/*
 * Upload SDK configuration bound by fastjson, nesting UploadParams under params and UploadDomain
 * under upload_domain, beside two integer switches, use_chunk and use_sdk.
 */
package com.ss.android.ugc.live.upload.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

public class VideoUploadSDKConf {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "params")
    UploadParams params;
    @JSONField(name = "upload_domain")
    UploadDomain uploadDomain;
    /**
     * An absent use_chunk or use_sdk key leaves that field at Java's default 0, and absent objects
     * leave params or uploadDomain null.
     */
    @JSONField(name = "use_chunk")
    int useChunk;
    @JSONField(name = "use_sdk")
    int useSdk;

    public int getUseChunk() {
        return this.useChunk;
    }

    public void setUseChunk(int useChunk) {
        this.useChunk = useChunk;
    }

    public int getUseSdk() {
        return this.useSdk;
    }

    public void setUseSdk(int useSdk) {
        this.useSdk = useSdk;
    }

    public UploadParams getParams() {
        return this.params;
    }

    public void setParams(UploadParams params) {
        this.params = params;
    }

    public UploadDomain getUploadDomain() {
        return this.uploadDomain;
    }

    public void setUploadDomain(UploadDomain uploadDomain) {
        this.uploadDomain = uploadDomain;
    }
}
