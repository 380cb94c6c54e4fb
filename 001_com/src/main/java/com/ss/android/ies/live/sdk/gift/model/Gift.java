/*
 * Holds one gift's metadata (text, images, price in diamonds, type, animation resource details and
 * optional red-packet sub-items) and converts it to and from JSON. fromJson(JSONObject) reads each
 * key with org.json's opt methods and passes most values through the setters, so setDuration's
 * guard applies to parsed data. The nested subs list is handed to fastjson as RedPacket beans in
 * both directions. toJson(Gift) writes the same key names back, and the list overloads loop over
 * the single-gift methods. Instances are plain mutable beans with no synchronization.
 */
package com.ss.android.ies.live.sdk.gift.model;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gift {

    /**
     * Equals the initial value of mDuration; setDuration keeps it whenever it is given zero or
     * less.
     */
    public static final int DEFAULT_DURATION = 3000;

    /**
     * Known values of mResourceType, which fromJson reads from the resource_type key.
     */
    public static final int RESOURCE_TYPE_WEBP = 1;
    public static final int RESOURCE_TYPE_LOTTIE = 2;
    public static final int RESOURCE_TYPE_COCOS = 3;

    /**
     * Known values of mType; the only one this class tests is TYPE_SPECIAL_ANIMATION, in
     * isShowLocalAnimation.
     */
    public static final int TYPE_NORMAL_ANIMATION = 1;
    public static final int TYPE_SPECIAL_ANIMATION = 2;

    /**
     * red envelope gift
     */
    public static final int TYPE_RED_PACKET = 3;
    public static final int TYPE_STICKER = 4;
    public static final int TYPE_TASK_GIFT = 5;

    /**
     * banner
     */
    public static final int TYPE_BANNER = 10;
    private String mName;
    /** image */
    private ImageModel mImage;
    /** desc */
    private String mDescribe;
    /** id */
    private long mId;
    private int mType;
    /**
     * price
     */
    private int mDiamondCount;
    /** icon */
    private ImageModel mIcon;
    /** gift corner icon */
    private ImageModel mLeftLogo;
    /** if it could be combo */
    private boolean mCombo;
    /** if the gift has the sticker */
    private boolean doodle;
    /** sub gift */
    private List<RedPacket> mRedPacket = new ArrayList<>();
    //本地设置播放的特效，单位毫秒
    private int mDuration = 3000;
    /**
     * whether the gift can be sent in link mic
     */
    private boolean mForLinkMic = true;

    /**
     * gift url
     */
    private String mUrl;
    /**
     * These defaults hold only for instances built with new; fromJson always calls the unguarded
     * setters, so an absent nameColor or describeColor key leaves 0 here.
     */
    private int mNameColor = 0xFFFFFFFF;
    private int mDescribeColor = 0x99FFFFFF;

    private int actionType;
    /** resource file url */
    private String mResourceUrl;
    /** md5: resource file */
    private String mResourceMd5;
    /** resource file type: video(i.e. webp animation) = 1 lottie = 2 cocos = 3*/
    private int mResourceType;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ImageModel getImage() {
        return mImage;
    }

    public void setImage(ImageModel image) {
        mImage = image;
    }

    public String getDescribe() {
        return mDescribe;
    }

    public void setDescribe(String describe) {
        mDescribe = describe;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    /**
     * known values:
     * 1. TYPE_NORMAL_ANIMATION
     * 2. TYPE_SPECIAL_ANIMATION
     * 3. TYPE_RED_PACKET
     * 4. TYPE_STICKER
     * 5. TYPE_TASK_GIFT
     * 10. TYPE_BANNER
     */
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getDiamondCount() {
        return mDiamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        mDiamondCount = diamondCount;
    }

    public ImageModel getIcon() {
        return mIcon;
    }

    public void setIcon(ImageModel icon) {
        this.mIcon = icon;
    }

    /**
     * Reports mCombo, which has no setter; only fromJson assigns it, directly from the combo key.
     */
    public boolean isRepeat() {
        return mCombo;
    }

    /**
     * True only when mType is 2; every other value, including types not listed above, gives false.
     */
    public boolean isShowLocalAnimation() {
        return mType == TYPE_SPECIAL_ANIMATION;
    }

    /**
     * Takes a raw List because fastjson's parseArray result is passed straight in; the list
     * reference is stored, so later changes through it show here.
     */
    public void setRedPacket(List redPacket) {
        mRedPacket = redPacket;
    }

    public List<RedPacket> getRedPacket() {
        return mRedPacket;
    }

    public boolean isDoodle() {
        return doodle;
    }

    public void setDoodle(boolean doodle) {
        this.doodle = doodle;
    }

    public int getDuration() {
        return mDuration;
    }

    /**
     * Ignores zero and negative values, so mDuration keeps its last positive value; for example,
     * fromJson with no duration key gets 0 from optInt and the gift keeps 3000.
     */
    public void setDuration(int duration) {
        if (duration > 0) {
            this.mDuration = duration;
        }
    }

    public boolean isForLinkMic() {
        return mForLinkMic;
    }

    public void setForLinkMic(boolean forLinkMic) {
        mForLinkMic = forLinkMic;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public int getNameColor() {
        return mNameColor;
    }

    public void setNameColor(int nameColor) {
        mNameColor = nameColor;
    }

    public int getDescribeColor() {
        return mDescribeColor;
    }

    public void setDescribeColor(int describeColor) {
        mDescribeColor = describeColor;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public ImageModel getLeftLogo() {
        return mLeftLogo;
    }

    public void setLeftLogo(ImageModel leftLogo) {
        this.mLeftLogo = leftLogo;
    }

    public String getResourceUrl() {
        return mResourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.mResourceUrl = resourceUrl;
    }

    public String getResourceMd5() {
        return mResourceMd5;
    }

    public void setResourceMd5(String resourceMd5) {
        this.mResourceMd5 = resourceMd5;
    }

    public int getResourceType() {
        return mResourceType;
    }

    public void setResourceType(int resourceType) {
        this.mResourceType = resourceType;
    }

    /**
     * Builds a Gift from one non-null JSON object; absent keys fall back to org.json's opt
     * defaults (0, false, empty text) except where a step below says otherwise.
     */
    public static Gift fromJson(JSONObject jsonObject) {
        Gift gift = new Gift();
        gift.setName(jsonObject.optString("name"));
        gift.setImage(ImageModel.fromJson(jsonObject.optJSONObject("image")));
        gift.setDescribe(jsonObject.optString("describe", ""));
        gift.setId(jsonObject.optInt("id"));
        gift.setType(jsonObject.optInt("type"));
        gift.setDiamondCount(jsonObject.optInt("diamond_count"));
        gift.setIcon(ImageModel.fromJson(jsonObject.optJSONObject("icon")));
        gift.mCombo = jsonObject.optBoolean("combo");
        // optString returns the subs value as text, including a JSON array's serialized form,
        // which fastjson then parses into RedPacket beans; when subs is absent or empty the list
        // stays the initial empty ArrayList.
        if (!StringUtils.isEmpty(jsonObject.optString("subs"))) {
            gift.setRedPacket(JSON.parseArray(jsonObject.optString("subs"), RedPacket.class));
        }
        gift.doodle = jsonObject.optBoolean("doodle");
        gift.setDuration(jsonObject.optInt("duration"));
        // optBoolean falls back to false, so a gift parsed without for_linkmic loses the true
        // default.
        gift.setForLinkMic(jsonObject.optBoolean("for_linkmic"));
        gift.setUrl(jsonObject.optString("url"));
        gift.setNameColor(jsonObject.optInt("nameColor"));
        gift.setDescribeColor(jsonObject.optInt("describeColor"));

        gift.setActionType(jsonObject.optInt("actionType"));
        // Set only when the label icon is a JSON object, so mLeftLogo otherwise stays null rather
        // than taking ImageModel.fromJson's result for a missing value.
        if (jsonObject.optJSONObject("gift_label_icon") != null) {
            gift.setLeftLogo(ImageModel.fromJson(jsonObject.optJSONObject("gift_label_icon")));
        }
        gift.setResourceUrl(jsonObject.optString("resource_uri"));
        gift.setResourceMd5(jsonObject.optString("md5"));
        gift.setResourceType(jsonObject.optInt("resource_type"));
        return gift;
    }

    /**
     * Returns an empty string for a null gift, and also when org.json throws JSONException while
     * building, because the catch leaves json unchanged.
     */
    public static String toJson(Gift gift) {
        String json = "";
        if (gift == null) {
            return json;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", gift.getName());
            // Images are written as strings produced by ImageModel.toJsonString, not as nested
            // JSON objects.
            jsonObject.put("image", ImageModel.toJsonString(gift.getImage()));
            jsonObject.put("describe", gift.getDescribe());
            jsonObject.put("id", gift.getId());
            jsonObject.put("type", gift.getType());
            jsonObject.put("diamond_count", gift.getDiamondCount());
            jsonObject.put("icon", ImageModel.toJsonString(gift.getIcon()));
            jsonObject.put("combo", gift.mCombo);
            // subs is written only when the list has entries, serialized by fastjson using
            // RedPacket's JSONField names.
            if (gift.getRedPacket().size() > 0) {
                jsonObject.put("subs", JSON.toJSONString(gift.getRedPacket()));
            }
            jsonObject.put("doodle", gift.doodle);
            jsonObject.put("duration", gift.getDuration());
            jsonObject.put("for_linkmic", gift.isForLinkMic());
            jsonObject.put("url", gift.getUrl());
            jsonObject.put("nameColor", gift.getNameColor());
            jsonObject.put("describeColor", gift.getDescribeColor());

            jsonObject.put("actionType", gift.getActionType());
            jsonObject.put("gift_label_icon", ImageModel.toJsonString(gift.getLeftLogo()));
            jsonObject.put("resource_uri", gift.getResourceUrl());
            jsonObject.put("md5", gift.getResourceMd5());
            jsonObject.put("resource_type", gift.getResourceType());

            json = jsonObject.toString();
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Null yields a new empty list; entries that are not JSON objects are skipped, so an input
     * like [{...}, 5, {...}] gives two gifts.
     */
    public static List<Gift> fromJson(JSONArray arrays) {
        if (arrays == null) {
            return new ArrayList<>();
        }
        List<Gift> gifts = new ArrayList<>();
        for (int i = 0; i < arrays.length(); ++i) {
            JSONObject giftJson = arrays.optJSONObject(i);
            if (giftJson == null) {
                continue;
            }
            gifts.add(fromJson(giftJson));
        }
        return gifts;
    }

    /**
     * Null or empty input returns an empty string rather than a bracketed empty array; each
     * element put is the string from toJson(Gift), so a null gift in the list becomes an empty
     * string entry.
     */
    public static String toJson(List<Gift> gifts) {
        String re = "";
        if (gifts == null || gifts.isEmpty()) {
            return re;
        }
        JSONArray jsonArray = new JSONArray();
        for (Gift gift : gifts) {
            jsonArray.put(toJson(gift));
        }
        re = jsonArray.toString();
        return re;
    }

}
