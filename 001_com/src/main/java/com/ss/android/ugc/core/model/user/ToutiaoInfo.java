/*
 * Holds one user's linked-account profile data, bound to the JSON keys named in its field
 * annotations for both fastjson and Gson. Plain getters and setters expose the seven mapped
 * fields, and equals and hashCode compare the same seven, so equal objects always hash alike.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class ToutiaoInfo {

    @JSONField(name = "type")
    @SerializedName("type")
    private int type;

    @JSONField(name = "description")
    @SerializedName("description")
    private String description;

    @JSONField(name = "schema_url")
    @SerializedName("schema_url")
    private String schemaUrl;

    @JSONField(name = "tt_verified")
    @SerializedName("tt_verified")
    private boolean ttVerified;

    @JSONField(name = "tt_verified_reason")
    @SerializedName("tt_verified_reason")
    private String ttVerifiedReason;

    @JSONField(name = "live_room_id")
    @SerializedName("live_room_id")
    private long liveRoomId;

    @JSONField(name = "luckymoney_num")
    @SerializedName("luckymoney_num")
    private long luckyMoneyNum;

    final int INT_31;
    final int INT_32;

    public String getDescription() {
        return this.description;
    }

    public long getLiveRoomId() {
        return this.liveRoomId;
    }

    public long getLuckyMoneyNum() {
        return this.luckyMoneyNum;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }

    public String getTtVerifiedReason() {
        return this.ttVerifiedReason;
    }

    public int getType() {
        return this.type;
    }

    public boolean isTtVerified() {
        return this.ttVerified;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setLuckyMoneyNum(long luckyMoneyNum) {
        this.luckyMoneyNum = luckyMoneyNum;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setTtVerified(boolean ttVerified) {
        this.ttVerified = ttVerified;
    }

    public void setTtVerifiedReason(String ttVerifiedReason) {
        this.ttVerifiedReason = ttVerifiedReason;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ToutiaoInfo() {
        INT_31 = 31;
        INT_32 = 32;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (getClass() != object.getClass()) {
                return false;
            }
            ToutiaoInfo toutiaoinfo = (ToutiaoInfo) object;
            // Primitive fields are compared first, so the null-aware string comparisons below run
            // only when all four numbers and the flag already match.
            if (type != toutiaoinfo.type || ttVerified != toutiaoinfo.ttVerified || liveRoomId != toutiaoinfo.liveRoomId ||
                    luckyMoneyNum != toutiaoinfo.luckyMoneyNum) {
                return false;
            } else {
                // Each string matches when both are null or when equals holds, so a null and an
                // empty string count as different.
                if (description != null ? description.equals(toutiaoinfo.description) : toutiaoinfo.description == null) {
                    if (schemaUrl != null ? schemaUrl.equals(toutiaoinfo.schemaUrl) : toutiaoinfo.schemaUrl == null) {
                        if (ttVerifiedReason != null ? ttVerifiedReason.equals(toutiaoinfo.ttVerifiedReason)
                                : toutiaoinfo.ttVerifiedReason == null) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step folds one more field into a running multiply-by-31 hash, with 0 for a null
        // string. With type 1 and every other field null, false or 0, the steps give 31, 961,
        // 29791, 923521, 28629151 and finally 887503681.
        int result = type * 31;
        result = ((description != null ? description.hashCode() : 0) + result) * 31;
        result = ((schemaUrl != null ? schemaUrl.hashCode() : 0) + result) * 31;
        result = ((ttVerified ? 1 : 0) + result) * 31 + (ttVerifiedReason != null ? ttVerifiedReason.hashCode() : 0);
        // XOR of the long with its own upper 32 bits, cast to int, folds both halves in so ids
        // that differ only in the high bits still hash differently.
        result = result * 31 + (int) (liveRoomId ^ liveRoomId >>> 32);
        result = result * 31 + (int) (luckyMoneyNum ^ luckyMoneyNum >>> 32);
        return result;
    }
}
