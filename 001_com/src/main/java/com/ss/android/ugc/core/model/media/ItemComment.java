/*
 * Models one comment on an item as parsed from JSON by Gson or fastjson, including nested replies,
 * mention extras, images, media structs and commodity links. Besides plain accessors,
 * getCommentMocType derives a short type label from the voice flag and the image list, and
 * getOriginTextFormat turns a null text into an empty string. Identity rests on id alone, because
 * equals and hashCode ignore every other field. clone copies the reply list so the copy's list can
 * change without touching the original's. The local flag is transient, which keeps it out of
 * Gson's JSON by default.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Cloneable so that super.clone() inside clone() does not throw.
 */
public class ItemComment implements Cloneable {
    /**
     * Sole key for equals and hashCode, and also what getCommentId returns; an absent id reads as
     * 0, so any two comments without one compare equal.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("item_id")
    @JSONField(name = "item_id")
    private long itemId;

    @SerializedName("text")
    @JSONField(name = "text")
    private String text;

    @SerializedName("user")
    @JSONField(name = "user")
    private User user;

    @SerializedName("create_time")
    @JSONField(name = "create_time")
    private long createTime;

    @SerializedName("status")
    @JSONField(name = "status")
    private int status;

    @SerializedName("digg_count")
    @JSONField(name = "digg_count")
    private int diggCount;

    @SerializedName("user_digg")
    @JSONField(name = "user_digg")
    private int userDigg;

    @SerializedName("author_digg")
    @JSONField(name = "author_digg")
    private int authorDigg;

    @SerializedName("reply_count")
    @JSONField(name = "reply_count")
    private int replyCount;

    @SerializedName("reply_id")
    @JSONField(name = "reply_id")
    private long replyId;

    @SerializedName("reply_to_comment_id")
    @JSONField(name = "reply_to_comment_id")
    private long replyToCommentId;

    /**
     * Nested replies of the same type; clone gives the copy its own ArrayList, but that list holds
     * the same reply objects, not copies of them.
     */
    @SerializedName("reply_comments")
    @JSONField(name = "reply_comments")
    private List<ItemComment> replyComments;

    /**
     * The JSON key text_extra fills a field named atUserList; the key and the Java name differ, so
     * search by key when tracing a payload.
     */
    @SerializedName("text_extra")
    @JSONField(name = "text_extra")
    private List<TextExtraStruct> atUserList;

    @SerializedName("comment_type")
    @JSONField(name = "comment_type")
    private int commentType;

    /**
     * A non-empty list here makes getCommentMocType answer quickpic unless the voice flag is set.
     */
    @SerializedName("image_list")
    @JSONField(name = "image_list")
    private List<PicTextModel.SinglePicModel> imageModel;

    @SerializedName("pic_num")
    @JSONField(name = "pic_num")
    private int picNum;

    @SerializedName("is_voice_comment")
    @JSONField(name = "is_voice_comment")
    private boolean voiceComment;

    @SerializedName("media_struct")
    @JSONField(name = "media_struct")
    private List<MediaStruct> mediaStructs;

    @SerializedName("commodity_links")
    @JSONField(name = "commodity_links")
    private List<CommentCommodityLink> commentCommodityLinks;

    @SerializedName("comment_flash_count")
    @JSONField(name = "comment_flash_count")
    private long commentFlashCount;

    @SerializedName("owner_id")
    @JSONField(name = "owner_id")
    private long ownerId;

    @SerializedName("distance")
    @JSONField(name = "distance")
    private String distance;

    @SerializedName("ad_info")
    @JSONField(name = "ad_info")
    private SSAd adInfo;

    /**
     * Transient, so Gson leaves it out when writing or reading JSON by default; in the shown code
     * it changes only through setLocal, and clone carries it over to the copy.
     */
    private transient boolean local;

    public long getId() {
        return id;
    }

    /**
     * Changing the id changes equals and hashCode, so do not call this while the comment sits in a
     * HashSet or serves as a HashMap key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public int getAuthorDigg() {
        return authorDigg;
    }

    public void setAuthorDigg(int authorDigg) {
        this.authorDigg = authorDigg;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public long getReplyToCommentId() {
        return replyToCommentId;
    }

    public void setReplyToCommentId(long replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }

    public List<ItemComment> getReplyComments() {
        return replyComments;
    }

    public void setReplyComments(List<ItemComment> replyComments) {
        this.replyComments = replyComments;
    }

    public List<TextExtraStruct> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<TextExtraStruct> atUserList) {
        this.atUserList = atUserList;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public List<PicTextModel.SinglePicModel> getImageModel() {
        return imageModel;
    }

    public void setImageModel(List<PicTextModel.SinglePicModel> imageModel) {
        this.imageModel = imageModel;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public boolean isVoiceComment() {
        return voiceComment;
    }

    public void setVoiceComment(boolean voiceComment) {
        this.voiceComment = voiceComment;
    }

    public List<MediaStruct> getMediaStructs() {
        return mediaStructs;
    }

    public void setMediaStructs(List<MediaStruct> mediaStructs) {
        this.mediaStructs = mediaStructs;
    }

    public List<CommentCommodityLink> getCommentCommodityLinks() {
        return commentCommodityLinks;
    }

    public void setCommentCommodityLinks(List<CommentCommodityLink> commentCommodityLinks) {
        this.commentCommodityLinks = commentCommodityLinks;
    }

    public long getCommentFlashCount() {
        return commentFlashCount;
    }

    public void setCommentFlashCount(long commentFlashCount) {
        this.commentFlashCount = commentFlashCount;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public SSAd getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(SSAd adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * Alias of getId; both read the same field.
     */
    public long getCommentId() {
        return id;
    }

    /**
     * The voice flag is checked first and wins over images. Example: voiceComment false with two
     * pictures in imageModel gives quickpic; the same with imageModel null or empty gives text;
     * voiceComment true gives voice whatever the images.
     */
    public String getCommentMocType() {
        if (voiceComment) {
            return "voice";
        }
        return imageModel == null || imageModel.isEmpty() ? "text" : "quickpic";
    }

    public String getOriginTextFormat() {
        return getOriginTextFormat(false);
    }

    /**
     * Returns text, or the empty string when text is null, so callers can use the result without a
     * null check; the no-argument form delegates here with false.
     */
    public String getOriginTextFormat(boolean keepEmpty) {
        return text == null ? "" : text;
    }

    /**
     * Object.clone makes a field-by-field copy, then replyComments gets a fresh ArrayList so
     * adding or removing replies on the copy leaves this list alone; user, images and the other
     * lists stay shared between both objects.
     */
    @Override
    public ItemComment clone() {
        try {
            ItemComment copy = (ItemComment) super.clone();
            if (replyComments != null) {
                copy.replyComments = new ArrayList<>(replyComments);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; wrapping in AssertionError
            // turns the checked exception into an unchecked one, so clone needs no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Two comments are equal when their ids match, even if text or counts differ; an instance of a
     * subclass also passes the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ItemComment && ((ItemComment) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
