/*
 * State of a binding to another platform account: whether syncing is allowed, the bound user's
 * name and avatar string, a count of publish-sync tips, and a flag for a full sync. Each is mapped
 * under the same key by Gson and fastjson.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class PlatformBindInfo {
    @SerializedName("allow_sync")
    @JSONField(name = "allow_sync")
    private boolean allowSync;

    @SerializedName("bind_user_name")
    @JSONField(name = "bind_user_name")
    private String bindUserName;

    /**
     * A plain string, not an ImageModel, so callers get the raw value as sent.
     */
    @SerializedName("bind_user_avatar")
    @JSONField(name = "bind_user_avatar")
    private String bindUserAvatar;

    /**
     * An int count, 0 when the key is absent.
     */
    @SerializedName("publish_sync_tips_cnt")
    @JSONField(name = "publish_sync_tips_cnt")
    private int publishSyncTipsCnt;

    /**
     * The key is "trigger_full_sync" while the field and accessors are spelt tiggerFullSync. The
     * annotations keep parsing correct, and callers must use the accessor names as spelt.
     */
    @SerializedName("trigger_full_sync")
    @JSONField(name = "trigger_full_sync")
    private boolean tiggerFullSync;

    public boolean isAllowSync() {
        return allowSync;
    }

    public void setAllowSync(boolean allowSync) {
        this.allowSync = allowSync;
    }

    public String getBindUserName() {
        return bindUserName;
    }

    public void setBindUserName(String bindUserName) {
        this.bindUserName = bindUserName;
    }

    public String getBindUserAvatar() {
        return bindUserAvatar;
    }

    public void setBindUserAvatar(String bindUserAvatar) {
        this.bindUserAvatar = bindUserAvatar;
    }

    public int getPublishSyncTipsCnt() {
        return publishSyncTipsCnt;
    }

    public void setPublishSyncTipsCnt(int publishSyncTipsCnt) {
        this.publishSyncTipsCnt = publishSyncTipsCnt;
    }

    public boolean isTiggerFullSync() {
        return tiggerFullSync;
    }

    public void setTiggerFullSync(boolean tiggerFullSync) {
        this.tiggerFullSync = tiggerFullSync;
    }

}
