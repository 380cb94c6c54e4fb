/*
 * Describes one pendant banner from JSON: its id, tab, image, open URL, type, and the tracking URL
 * lists for show and click events. Gson fills the fields by their SerializedName keys, and because
 * of the no-argument constructor, show stays true when is_show is absent. equals and hashCode use
 * only the id, show flag, tab id, open URL and image URI, so banners that differ just in type,
 * image type or tracking URLs compare equal.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.List;

public class PendantBanner {

    @SerializedName("id")
    private long itemId;
    @SerializedName("tab_id")
    private long tabId;
    @SerializedName("image_type")
    private int imageType;
    @SerializedName("is_show")
    private boolean show = true;
    @SerializedName("image")
    private ImageModel image;
    @SerializedName("open_url")
    private String openUrl;
    @SerializedName("type")
    private int type;
    @SerializedName("show_tracking_url")
    private List<String> showTrackingUrl;
    @SerializedName("click_tracking_url")
    private List<String> clickTrackingUrl;

    public List<String> getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public long getId() {
        return itemId;
    }

    public ImageModel getImage() {
        return image;
    }

    public int getImageType() {
        return imageType;
    }

    /**
     * Exposes openUrl, which comes from the open_url key, under the name schema, and setSchema
     * writes the same field.
     */
    public String getSchema() {
        return openUrl;
    }

    public List<String> getShowTrackingUrl() {
        return showTrackingUrl;
    }

    public long getTabId() {
        return tabId;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    public void setClickTrackingUrl(List<String> clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public void setId(long id) {
        this.itemId = id;
    }

    public void setImage(ImageModel image) {
        this.image = image;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setIsShow(boolean block) {
        this.show = block;
    }

    public void setSchema(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setShowTrackingUrl(List<String> showTrackingUrl) {
        this.showTrackingUrl = showTrackingUrl;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves. For example, an id of 4294967297
        // gives 4294967296, which casts to 0. tabId is folded the same way.
        int result = (int) (itemId ^ (itemId >>> 32));
        result = 31 * result + (show ? 1 : 0);
        result = 31 * result + (int) (tabId ^ (tabId >>> 32));
        result = 31 * result + (openUrl != null ? openUrl.hashCode() : 0);
        // A null image and an image with a null URI both contribute 0. Such hash collisions are
        // allowed because equals still tells them apart.
        result = 31 * result + (image != null && image.getUri() != null ? image.getUri().hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        PendantBanner banner = (PendantBanner) obj;
        if (itemId != banner.itemId || show != banner.show || tabId != banner.tabId ||
                !TextUtils.equals(openUrl, banner.openUrl)) {
            return false;
        }
        // When both images are present, only their URIs decide the result, and TextUtils.equals
        // counts two null URIs as equal. Otherwise a single null image makes the banners unequal,
        // and two null images fall through to true.
        if (image != null && banner.image != null) {
            return TextUtils.equals(image.getUri(), banner.image.getUri());
        }

        if (image != null || banner.image != null) {
            return false;
        }

        return true;
    }
}
