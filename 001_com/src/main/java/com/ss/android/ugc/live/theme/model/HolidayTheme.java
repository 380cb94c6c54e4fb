/*
 * Holds one theme description parsed from JSON: an id, ten ImageModel images, two string values
 * and an int border value, each field bound by @JSONField to the JSON key above it. valueOf builds
 * an instance from a JSON string with fastjson. toString and toJsonString write an instance back
 * out with fastjson, while getJson builds an org.json JSONObject by hand under the same keys.
 * getAllIcon gathers the ten images into one list, and transferColor turns a color string into an
 * Android color int. Each method first offers its call to PatchProxy and runs its own body only
 * when no redirect is supported.
 */
package com.ss.android.ugc.live.theme.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are normally made by valueOf. Fields whose keys are missing from the JSON keep their
 * defaults: null for references and 0 for msgIndicatorBorder.
 */
public class HolidayTheme {
    public static final String THEME_DEPRECATED_ID_VALUE = "0";
    /**
     * Static redirect handed to every PatchProxy.isSupport check in this class; while it reports
     * no support, each method falls through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int THEME_HAS_INDICATOR = 1;
    @JSONField(name = "notice_redpoint_border")
    private int msgIndicatorBorder;
    @JSONField(name = "id")
    private String themeId;
    @JSONField(name = "release")
    private ImageModel mainVideo;
    @JSONField(name = "home_click")
    private ImageModel mainHomeSelected;
    @JSONField(name = "home")
    private ImageModel mainHomeUnSelected;
    @JSONField(name = "profile_click")
    private ImageModel mainProfileSelected;
    @JSONField(name = "profile")
    private ImageModel mainProfileUnSelected;
    @JSONField(name = "notice")
    private ImageModel mainMessage;
    @JSONField(name = "search")
    private ImageModel mainSearch;
    @JSONField(name = "feed_indicator")
    private ImageModel mainTopUnderline;
    @JSONField(name = "navigation_bar")
    private ImageModel mainTopBar;
    @JSONField(name = "digg_after")
    private ImageModel detailZan;
    @JSONField(name = "feed_segment_font_selected_color")
    private String mainTopTextSelected;
    @JSONField(name = "feed_segment_font_color")
    private String mainTopTextUnselected;

    /**
     * No-argument constructor that fastjson uses in valueOf to create the instance before setting
     * the annotated fields.
     */
    public HolidayTheme() {
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public ImageModel getMainVideo() {
        return mainVideo;
    }

    public void setMainVideo(ImageModel mainVideo) {
        this.mainVideo = mainVideo;
    }

    public ImageModel getMainProfileSelected() {
        return mainProfileSelected;
    }

    public void setMainProfileSelected(ImageModel mainProfileSelected) {
        this.mainProfileSelected = mainProfileSelected;
    }

    public ImageModel getMainProfileUnSelected() {
        return mainProfileUnSelected;
    }

    public void setMainProfileUnSelected(ImageModel mainProfileUnSelected) {
        this.mainProfileUnSelected = mainProfileUnSelected;
    }

    public ImageModel getMainHomeSelected() {
        return mainHomeSelected;
    }

    public void setMainHomeSelected(ImageModel mainHomeSelected) {
        this.mainHomeSelected = mainHomeSelected;
    }

    public ImageModel getMainHomeUnSelected() {
        return mainHomeUnSelected;
    }

    public void setMainHomeUnSelected(ImageModel mainHomeUnSelected) {
        this.mainHomeUnSelected = mainHomeUnSelected;
    }

    public ImageModel getMainMessage() {
        return mainMessage;
    }

    public void setMainMessage(ImageModel mainMessage) {
        this.mainMessage = mainMessage;
    }

    public ImageModel getMainSearch() {
        return mainSearch;
    }

    public void setMainSearch(ImageModel mainSearch) {
        this.mainSearch = mainSearch;
    }

    public ImageModel getMainTopBar() {
        return mainTopBar;
    }

    public void setMainTopBar(ImageModel mainTopBar) {
        this.mainTopBar = mainTopBar;
    }

    public ImageModel getDetailZan() {
        return detailZan;
    }

    public void setDetailZan(ImageModel detailZan) {
        this.detailZan = detailZan;
    }

    public String getMainTopTextSelected() {
        return mainTopTextSelected;
    }

    public void setMainTopTextSelected(String mainTopTextSelected) {
        this.mainTopTextSelected = mainTopTextSelected;
    }

    public String getMainTopTextUnselected() {
        return mainTopTextUnselected;
    }

    public void setMainTopTextUnselected(String mainTopTextUnselected) {
        this.mainTopTextUnselected = mainTopTextUnselected;
    }

    public ImageModel getMainTopUnderline() {
        return mainTopUnderline;
    }

    public void setMainTopUnderline(ImageModel mainTopUnderline) {
        this.mainTopUnderline = mainTopUnderline;
    }

    public int getMsgIndicatorBorder() {
        return msgIndicatorBorder;
    }

    public void setMsgIndicatorBorder(int msgIndicatorBorder) {
        this.msgIndicatorBorder = msgIndicatorBorder;
    }

    /**
     * Serializes this object with fastjson, so string conversion or logging of a theme shows its
     * JSON form rather than the default identity text.
     */
    @Override public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18165, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18165, new Class[0], String.class);
        } else {
            return JSON.toJSONString(this);
        }
    }

    public static String toJsonString(HolidayTheme source) {
        if (PatchProxy.isSupport(new Object[]{source}, (Object)null, changeQuickRedirect, true, 18166, new Class[]{HolidayTheme.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{source}, (Object)null, changeQuickRedirect, true, 18166, new Class[]{HolidayTheme.class}, String.class);
        } else {
            // A null source returns the empty string rather than reaching fastjson, so callers
            // storing the result never get a null.
            return source == null ? "" : JSON.toJSONString(source);
        }
    }

    /**
     * Converts a color string to an ARGB int. Null or empty gives 0, which is fully transparent
     * black, and "#FF0000" gives 0xFFFF0000 through Color.parseColor. A non-empty string that
     * Color.parseColor cannot read makes it throw IllegalArgumentException, which this method does
     * not catch.
     */
    public static int transferColor(String colorStr) {
        if (PatchProxy.isSupport(new Object[]{colorStr}, (Object)null, changeQuickRedirect, true, 18167, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{colorStr}, (Object)null, changeQuickRedirect, true, 18167, new Class[]{String.class}, Integer.TYPE)).intValue();
        } else {
            return TextUtils.isEmpty(colorStr) ? 0 : Color.parseColor(colorStr);
        }
    }

    public JSONObject getJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18168, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18168, new Class[0], JSONObject.class);
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("id", this.themeId);
                jsonObject.put("notice_redpoint_border", this.msgIndicatorBorder);
                jsonObject.put("feed_segment_font_selected_color", this.mainTopTextSelected);
                jsonObject.put("feed_segment_font_color", this.mainTopTextUnselected);
                jsonObject.put("feed_indicator", this.mainTopUnderline);
                jsonObject.put("release", this.mainVideo);
                jsonObject.put("home_click", this.mainHomeSelected);
                jsonObject.put("home", this.mainHomeUnSelected);
                jsonObject.put("profile_click", this.mainProfileSelected);
                jsonObject.put("profile", this.mainProfileUnSelected);
                jsonObject.put("notice", this.mainMessage);
                jsonObject.put("search", this.mainSearch);
                jsonObject.put("navigation_bar", this.mainTopBar);
                jsonObject.put("digg_after", this.detailZan);
            } catch (JSONException e) {
                // Any JSONException drops the partly built object, so the method returns null
                // rather than an incomplete result and callers must check for it.
                jsonObject = null;
            }

            return jsonObject;
        }
    }

    public static HolidayTheme valueOf(String jsonStr) {
        if (PatchProxy.isSupport(new Object[]{jsonStr}, (Object)null, changeQuickRedirect, true, 18169, new Class[]{String.class}, HolidayTheme.class)) {
            return (HolidayTheme)PatchProxy.accessDispatch(new Object[]{jsonStr}, (Object)null, changeQuickRedirect, true, 18169, new Class[]{String.class}, HolidayTheme.class);
        } else if (TextUtils.isEmpty(jsonStr)) {
            return null;
        } else {
            HolidayTheme item = null;

            try {
                // Every exception from parsing, such as malformed JSON, is swallowed and item
                // stays null, so a null result can mean either empty or unreadable input.
                item = (HolidayTheme)JSON.parseObject(jsonStr, HolidayTheme.class);
            } catch (Exception e) {
            }

            return item;
        }
    }

    /**
     * Returns a new LinkedList on every call holding the ten images in a fixed order: mainVideo,
     * mainHomeSelected, mainHomeUnSelected, mainProfileSelected, mainProfileUnSelected,
     * mainMessage, mainSearch, mainTopBar, detailZan, mainTopUnderline. Unset images are added as
     * null elements, so the list always has ten entries and callers walking it must skip nulls.
     */
    public List<ImageModel> getAllIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18170, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18170, new Class[0], List.class);
        } else {
            List<ImageModel> iconList = new LinkedList();
            iconList.add(this.mainVideo);
            iconList.add(this.mainHomeSelected);
            iconList.add(this.mainHomeUnSelected);
            iconList.add(this.mainProfileSelected);
            iconList.add(this.mainProfileUnSelected);
            iconList.add(this.mainMessage);
            iconList.add(this.mainSearch);
            iconList.add(this.mainTopBar);
            iconList.add(this.detailZan);
            iconList.add(this.mainTopUnderline);
            return iconList;
        }
    }
}
