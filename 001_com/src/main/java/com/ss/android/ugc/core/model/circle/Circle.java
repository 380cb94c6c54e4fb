/*
 * Models a community circle as an Item, read by Gson from the keys on its fields, with plain
 * accessors for most of them. A few answers are derived from the stored values. isPrivate reads
 * privateStatus. getJoinStatus folds applyStatus and the membership flag into one code.
 * isOpenDebate scans the feed orders for a topic entry. Item methods that have no circle value
 * return null or 0, and the cover scale setter discards its argument. Note that title() returns
 * null while getTitle returns the stored title.
 */
package com.ss.android.ugc.core.model.circle;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

public class Circle implements Item {
    @SerializedName("id")
    private long id;

    @SerializedName("title_img")
    private ImageModel backgroundImage;

    @SerializedName("bulletin")
    private String bulletin;

    @SerializedName("entrance_desc")
    private String entryDes;

    @SerializedName("title")
    private String title;

    @SerializedName("pop_tips")
    private String popTips;

    @SerializedName("share_h5_url")
    private String shareUrl;

    @SerializedName("tips_time")
    private int tipsTime;

    /**
     * Card style code taken from the feed_style key; this class only stores it.
     */
    @SerializedName("feed_style")
    private int circleCardStyle;

    /**
     * Tab or order entries for the circle's feed; isOpenDebate searches them by request type.
     */
    @SerializedName("orders")
    private List<CircleFeedOrder> feedOrders;

    @SerializedName("manager")
    private User manager;

    @SerializedName("vice_managers")
    private List<User> miniManagers;

    @SerializedName("item_cnt")
    private long itemCount;

    @SerializedName("member_cnt")
    private int memberCount;

    @SerializedName("member_nickname")
    private String memberNickname;

    @SerializedName("update_cnt")
    private int updateCount;

    @SerializedName("apply_status")
    private int applyStatus;

    /**
     * Filled from the is_user_member key despite its name, and used by getJoinStatus as the
     * membership flag.
     */
    @SerializedName("is_user_member")
    private boolean isUserFavorite;

    @SerializedName("members")
    private List<User> members;

    @SerializedName("circle_item_list")
    private List<Media> circleItemList;

    @SerializedName("join_circle_days")
    private String joinDays;

    @SerializedName("head_img_reviewing")
    private int infoChangeStatus;

    @SerializedName("is_visible")
    private boolean isVisible;

    @SerializedName("private_status")
    private int privateStatus;

    @SerializedName("is_ban")
    private boolean isBanned;

    /**
     * Declares no members. The apply, private and join codes used below are plain ints compared
     * directly.
     */
    public interface ApplyStatus {
    }

    public interface PrivateStatus {
    }

    public interface JoinStatus {
    }

    /**
     * Starts at -1. When the JSON lacks mission_status, Gson builds the object through the
     * no-argument constructor, so the -1 remains rather than becoming 0.
     */
    @SerializedName("mission_status")
    private int missionStatus = -1;

    @SerializedName("hide_stats")
    private boolean hideStats;

    public IUser author() {
        return null;
    }

    public ImageModel cover() {
        return null;
    }

    public int getApplyStatus() {
        return this.applyStatus;
    }

    public ImageModel getBackgroundImage() {
        return this.backgroundImage;
    }

    public String getBulletin() {
        return this.bulletin;
    }

    public int getCircleCardStyle() {
        return this.circleCardStyle;
    }

    public List<Media> getCircleItemList() {
        return this.circleItemList;
    }

    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    public String getEntryDes() {
        return this.entryDes;
    }

    public List<CircleFeedOrder> getFeedOrders() {
        return this.feedOrders;
    }

    public long getId() {
        return this.id;
    }

    public int getInfoChangeStatus() {
        return this.infoChangeStatus;
    }

    public long getItemCount() {
        return this.itemCount;
    }

    public String getJoinDays() {
        return this.joinDays;
    }

    public User getManager() {
        return this.manager;
    }

    public int getMemberCount() {
        return this.memberCount;
    }

    public String getMemberNickname() {
        return this.memberNickname;
    }

    public List<User> getMembers() {
        return this.members;
    }

    public List<User> getMiniManagers() {
        return this.miniManagers;
    }

    public int getMissionStatus() {
        return this.missionStatus;
    }

    /**
     * Always 0 for a circle; setNormalCoverScale ignores its argument, so no value can be stored.
     */
    public float getNormalCoverScale() {
        return 0.0F;
    }

    public String getPopTips() {
        return this.popTips;
    }

    public int getPrivateStatus() {
        return this.privateStatus;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public int getTipsTime() {
        return this.tipsTime;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUpdateCount() {
        return this.updateCount;
    }

    public String getVideoUrl() {
        return null;
    }

    public boolean isBanned() {
        return this.isBanned;
    }

    public boolean isHideStats() {
        return this.hideStats;
    }

    public boolean isUserFavorite() {
        return this.isUserFavorite;
    }

    public String subtitle() {
        return null;
    }

    /**
     * Item title deliberately returns null; the circle's name is read through getTitle.
     */
    public String title() {
        return null;
    }

    public String getMixId() {
        // The mix key is just the id as text, e.g. 42 gives "42", unlike banners, which append a
        // sub id.
        return String.valueOf(this.id);
    }

    public boolean isPrivate() {
        // Only privateStatus 1 counts as private; every other value, including the default 0, is
        // treated as public.
        return this.privateStatus == 1;
    }

    /**
     * An applyStatus of 2 yields 1 whatever the membership flag says. Otherwise a member yields 2
     * and a non-member yields 0. For example, applyStatus 0 with isUserFavorite true gives 2.
     */
    public int getJoinStatus() {
        if (this.applyStatus == 2) {
            return 1;
        }
        return this.isUserFavorite ? 2 : 0;
    }

    /**
     * A null order list gives false. Otherwise this returns true as soon as any order's
     * requestType equals "circle_topic" exactly, with case mattering.
     */
    public boolean isOpenDebate() {
        if (this.feedOrders != null) {
            for (CircleFeedOrder circleFeedOrder : this.feedOrders) {
                if (TextUtils.equals(circleFeedOrder.requestType, "circle_topic")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setBackgroundImage(ImageModel backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBanned(boolean banned) {
        this.isBanned = banned;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public void setCircleCardStyle(int circleCardStyle) {
        this.circleCardStyle = circleCardStyle;
    }

    public void setCircleItemList(List<Media> circleItemList) {
        this.circleItemList = circleItemList;
    }

    public void setEntryDes(String entryDes) {
        this.entryDes = entryDes;
    }

    public void setFeedOrders(List<CircleFeedOrder> feedOrders) {
        this.feedOrders = feedOrders;
    }

    public void setHideStats(boolean hideStats) {
        this.hideStats = hideStats;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfoChangeStatus(int infoChangeStatus) {
        this.infoChangeStatus = infoChangeStatus;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public void setJoinDays(String joinDays) {
        this.joinDays = joinDays;
    }

    public void setManager(User manager) {
        this.manager = manager;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public void setMembers(List<User> members) {
        this.members = members;
    }

    public void setMiniManagers(List<User> miniManagers) {
        this.miniManagers = miniManagers;
    }

    public void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
    }

    /**
     * Intentionally empty, which keeps getNormalCoverScale fixed at 0.
     */
    public void setNormalCoverScale(float f) {
    }

    public void setPopTips(String popTips) {
        this.popTips = popTips;
    }

    public void setPrivateStatus(int privateStatus) {
        this.privateStatus = privateStatus;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTipsTime(int tipsTime) {
        this.tipsTime = tipsTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public void setUserFavorite(boolean userFavorite) {
        this.isUserFavorite = userFavorite;
    }
}
