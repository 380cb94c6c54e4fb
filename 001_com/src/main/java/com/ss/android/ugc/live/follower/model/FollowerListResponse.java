/*
 * Holds the JSON reply for a follower list page as Gson reads it: the user list, a status code and
 * an extra block of follower-specific fields. The request error is kept outside the JSON and set
 * afterwards. The nested extra also carries author ids that only its setters fill in.
 */
package com.ss.android.ugc.live.follower.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.model.follow.UserRelationFollowers;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class FollowerListResponse {
    @SerializedName("data")
    private List<User> data;

    @SerializedName("extra")
    private FollowerExtra extra;

    /**
     * Public and without accessors, unlike the other fields, so callers read it directly.
     */
    @SerializedName("status_code")
    public int statusCode;

    /**
     * transient, so Gson neither reads nor writes it; it stays null until setError is called.
     */
    private transient RequestError error;

    public List<User> getData() {
        return data;
    }

    public RequestError getError() {
        return error;
    }

    public FollowerExtra getExtra() {
        return extra;
    }

    public void setData(List<User> data) {
        this.data = data;
    }

    public void setError(RequestError error) {
        this.error = error;
    }

    public void setExtra(FollowerExtra extra) {
        this.extra = extra;
    }

    /**
     * Adds follower-page fields on top of the shared Extra data; several getters are named
     * differently from their fields, such as isOrg and getFollowWeekStatistics.
     */
    public static class FollowerExtra extends Extra {
        @SerializedName("has_more_vcd")
        private boolean vcdHasMore;

        @SerializedName("fans_influence_schema_url")
        private String fansInfluenceSchemaUrl;

        @SerializedName("is_organization")
        private boolean isOrganization;

        @SerializedName("organization_fans_cnt")
        private long orgFansCount;

        @SerializedName("organization_member_fans_cnt")
        private long orgMemberFansTotal;

        @SerializedName("follower_stats_list")
        private List<UserRelationFollowers> followerStatsList;

        /**
         * Package-private, unlike its neighbours, so code in this package can reach it without the
         * getter.
         */
        @SerializedName("week_statistics")
        FollowerStatistics weekStatistics;
        /**
         * Starts at -1 instead of the zero default of the other numbers, so an instance built by
         * its constructor shows when no cluster count was set.
         */
        @SerializedName("total_cluster")
        private int totalCluster = -1;

        @Expose(deserialize = false, serialize = false)
        private String currentAuthorUid;
        @Expose(deserialize = false, serialize = false)
        private String currentAuthorEid;


        public String getCurrentAuthorEid() {
            return currentAuthorEid;
        }

        public String getCurrentAuthorUid() {
            return currentAuthorUid;
        }

        public String getFansInfluenceSchemaUrl() {
            return this.fansInfluenceSchemaUrl;
        }

        public FollowerStatistics getFollowWeekStatistics() {
            return weekStatistics;
        }

        public List<UserRelationFollowers> getFollowerStatsList() {
            return followerStatsList;
        }

        public long getOrgFansCount() {
            return orgFansCount;
        }

        public long getOrgMemberFansTotal() {
            return orgMemberFansTotal;
        }

        public int getTotalCluster() {
            return totalCluster;
        }

        public boolean isOrg() {
            return isOrganization;
        }

        public boolean isVcdHasMore() {
            return vcdHasMore;
        }

        public void setCurrentAuthorEid(String currentAuthorEid) {
            this.currentAuthorEid = currentAuthorEid;
        }

        public void setCurrentAuthorUid(String currentAuthorUid) {
            this.currentAuthorUid = currentAuthorUid;
        }

        public void setFansInfluenceSchemaUrl(String fansInfluenceSchemaUrl) {
            this.fansInfluenceSchemaUrl = fansInfluenceSchemaUrl;
        }

        public void setFollowWeekStatistics(FollowerStatistics followerStatistics) {
            this.weekStatistics = followerStatistics;
        }

        public void setFollowerStatsList(List<UserRelationFollowers> followerStatsList) {
            this.followerStatsList = followerStatsList;
        }

        public void setOrg(boolean org) {
            isOrganization = org;
        }

        public void setOrgFansCount(long orgFansCount) {
            this.orgFansCount = orgFansCount;
        }

        public void setOrgMemberFansTotal(long orgMemberFansTotal) {
            this.orgMemberFansTotal = orgMemberFansTotal;
        }

        public void setTotalCluster(int totalCluster) {
            this.totalCluster = totalCluster;
        }

        public void setVcdHasMore(boolean vcdHasMore) {
            this.vcdHasMore = vcdHasMore;
        }

    }
}
