/*
 * Gson shape of the notice reply: the data object becomes a NoticeList, extra becomes a
 * NoticeExtra holding a banner item and a follow-apply string, and status_code is stored
 * unchanged.
 */
package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RequestError;

public class NoticeResponse {

    @SerializedName("data")
    private NoticeList notice;

    @SerializedName("extra")
    private NoticeExtra extra;
    /**
     * Transient, so Gson neither reads nor writes it; it only holds an error that code sets after
     * parsing.
     */
    private transient RequestError error;

    @SerializedName("status_code")
    public int statusCode;

    public RequestError getError() {
        return this.error;
    }

    public NoticeExtra getExtra() {
        return this.extra;
    }

    public NoticeList getNotice() {
        return this.notice;
    }

    public void setError(RequestError error) {
        this.error = error;
    }

    public void setExtra(NoticeExtra extra) {
        this.extra = extra;
    }

    public void setNotice(NoticeList notice) {
        this.notice = notice;
    }

    public static class NoticeExtra extends Extra {

        @SerializedName("banner_notice")
        private NotificationItem bannerNotice;

        /**
         * Kept as a raw string; its accessors use the name FollowApplyString but map to the
         * follow_apply key.
         */
        @SerializedName("follow_apply")
        private String followApply;

        public NotificationItem getBannerNotice() {
            return this.bannerNotice;
        }

        public String getFollowApplyString() {
            return this.followApply;
        }

        public void setBannerNotice(NotificationItem bannerNotice) {
            this.bannerNotice = bannerNotice;
        }

        public void setFollowApplyString(String followApply) {
            this.followApply = followApply;
        }
    }
}
