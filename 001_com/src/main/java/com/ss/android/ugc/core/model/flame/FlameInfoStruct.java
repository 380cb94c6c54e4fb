/*
 * Gson-mapped record of three flame counts, a remind type, a question link, a nested RemindInfo
 * and a FeedBanner, each with a getter and setter. Absent JSON keys leave longs and ints at 0 and
 * objects null.
 */
package com.ss.android.ugc.core.model.flame;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.banner.FeedBanner;

public class FlameInfoStruct {
    @SerializedName("flame_today_get")
    private long flameTodayGet;

    @SerializedName("flame_before")
    private long flameBefore;

    @SerializedName("flame_expire")
    private long flameExpire;

    @SerializedName("remind_type")
    private int remindType;

    /**
     * The annotation, not the field name, binds this to the JSON key question_link. The field can
     * be renamed without changing the wire format.
     */
    @SerializedName("question_link")
    private String qestLink;

    @SerializedName("remind_info")
    private RemindInfo remindInfo;

    @SerializedName("banner")
    private FeedBanner banner;

    public long getFlameTodayGet() {
        return flameTodayGet;
    }

    public void setFlameTodayGet(long flameTodayGet) {
        this.flameTodayGet = flameTodayGet;
    }

    public long getFlameBefore() {
        return flameBefore;
    }

    public void setFlameBefore(long flameBefore) {
        this.flameBefore = flameBefore;
    }

    public long getFlameExpire() {
        return flameExpire;
    }

    public void setFlameExpire(long flameExpire) {
        this.flameExpire = flameExpire;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getQestLink() {
        return qestLink;
    }

    public void setQestLink(String qestLink) {
        this.qestLink = qestLink;
    }

    public RemindInfo getRemindInfo() {
        return remindInfo;
    }

    public void setRemindInfo(RemindInfo remindInfo) {
        this.remindInfo = remindInfo;
    }

    public FeedBanner getBanner() {
        return banner;
    }

    public void setBanner(FeedBanner banner) {
        this.banner = banner;
    }

    /**
     * Nested read-only block. It has no setters, so its values come only from deserialization,
     * which Gson writes straight into the private fields.
     */
    public static class RemindInfo {
        @SerializedName("flame_today_count")
        private long flameTodayCount;
        /**
         * Maps the JSON key huoli_num. Like its sibling fields it is a long, so a missing key
         * reads as 0 rather than null.
         */
        @SerializedName("huoli_num")
        private long huoliNum;
        @SerializedName("flame_num")
        private long flameNum;
        @SerializedName("fans_num")
        private long fansNum;

        public long getFlameTodayCount() {
            return flameTodayCount;
        }

        public long getHuoliNum() {
            return huoliNum;
        }

        public long getFlameNum() {
            return flameNum;
        }

        public long getFansNum() {
            return fansNum;
        }
    }
}
