/*
 * Holds one tab's configuration as Gson fills it from the annotated keys. It can copy itself into
 * and out of an Android Bundle under the same key names, storing sub tabs there as a JSON string.
 * Several getters normalize out-of-range codes and write the corrected value back into the field,
 * and hashCode and equals call some of those getters. Which fields count for equality depends on
 * whether either side has sub tabs, and sub tabs are compared recursively by position.
 */
package com.ss.android.ugc.live.main.tab.model;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class TabItem {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("umeng_event")
    public String event;

    @SerializedName("umeng_source")
    public int source;

    /**
     * The raw value is compared in isFollowItem and equals, while getType maps anything other than
     * 1 or 2 to 1.
     */
    @SerializedName("type")
    public int type;

    /**
     * isDefaultItem, storeItem and toString read this raw, while getShowdefault treats anything
     * other than 0 or 1 as 0.
     */
    @SerializedName("default")
    public int showdefault;

    @SerializedName("hide")
    public boolean hide;

    /**
     * The raw value is used by isSinleLine and equals, while getStyle replaces anything other than
     * 1 or 2 with 2.
     */
    @SerializedName("style")
    public int style;

    @SerializedName("support_dislike")
    public int dislike;

    @SerializedName("support_bury")
    public int supportBury;

    /**
     * Nested tabs of the same type. equals recurses into them, and storeItem turns them into a
     * JSON string.
     */
    @SerializedName("sub_tabs")
    public List<TabItem> subTabs;

    @SerializedName("hide_for_minor")
    public int hideForMinor;

    @SerializedName("feed_type")
    public String feedType;

    @SerializedName("show_red_dot")
    public boolean isShowRedPoint;

    @SerializedName("user_ab_test")
    public int abGroup;

    // 客户端用于标记是否被选中
    private boolean checked;

    public int getAbGroup() {
        return abGroup;
    }

    public int getDislike() {
        return dislike;
    }

    public String getEvent() {
        return event;
    }

    public String getFeedType() {
        return feedType;
    }

    public int getHideForMinor() {
        return hideForMinor;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSource() {
        return source;
    }

    public List<TabItem> getSubTabs() {
        return subTabs;
    }

    public int getSupportBury() {
        return supportBury;
    }

    public String getUrl() {
        return url;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    public boolean isDefaultItem() {
        return showdefault == 1;
    }

    public boolean isSinleLine() {
        return style == 1;
    }

    public boolean isSupportFeedNoShow() {
        return isVideoItem();
    }

    /**
     * A value such as 7 is overwritten with 0 before returning, so later raw reads of showdefault
     * also see 0.
     */
    public int getShowdefault() {
        if (this.showdefault != 1 && this.showdefault != 0) {
            showdefault = 0;
        }
        return showdefault;
    }

    /**
     * Example: style 0 is rewritten to 2 and 2 is returned. Because equals compares the raw field,
     * calling this on one item first can change a later equals result against an item whose style
     * is 2.
     */
    public int getStyle() {
        if (this.style != 1 && this.style != 2) {
            this.style = 2;
        }
        return style;
    }

    /**
     * Writes 1 back into the field for any value other than 1 or 2, so 0 becomes 1.
     */
    public int getType() {
        if (this.type != 1 && this.type != 2) {
            this.type = 1;
        }
        return type;
    }

    public boolean isFollowItem() {
        return type == 2;
    }

    public boolean isLiveItem() {
        return id == 4L;
    }

    public boolean isRecommendItem() {
        return id == 12L;
    }

    public boolean isVideoItem() {
        return id == 5L;
    }

    /**
     * Reads the type query parameter from url, so a url ending in ?type=3 gives "3". It returns
     * null when url is null or the parameter is absent. Android's Uri throws
     * UnsupportedOperationException here for a non-hierarchical url.
     */
    public String getTypeString() {
        if (this.url != null) {
            return Uri.parse(this.url).getQueryParameter("type");
        } else {
            return null;
        }
    }

    /**
     * The required fields depend on id. Ids 9, 10 and 11 need only a name, id 8 needs a name and a
     * url, and every other id needs a name, an event and a url. Example: id 5 with a name and a
     * url but an empty event is invalid.
     */
    public boolean isItemValid() {
        boolean valid = true;
        if (id == 9 || id == 11 || id == 10) {
            if (StringUtils.isEmpty(name)) {
                valid = false;
            }
        } else if (id == 8) {
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(url)) {
                valid = false;
            }
        } else {
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(event)
                    || StringUtils.isEmpty(url)) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Uses the 31-multiplier pattern starting from 0. The long id is folded to an int by XOR of
     * its high and low halves, and booleans add 0 for true and 1 for false. Because getStyle and
     * getShowdefault are called, hashing can rewrite those fields. subTabs and checked are not
     * hashed.
     */
    @Override
    public int hashCode() {
        int result = 0;

        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (event == null ? 0 : event.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (url == null ? 0 : url.hashCode());
        result = 31 * result + (feedType == null ? 0 : feedType.hashCode());

        result = 31 * result + type;
        result = 31 * result + dislike;
        result = 31 * result + (hide ? 0 : 1);
        result = 31 * result + hideForMinor;
        result = 31 * result + source;
        result = 31 * result + getStyle();
        result = 31 * result + supportBury;
        result = 31 * result + getShowdefault();
        result = 31 * result + (isShowRedPoint ? 0 : 1);
        result = 31 * result + abGroup;

        return result;
    }

    /**
     * Builds a JSON-like string by hand from the raw fields, with values appended as they are.
     * hide_for_minor and user_ab_test are written as quoted strings, and a null name or url prints
     * as null inside quotes. subTabs, show_red_dot and checked are left out.
     */
    @Override
    public String toString() {
        StringBuilder jsonStr = new StringBuilder();
        jsonStr.append("{");
        jsonStr.append("\"").append("id").append("\":").append(id).append(",");
        jsonStr.append("\"").append("default").append("\":").append(showdefault).append(",");
        jsonStr.append("\"").append("hide").append("\":").append(hide).append(",");
        jsonStr.append("\"").append("style").append("\":").append(style).append(",");
        jsonStr.append("\"").append("type").append("\":").append(type).append(",");
        jsonStr.append("\"").append("support_dislike").append("\":").append(dislike).append
                (",");
        jsonStr.append("\"").append("support_bury").append("\":").append(supportBury).append
                (",");
        jsonStr.append("\"").append("umeng_source").append("\":").append(source).append
                (",");
        jsonStr.append("\"").append("name").append("\":").append("\"").append(name).append
                ("\",");
        jsonStr.append("\"").append("hide_for_minor").append("\":").append("\"").append
                (hideForMinor).append("\",");
        jsonStr.append("\"").append("url").append("\":").append("\"").append(url).append
                ("\",");
        jsonStr.append("\"").append("umeng_event").append("\":").append("\"").append
                (event).append("\",");
        jsonStr.append("\"").append("user_ab_test").append("\":").append("\"").append
                (abGroup).append("\",");
        jsonStr.append("\"").append("feed_type").append("\":").append("\"").append
                (feedType).append("\"}");
        return jsonStr.toString();
    }

    public void setAbGroup(int abGroup) {
        this.abGroup = abGroup;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setHideForMinor(int hideForMinor) {
        this.hideForMinor = hideForMinor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowRedPoint(boolean isShowRedPoint) {
        this.isShowRedPoint = isShowRedPoint;
    }

    public void setShowdefault(int showdefault) {
        this.showdefault = showdefault;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSubTabs(List<TabItem> subTabs) {
        this.subTabs = subTabs;
    }

    public void setSupportBury(int supportBury) {
        this.supportBury = supportBury;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns true when both lists are empty by Lists.isEmpty. When both are non-empty, they must
     * have the same size and equal elements in order, which recurses through equals for deeper
     * levels. When exactly one side is empty, control reaches the final false.
     */
    private boolean subTabsEqual(TabItem item) {
        // 子 Tab
        if (Lists.isEmpty(item.subTabs) && Lists.isEmpty(subTabs)) {
            // 都没有子 Tab，相等
            return true;
        } else if (Lists.notEmpty(item.subTabs) && Lists.notEmpty(subTabs)) {
            if (subTabs.size() != item.subTabs.size()) {
                // 都有子 Tab，但数量不一样，不相等
                return false;
            } else {
                // 都有子 Tab 且数量一样，逐个比较，只要有1个不相同，就不相等
                for (int i = 0; i < subTabs.size(); i++) {
                    if (!subTabs.get(i).equals(item.subTabs.get(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds an item from a Bundle written by storeItem. It returns null for a null Bundle or an
     * id that is not positive, and a missing id key reads as 0, so that also yields null. Other
     * missing keys fall back to the Bundle defaults of 0, false or null, and checked is not
     * restored.
     */
    public static TabItem getItem(Bundle b) {
        TabItem tabItem = null;
        if (b != null && b.getLong("id") > 0) {
            tabItem = new TabItem();
            tabItem.id = b.getLong("id");
            tabItem.showdefault = b.getInt("default");
            tabItem.hide = b.getBoolean("hide");
            tabItem.style = b.getInt("style");
            tabItem.type = b.getInt("type");
            tabItem.source = b.getInt("umeng_source");
            tabItem.dislike = b.getInt("support_dislike");
            tabItem.hideForMinor = b.getInt("hide_for_minor");
            tabItem.supportBury = b.getInt("support_bury");

            tabItem.name = b.getString("name");
            tabItem.url = b.getString("url");
            tabItem.event = b.getString("umeng_event");
            tabItem.feedType = b.getString("feed_type");
            tabItem.isShowRedPoint = b.getBoolean("show_red_dot");
            tabItem.abGroup = b.getInt("user_ab_test");

            String json = b.getString("sub_tabs");
            if (!TextUtils.isEmpty(json)) {
                // An anonymous TypeToken subclass keeps the List<TabItem> element type, which a
                // plain List.class would lose to erasure.
                Type type = new TypeToken<List<TabItem>>() {
                }.getType();
                tabItem.subTabs = JsonUtil.parse(json, type);
            }
        }
        return tabItem;
    }

    /**
     * The fields split into two groups: selfEqual holds event, url, style and dislike, and
     * coreEqual holds the rest except abGroup and checked. When either item has sub tabs,
     * selfEqual is ignored and the sub tabs are compared instead. Example: with equal core fields
     * and identical sub tabs, two items with different urls are equal, but without sub tabs they
     * are not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TabItem)) {
            return false;
        }
        TabItem item = (TabItem) o;
        boolean selfEqual = StringUtils.equal(event, item.event)
                && StringUtils.equal(url, item.url)
                && style == item.style
                && dislike == item.dislike;
        // showdefault is compared through getShowdefault, so 0 and 5 count as equal and both
        // fields are left as 0, while style and type are compared raw.
        boolean coreEqual = id == item.id
                && StringUtils.equal(name, item.name)
                && StringUtils.equal(feedType, item.feedType)
                && type == item.type
                && hide == item.hide
                && source == item.source
                && supportBury == item.supportBury
                && getShowdefault() == item.getShowdefault()
                && hideForMinor == item.hideForMinor
                && isShowRedPoint == item.isShowRedPoint;
        // 如果都没有子 Tab，不影响相等判断；如果有一个有子 Tab，影响相等判断
        if (Lists.isEmpty(subTabs) && Lists.isEmpty(item.subTabs)) {
            return selfEqual && coreEqual;
        } else {
            return coreEqual && subTabsEqual(item);
        }
    }

    /**
     * Writes the raw fields under the same keys that getItem reads, and does nothing for a null
     * Bundle. checked is not stored.
     */
    public void storeItem(Bundle b) {
        if (b != null) {
            b.putLong("id", this.id);
            b.putInt("default", this.showdefault);
            b.putBoolean("hide", this.hide);
            b.putInt("style", this.style);
            b.putInt("type", this.type);
            b.putInt("umeng_source", source);
            b.putInt("support_dislike", this.dislike);
            b.putInt("hide_for_minor", hideForMinor);
            b.putInt("support_bury", supportBury);

            b.putString("name", this.name);
            b.putString("url", this.url);
            b.putString("umeng_event", this.event);
            b.putString("feed_type", this.feedType);
            b.putBoolean("show_red_dot", isShowRedPoint);
            b.putInt("user_ab_test", abGroup);

            // Sub tabs are written as JSON only when the list is non-empty, so an empty list comes
            // back from getItem as null.
            if (subTabs != null && subTabs.size() != 0) {
                String json = JsonUtil.toJSONString(subTabs);
                b.putString("sub_tabs", json);
            }
        }
    }
}
