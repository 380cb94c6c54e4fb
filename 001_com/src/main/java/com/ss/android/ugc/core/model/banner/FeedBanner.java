/*
 * Models one banner entry in the feed as an Item, filled by Gson from the JSON keys on its fields
 * or through its setters. Some values are derived on demand and then cached. The raw extra string
 * becomes a fastjson JSONObject on the first getExtra call, and urlList becomes an ImageModel on
 * the first getImageModel call, which cover() also uses. Width and height come from the attached
 * ad's image model whenever one exists. equalWithBanner compares two banners field by field. Item
 * methods that have no banner value return null.
 */
package com.ss.android.ugc.core.model.banner;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

public class FeedBanner implements Item {
    @SerializedName("id")
    private long id;

    /**
     * Has no JSON key of its own here; getMixId joins it with id, so id 12 and subId 3 give
     * "12_3".
     */
    private long subId;

    @SerializedName("action_type")
    private int actionType;

    @SerializedName("text")
    private String text;

    @SerializedName("uri")
    private String uri;

    @SerializedName("title")
    private String title;

    @SerializedName("url_list")
    private List<String> urlList;

    @SerializedName("height")
    private int height;

    @SerializedName("width")
    private int width;

    /**
     * Raw JSON text kept as received; getExtra parses it into extraJson only when first asked, and
     * setExtra clears that cache.
     */
    @SerializedName("extra")
    private String extra;

    @SerializedName("log_extra")
    private JsonObject logExtra;

    @SerializedName("priority")
    private int priority;

    @SerializedName("schema_url")
    private String schemaUrl;

    @SerializedName("show_tracking_url")
    private List<String> showTrackingUrl;

    @SerializedName("click_tracking_url")
    private List<String> clickTrackingUrl;

    @SerializedName("ad_info")
    private SSAd ad;

    @SerializedName("avg_color")
    private String avgColor;

    /**
     * Cache for the parsed form of extra, filled by getExtra and reset to null by setExtra.
     */
    private JSONObject extraJson;
    /**
     * Built once by getImageModel from uri and urlList; cover() hands out this same cached object.
     */
    private ImageModel imageModel;
    /**
     * Only set and read through its accessors; nothing in this class derives it.
     */
    private float normalCoverScale;

    @Override
    public IUser author() {
        return null;
    }

    public int getActionType() {
        return this.actionType;
    }

    public SSAd getAd() {
        return this.ad;
    }

    public String getAvgColor() {
        return this.avgColor;
    }

    public List<String> getClickTrackingUrl() {
        return this.clickTrackingUrl;
    }

    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public JsonObject getLogExtra() {
        return this.logExtra;
    }

    public float getNormalCoverScale() {
        return this.normalCoverScale;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }

    public List<String> getShowTrackingUrl() {
        return this.showTrackingUrl;
    }

    public long getSubId() {
        return this.subId;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUri() {
        return this.uri;
    }

    public List<String> getUrlList() {
        return this.urlList;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String subtitle() {
        return null;
    }

    @Override
    public String title() {
        return this.title;
    }

    @Override
    public ImageModel cover() {
        return getImageModel();
    }

    /**
     * Parses extra on the first call and reuses the result afterwards. If parsing throws, an empty
     * JSONObject is cached instead, so callers get an object with no keys and parsing is not tried
     * again until setExtra resets the cache.
     */
    public JSONObject getExtra() {
        if (this.extraJson == null) {
            try {
                this.extraJson = JSONObject.parseObject(this.extra);
            } catch (Exception e) {
                this.extraJson = new JSONObject();
            }
        }
        return this.extraJson;
    }

    public int getHeight() {
        // An ad image model takes precedence over the banner's own height. For example, with ad
        // image height 300 and banner height 200 this returns 300; with no ad, or an ad without an
        // image model, it returns 200.
        return (this.ad == null || this.ad.getImageModel() == null) ? this.height : this.ad.getImageModel().getHeight();
    }

    @Override
    public String getMixId() {
        // Builds the mixed key from both ids with an underscore, e.g. id 5 and subId 0 give "5_0".
        return getId() + "_" + getSubId();
    }

    public int getWidth() {
        // Uses the same precedence as getHeight: the ad image's width if present, otherwise the
        // width field.
        return (this.ad == null || this.ad.getImageModel() == null) ? this.width : this.ad.getImageModel().getWidth();
    }

    /**
     * Returns null until urlList has at least one entry. On the first build, a null uri is filled
     * with the first URL, so this call also changes uri, which equalWithBanner compares. Once
     * built, the model is kept even if setUri or setUrlList are called later.
     */
    public ImageModel getImageModel() {
        if (this.imageModel == null && this.urlList != null && this.urlList.size() > 0) {
            if (this.uri == null) {
                this.uri = this.urlList.get(0);
            }
            this.imageModel = new ImageModel(this.uri, this.urlList);
        }
        return this.imageModel;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAd(SSAd ad) {
        this.ad = ad;
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public void setClickTrackingUrl(List<String> clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogExtra(JsonObject logExtra) {
        this.logExtra = logExtra;
    }

    public void setNormalCoverScale(float v) {
        this.normalCoverScale = v;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setShowTrackingUrl(List<String> showTrackingUrl) {
        this.showTrackingUrl = showTrackingUrl;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        // Drops the parsed cache so the next getExtra call parses the new text rather than
        // returning the old object.
        this.extraJson = null;
    }

    /**
     * Compares content rather than identity. The id, texts, uri, schemaUrl, raw width and height,
     * and urlList nullness are checked first. When both lists are null the result is already true
     * at that point. Otherwise the list sizes, actionType and priority are checked, then each URL,
     * then the raw extra string.
     */
    public boolean equalWithBanner(FeedBanner banner) {
        boolean z = false;
        if (this == banner) {
            return true;
        }
        // The raw width and height fields are compared here, not getWidth or getHeight, so an
        // attached ad's dimensions play no part. A null list on one side and a non-null list on
        // the other makes the banners unequal.
        if (banner == null || this.id != banner.id || !StringUtils.equal(this.title, banner.title) || !StringUtils.equal(this.uri, banner.uri) || !StringUtils.equal(this.schemaUrl, banner.schemaUrl) || !StringUtils.equal(this.text, banner.text) || this.width != banner.width || this.height != banner.height || ((this.urlList == null && banner.urlList != null) || (this.urlList != null && banner.urlList == null))) {
            return false;
        }
        if (this.urlList == null && banner.urlList == null) {
            return true;
        }
        if (this.urlList.size() != banner.urlList.size() || this.actionType != banner.actionType || this.priority != banner.priority) {
            return false;
        }
        // Compares URLs by position, so the same URLs in a different order count as different
        // banners.
        for (int i = 0; i < this.urlList.size(); i++) {
            if (!StringUtils.equal(this.urlList.get(i), banner.urlList.get(i))) {
                return false;
            }
        }
        // Compares extra as raw text, so two JSON strings with the same content but different key
        // order or spacing are unequal.
        if (StringUtils.equal(this.extra, banner.extra)) {
            z = true;
        }
        return z;
    }
}
