/*
 * Describes a binding to an organisation or enterprise account: a type number, a name and the raw
 * user id, mapped under the same keys by Gson and fastjson. The type and rawUserId are longs that
 * stay 0 when their keys are missing.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class OrgEntBindInfo {
    @SerializedName("type")
    @JSONField(name = "type")
    private long type;

    @SerializedName("name")
    @JSONField(name = "name")
    private String name;

    @SerializedName("raw_user_id")
    @JSONField(name = "raw_user_id")
    private long rawUserId;

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getRawUserId() {
        return rawUserId;
    }

    public void setRawUserId(long rawUserId) {
        this.rawUserId = rawUserId;
    }

}
