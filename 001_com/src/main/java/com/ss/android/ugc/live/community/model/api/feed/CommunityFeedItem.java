/*
 * Holds one community feed entry. Gson fills the type, order type, request id and raw data from
 * the response; the transient banner, media, upload item, unposted post data and view flags are
 * skipped by Gson and set through setters. equals, hashCode and toString each choose an identity
 * from whichever of upload item, unposted post data or media is present.
 */
package com.ss.android.ugc.live.community.model.api.feed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.depend.live.model.HSBanner;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.HashUtils;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;

public class CommunityFeedItem {

    /**
     * Read from "type". It takes part in equals for media-backed items, so the same media id under
     * two feed types gives two unequal items.
     */
    @SerializedName("type")
    int feedType;
    transient HSBanner banner;

    @SerializedName("order_type")
    public int orderType;

    /**
     * Defaults to the empty string. Because a no-argument constructor exists, Gson keeps this
     * default when "rid" is missing from the JSON.
     */
    @SerializedName("rid")
    private String requestId = "";

    private transient String logPb = "";

    /**
     * Kept as an unparsed JSON tree; nothing in this class turns it into media.
     */
    @SerializedName("data")
    public JsonElement data;

    transient Media media;

    private transient UploadItem uploadItem;
    private transient PicTextPostData unPostPicTextData;

    /**
     * The flags start as true and false and change only through their setters.
     */
    transient boolean initViewState = true;
    transient boolean showCommentInput;

    public HSBanner getBanner() {
        return banner;
    }

    public String getLogPb() {
        return logPb;
    }

    public Media getMedia() {
        return media;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getType() {
        return this.feedType;
    }

    public PicTextPostData getUnPostPicTextData() {
        return this.unPostPicTextData;
    }

    public UploadItem getUploadItem() {
        return uploadItem;
    }

    public boolean hasShowCommentInput() {
        return showCommentInput;
    }

    public boolean isInitViewState() {
        return initViewState;
    }

    public CommunityFeedItem() {
    }

    @Override
    public int hashCode() {
        // An item with an upload item hashes as that upload item. Otherwise the hash combines
        // media id and media type, so such an item needs media set.
        if(uploadItem != null){
            return uploadItem.hashCode();
        }
        else return HashUtils.hashCode(media.getId(), media.getMediaType());
    }

    @Override
    public String toString(){
        // The media id comes first, then the upload item's id string; only an item with neither
        // uses the default Object form.
        if(media != null){
            return media.getId() + "";
        }
        if(uploadItem != null){
            return uploadItem.getIdStr();
        }
        return super.toString();
    }


    public void setBanner(HSBanner banner) {
        this.banner = banner;
    }

    public void setHasShowCommentInput(boolean showCommentInput) {
        this.showCommentInput = showCommentInput;
    }

    public void setInitViewState(boolean initViewState) {
        this.initViewState = initViewState;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setType(int type) {
        this.feedType = type;
    }

    public void setUnPostPicTextData(PicTextPostData unPostPicTextData) {
        this.unPostPicTextData = unPostPicTextData;
    }

    public void setUploadItem(UploadItem uploadItem) {
        this.uploadItem = uploadItem;
    }

    public CommunityFeedItem(Media media) {
        this.media = media;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CommunityFeedItem item = (CommunityFeedItem) obj;
        // With no upload item on either side, unposted post data on both sides is compared by
        // uuid; otherwise feed type and media id must match. If any upload item is present,
        // uploadItemEquals decides, so an item with an upload item never equals one without.
        if (uploadItem == null && item.uploadItem == null) {
            return (unPostPicTextData != null && item.unPostPicTextData != null) ?
                unPostPicTextData.getUuid().equals(item.unPostPicTextData.getUuid()) :
                (this.feedType == item.feedType && this.media != null && this.media.getId() == item.media.getId());
        } else {
            return uploadItemEquals(uploadItem, item.uploadItem);
        }
    }

    private static boolean uploadItemEquals(UploadItem itemTmp1, UploadItem itemTmp2) {
        // True for the same reference, including both null, or for two non-null items that
        // UploadItem.equals accepts.
        return itemTmp1 == itemTmp2 || itemTmp1 != null && itemTmp2 != null && itemTmp1.equals(itemTmp2);
    }


}
