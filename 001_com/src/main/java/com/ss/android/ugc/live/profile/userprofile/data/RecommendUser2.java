/*
 * Holds one recommended user as Gson reads it from JSON, each field filled from the key named in
 * its SerializedName annotation; the getters and setters only read and write these fields.
 */
package com.ss.android.ugc.live.profile.userprofile.data;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

public class RecommendUser2 {

    /**
     * The JSON key log_pb fills logPb, whose accessors keep the underscore form getLog_pb and
     * setLog_pb.
     */
    @SerializedName("log_pb")
    private String logPb;
    @SerializedName("recommend_reason")
    String recommendReason;
    @SerializedName("user")
    User user;
    @SerializedName("rid")
    String rid;

    public RecommendUser2() {
    }

    public String getLog_pb() {
        return this.logPb;
    }

    public String getRecommendReason() {
        return this.recommendReason;
    }

    public String getRid() {
        return this.rid;
    }

    public User getUser() {
        return this.user;
    }

    public void setLog_pb(String log_pb) {
        this.logPb = log_pb;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
