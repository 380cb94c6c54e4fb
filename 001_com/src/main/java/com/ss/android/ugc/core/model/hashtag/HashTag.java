/*
 * Hashtag record readable by both Gson and fastjson, with each field carrying the same key in both
 * annotations and plain getters and setters throughout. It nests two User objects, a DescH5Struct
 * and a Music. Identity is the numeric id alone: equals and hashCode ignore every other field. Two
 * copies of a tag with different titles or counts therefore still match in sets and maps.
 */
package com.ss.android.ugc.core.model.hashtag;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;

public class HashTag {
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("type")
    @JSONField(name = "type")
    private int type;

    /**
     * activity_text is stored apart from the is_activity flag below: this one holds text, the
     * other a boolean.
     */
    @SerializedName("activity_text")
    @JSONField(name = "activity_text")
    private String activityText;

    /**
     * The key entrance_desc fills entryDes, and the accessors keep that name.
     */
    @SerializedName("entrance_desc")
    @JSONField(name = "entrance_desc")
    private String entryDes;

    @SerializedName("sticker_id")
    @JSONField(name = "sticker_id")
    private String stickerId;

    /**
     * The key mv_template_id is stored as mvId.
     */
    @SerializedName("mv_template_id")
    @JSONField(name = "mv_template_id")
    private String mvId;

    /**
     * Counts are longs, so a missing key reads as 0 rather than null. vv_cnt and member_count
     * below follow the same rule.
     */
    @SerializedName("video_cnt")
    @JSONField(name = "video_cnt")
    private long videoCount;

    @SerializedName("vv_cnt")
    @JSONField(name = "vv_cnt")
    private long vvCount;

    @SerializedName("member_count")
    @JSONField(name = "member_count")
    private long memberCount;

    /**
     * user and author are separate keys in separate fields. Nothing here copies one into the
     * other.
     */
    @SerializedName("user")
    @JSONField(name = "user")
    private User user;

    @SerializedName("author")
    @JSONField(name = "author")
    private User author;

    /**
     * DescH5Struct.isDataValid tells whether this has a non-empty URL and a positive width and
     * height.
     */
    @SerializedName("desc_h5")
    @JSONField(name = "desc_h5")
    private DescH5Struct descH5;

    /**
     * The JSON keys is_activity and is_user_favorite map to fields without the is prefix. Their
     * getters add it back as isActivity and isUserFavorite.
     */
    @SerializedName("is_activity")
    @JSONField(name = "is_activity")
    private boolean activity;

    @SerializedName("is_user_favorite")
    @JSONField(name = "is_user_favorite")
    private boolean userFavorite;

    @SerializedName("hide_stats")
    @JSONField(name = "hide_stats")
    private boolean hideStats;

    /**
     * schema and share_url are separate strings, and neither is checked here.
     */
    @SerializedName("schema")
    @JSONField(name = "schema")
    private String schema;

    @SerializedName("share_url")
    @JSONField(name = "share_url")
    private String shareUrl;

    /**
     * Kept as a raw long with no unit applied here.
     */
    @SerializedName("tips_time")
    @JSONField(name = "tips_time")
    private long tipsTime;

    @SerializedName("song")
    @JSONField(name = "song")
    private Music song;

    /**
     * Transient and unannotated, so Gson never reads or writes it. It holds only what
     * setRecordEnableCommunity stores.
     */
    private transient boolean recordEnableCommunity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivityText() {
        return activityText;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    public String getEntryDes() {
        return entryDes;
    }

    public void setEntryDes(String entryDes) {
        this.entryDes = entryDes;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getMvId() {
        return mvId;
    }

    public void setMvId(String mvId) {
        this.mvId = mvId;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    public long getVvCount() {
        return vvCount;
    }

    public void setVvCount(long vvCount) {
        this.vvCount = vvCount;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public DescH5Struct getDescH5() {
        return descH5;
    }

    public void setDescH5(DescH5Struct descH5) {
        this.descH5 = descH5;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public boolean isUserFavorite() {
        return userFavorite;
    }

    public void setUserFavorite(boolean userFavorite) {
        this.userFavorite = userFavorite;
    }

    public boolean isHideStats() {
        return hideStats;
    }

    public void setHideStats(boolean hideStats) {
        this.hideStats = hideStats;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getTipsTime() {
        return tipsTime;
    }

    public void setTipsTime(long tipsTime) {
        this.tipsTime = tipsTime;
    }

    public Music getSong() {
        return song;
    }

    public void setSong(Music song) {
        this.song = song;
    }

    public boolean isRecordEnableCommunity() {
        return recordEnableCommunity;
    }

    public void setRecordEnableCommunity(boolean recordEnableCommunity) {
        this.recordEnableCommunity = recordEnableCommunity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matches any HashTag, subclasses included, that has the same id, whatever its other
        // fields hold. Tags parsed without an id key all have id 0 and so equal each other.
        return o instanceof HashTag && ((HashTag) o).id == id;
    }

    @Override
    public int hashCode() {
        // Standard long folding, consistent with equals because both use only id. Id 5 hashes to
        // 5, and id 2^32 hashes to 1.
        return (int) (id ^ (id >>> 32));
    }
}
