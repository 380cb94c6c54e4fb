/*
 * Describes one moment group that Gson or fastjson reads from JSON. It holds an id, title,
 * background image, entrance text, counts of updates, members and items, a member nickname, a
 * share link, a bulletin and a visibility flag. Identity rests on id alone, because equals and
 * hashCode ignore every other field. Two objects with the same id but different titles therefore
 * count as equal in sets and maps.
 */
package com.ss.android.ugc.core.model.moment;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class Moment {
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    /**
     * Some field names differ from their JSON keys (background_image, entrance_desc). Only the key
     * strings decide what is read, so renaming the field is harmless but changing the key is not.
     */
    @SerializedName("background_image")
    @JSONField(name = "background_image")
    private ImageModel hashBackgroundImage;

    @SerializedName("entrance_desc")
    @JSONField(name = "entrance_desc")
    private String entryDes;

    @SerializedName("update_count")
    @JSONField(name = "update_count")
    private long updateCount;

    @SerializedName("member_count")
    @JSONField(name = "member_count")
    private long memberCount;

    @SerializedName("member_nickname")
    @JSONField(name = "member_nickname")
    private String memberNickname;

    @SerializedName("share_url")
    @JSONField(name = "share_url")
    private String shareUrl;

    @SerializedName("bulletin")
    @JSONField(name = "bulletin")
    private String bulletin;

    @SerializedName("item_count")
    @JSONField(name = "item_count")
    private long itemCount;

    @SerializedName("is_visible")
    @JSONField(name = "is_visible")
    private boolean visible;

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

    public ImageModel getHashBackgroundImage() {
        return hashBackgroundImage;
    }

    public void setHashBackgroundImage(ImageModel hashBackgroundImage) {
        this.hashBackgroundImage = hashBackgroundImage;
    }

    public String getEntryDes() {
        return entryDes;
    }

    public void setEntryDes(String entryDes) {
        this.entryDes = entryDes;
    }

    public long getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(long updateCount) {
        this.updateCount = updateCount;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of instanceof, a subclass instance equals a Moment with the same id. A Moment
        // parsed without an id keeps 0 and equals every other Moment that lacks one. Changing id
        // after the object is put in a hash set hides the entry from lookups.
        return o instanceof Moment && ((Moment) o).id == id;
    }

    @Override
    public int hashCode() {
        // This is the same folding as Long.hashCode, the high 32 bits XOR the low 32 bits. For id
        // 4294967297 (0x100000001) both halves are 1, so the result is 0.
        return (int) (id ^ (id >>> 32));
    }
}
