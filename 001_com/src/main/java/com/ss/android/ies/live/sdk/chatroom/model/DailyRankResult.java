/*
 * Holds a daily ranking response decoded by fastjson. It carries the RankItem list, begin and end
 * time lists, self rank, self score and gap score, and display texts such as title, subtitle,
 * button text, descriptions and region name. Apart from isSelfShow, which turns the integer
 * self_show into a boolean, each accessor reads or writes its field unchanged.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class DailyRankResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "items")
    private List<RankItem> items;
    /**
     * Both times arrive as lists of integers, not single values. The JSON begin_time maps to
     * startTime.
     */
    @JSONField(name = "end_time")
    private List<Integer> endTime;
    @JSONField(name = "begin_time")
    private List<Integer> startTime;
    /**
     * Kept as text, so callers must not assume it parses as a number.
     */
    @JSONField(name = "self_rank")
    private String selfRank;
    /**
     * Both scores are longs and stay 0 when their keys are absent.
     */
    @JSONField(name = "gap_score")
    private long gapScore;
    @JSONField(name = "self_score")
    private long selfScore;
    @JSONField(name = "sun_daily_icon_content")
    private String iconContent;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "subtitle")
    private String subtitle;
    @JSONField(name = "button_text")
    private String buttonText;
    /**
     * Keeps the raw integer from JSON; only the value 1 counts as shown.
     */
    @JSONField(name = "self_show")
    private int selfShow;
    @JSONField(name = "self_description")
    private String selfDescription;
    @JSONField(name = "charts_description")
    private String chartsDescription;
    @JSONField(name = "region_name")
    private String regionName;

    public List<RankItem> getItems() {
        return items;
    }

    public void setItems(List<RankItem> items) {
        this.items = items;
    }

    public List<Integer> getEndTime() {
        return endTime;
    }

    public void setEndTime(List<Integer> endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getStartTime() {
        return startTime;
    }

    public void setStartTime(List<Integer> startTime) {
        this.startTime = startTime;
    }

    public String getSelfRank() {
        return selfRank;
    }

    public void setSelfRank(String selfRank) {
        this.selfRank = selfRank;
    }

    public long getGapScore() {
        return gapScore;
    }

    public void setGapScore(long gapScore) {
        this.gapScore = gapScore;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public void setSelfScore(long selfScore) {
        this.selfScore = selfScore;
    }

    public String getIconContent() {
        return iconContent;
    }

    public void setIconContent(String iconContent) {
        this.iconContent = iconContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * True only for exactly 1. For example, self_show values 0, 2 or -1 all give false.
     */
    public boolean isSelfShow() {
        return selfShow == 1;
    }

    @JSONField(name = "self_show")
    public void setSelfShow(int selfShow) {
        this.selfShow = selfShow;
    }

    public String getSelfDescription() {
        return selfDescription;
    }

    public void setSelfDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    public String getChartsDescription() {
        return chartsDescription;
    }

    public void setChartsDescription(String chartsDescription) {
        this.chartsDescription = chartsDescription;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
