/*
 * Gson model of a notification's content payload, with one field per JSON key and a plain getter
 * and setter for each. A field whose key is missing from the JSON keeps its Java default: null for
 * objects, lists and the boxed Integer, and 0 or false for primitives. Several fields are
 * package-private instead of private, so code in this package can read them directly, and Gson
 * fills both kinds alike. Through message_list the payload can nest further NotificationItem
 * objects, so one item can carry a list of folded items, each with its own content.
 */
package com.ss.android.ugc.live.notice.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.circle.CircleDebate;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class NotificationContent {
    @SerializedName("anonymous")
    private boolean anonymous;
    @SerializedName("avatar_url")
    private List<String> avatarUrl;
    /**
     * Kept apart from fromUserList below; neither is filled from the other.
     */
    @SerializedName("from_user")
    User user;
    @SerializedName("comment")
    ItemComment comment;

    @SerializedName("content")
    String content;
    /**
     * The image_list key maps to a single ImageModel, not to a list.
     */
    @SerializedName("image_list")
    private ImageModel contentImage;

    @SerializedName("topic")
    private CircleDebate circleDebate;

    /**
     * Read from the count key; the field and its accessors use the name flashCount.
     */
    @SerializedName("count")
    private int flashCount;

    /**
     * An int flag: isFlashComment treats only the value 1 as true, so 0, 2 or a missing key all
     * read as false.
     */
    @SerializedName("is_flash_comment")
    private int flashComment;
    /**
     * Null when message_list is absent, so code that iterates it must check for null first.
     */
    @SerializedName("message_list")
    List<NotificationItem> foldedNotificationList;

    /**
     * Taken from the JSON as sent; it is not derived from fromUserList and may differ from that
     * list's size.
     */
    @SerializedName("from_user_count")
    int fromUserCount;

    @SerializedName("from_user_list")
    List<User> fromUserList;

    /**
     * A long, read and written through getGroupID and setGroupID.
     */
    @SerializedName("group_id")
    long groupId;

    @SerializedName("group_title")
    private String groupTitle;

    /**
     * The height and width fields are plain ints and stay 0 when their keys are absent.
     */
    @SerializedName("height")
    private int height;

    /**
     * An int here, while NotificationItem keeps its own id as a long; the two are separate values.
     */
    @SerializedName("id")
    private int id;

    /**
     * A list of URL strings from image_url, separate from the ImageModel held in contentImage.
     */
    @SerializedName("image_url")
    private List<String> imageUrl;

    @SerializedName("join_text")
    private String joinText;

    /**
     * The field keeps its is prefix, so its accessors are isQiNotice and setQiNotice.
     */
    @SerializedName("is_qi_notice")
    private boolean isQiNotice;

    @SerializedName("nickname")
    private String nickName;

    /**
     * Left as a raw Gson JsonObject, so its keys are not checked or typed at parse time.
     */
    @SerializedName("log_extra")
    private JsonObject logExtra;

    /**
     * The newUser and oldUser fields are separate user objects from their own keys and do not
     * depend on the sender held in user.
     */
    @SerializedName("new_user")
    User newUser;

    @SerializedName("old_user")
    User oldUser;
    @SerializedName("item")
    Media media;

    @SerializedName("message_tips")
    String messageTips;
    @SerializedName("organization_token")
    private String orgToken;

    /**
     * A boxed Integer, so a missing recommend_id stays null and can be told apart from 0.
     */
    @SerializedName("recommend_id")
    private Integer recommendId;

    /**
     * Separate from NotificationItem's own createTime; setting one does not change the other.
     */
    @SerializedName("create_time")
    private long createTime;

    @SerializedName("schema_url")
    private String schemaUrl;

    @SerializedName("source")
    String source;

    @SerializedName("sub_title")
    private String subTitle;

    /**
     * A plain int with no mapping in this class; it is 0 when the key is absent.
     */
    @SerializedName("sub_type")
    private int subType;

    @SerializedName("tag")
    private String tag;

    @SerializedName("third_name")
    String thirdName;

    /**
     * An int read from third_platform, stored beside the thirdName string.
     */
    @SerializedName("third_platform")
    int thirdPlatform;

    @SerializedName("title")
    String title;

    @SerializedName("toast")
    private String toast;

    @SerializedName("width")
    private int width;

    public List<String> getAvatarUrl() {
        return this.avatarUrl;
    }

    public CircleDebate getCircleDebate() {
        return this.circleDebate;
    }

    public ItemComment getComment() {
        return this.comment;
    }

    public String getContent() {
        return this.content;
    }

    public ImageModel getContentImage() {
        return this.contentImage;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getFlashCount() {
        return this.flashCount;
    }

    public List<NotificationItem> getFoldedNotificationList() {
        return this.foldedNotificationList;
    }

    public int getFromUserCount() {
        return this.fromUserCount;
    }

    public List<User> getFromUserList() {
        return this.fromUserList;
    }

    public long getGroupID() {
        return this.groupId;
    }

    public String getGroupTitle() {
        return this.groupTitle;
    }

    public int getHeight() {
        return this.height;
    }

    public int getId() {
        return this.id;
    }

    public List<String> getImageUrl() {
        return this.imageUrl;
    }

    public String getJoinText() {
        return this.joinText;
    }

    public JsonObject getLogExtra() {
        return this.logExtra;
    }

    public Media getMedia() {
        return this.media;
    }

    public String getMessageTips() {
        return this.messageTips;
    }

    public User getNewUser() {
        return this.newUser;
    }

    public String getNickName() {
        return this.nickName;
    }

    public User getOldUser() {
        return this.oldUser;
    }

    public String getOrgToken() {
        return this.orgToken;
    }

    /**
     * Can return null, and unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getRecommendId() {
        return this.recommendId;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }

    public String getSource() {
        return this.source;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public int getSubType() {
        return this.subType;
    }

    public String getTag() {
        return this.tag;
    }

    public String getThirdName() {
        return this.thirdName;
    }

    public int getThirdPlatform() {
        return this.thirdPlatform;
    }

    public String getTitle() {
        return this.title;
    }

    public String getToast() {
        return this.toast;
    }

    public User getUser() {
        return this.user;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isAnonymous() {
        return this.anonymous;
    }

    public boolean isQiNotice() {
        return this.isQiNotice;
    }

    public boolean isFlashComment() {
        return this.flashComment == 1;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAvatarUrl(List<String> avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCircleDebate(CircleDebate circleDebate) {
        this.circleDebate = circleDebate;
    }

    public void setComment(ItemComment comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentImage(ImageModel contentImage) {
        this.contentImage = contentImage;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Takes the raw int; passing 1 makes isFlashComment return true, and any other value makes it
     * return false.
     */
    public void setFlashComment(int flashComment) {
        this.flashComment = flashComment;
    }

    public void setFlashCount(int flashCount) {
        this.flashCount = flashCount;
    }

    public void setFoldedNotificationList(List<NotificationItem> foldedNotificationList) {
        this.foldedNotificationList = foldedNotificationList;
    }

    public void setFromUserCount(int fromUserCount) {
        this.fromUserCount = fromUserCount;
    }

    public void setFromUserList(List<User> fromUserList) {
        this.fromUserList = fromUserList;
    }

    public void setGroupID(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJoinText(String joinText) {
        this.joinText = joinText;
    }

    public void setLogExtra(JsonObject logExtra) {
        this.logExtra = logExtra;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setMessageTips(String messageTips) {
        this.messageTips = messageTips;
    }

    public void setNewUser(User newUser) {
        this.newUser = newUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldUser(User oldUser) {
        this.oldUser = oldUser;
    }

    public void setOrgToken(String orgToken) {
        this.orgToken = orgToken;
    }

    public void setQiNotice(boolean qiNotice) {
        this.isQiNotice = qiNotice;
    }

    public void setRecommendId(Integer recommendId) {
        this.recommendId = recommendId;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public void setThirdPlatform(int thirdPlatform) {
        this.thirdPlatform = thirdPlatform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
