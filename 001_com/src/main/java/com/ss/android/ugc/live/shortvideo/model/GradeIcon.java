/*
 * Grade icon data read by fastjson, whose JSONField names map the JSON keys level_str, icon,
 * icon_diamond and level onto the fields. equals and hashCode both use all four fields and handle
 * null safely. Two icons with the same values are therefore equal and hash alike, provided
 * ImageModel's own equals and hashCode agree with each other.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IGradeIcon;

public class GradeIcon implements IGradeIcon {
    @JSONField(name = "level_str")
    private String levelStr;
    @JSONField(name = "icon")
    private ImageModel icon;
    @JSONField(name = "icon_diamond")
    private int iconDiamond;
    @JSONField(name = "level")
    private int level;

    @Override
    public ImageModel getIcon() {
        return icon;
    }

    @Override
    public int getIconDiamond() {
        return iconDiamond;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getLevelStr() {
        return levelStr;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31. The order differs from equals, but
        // both methods use the same four fields, which keeps them consistent.
        int result = levelStr != null ? levelStr.hashCode() : 0;
        result = 31 * result + iconDiamond;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + level;
        return result;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public void setIconDiamond(int iconDiamond) {
        this.iconDiamond = iconDiamond;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain GradeIcon.
        if (o == null || getClass() != o.getClass()) return false;

        GradeIcon gradeIcon = (GradeIcon) o;

        return iconDiamond == gradeIcon.iconDiamond && level == gradeIcon.level && (levelStr != null ? levelStr.equals(gradeIcon.levelStr) : gradeIcon.levelStr == null) && (icon != null ? icon.equals(gradeIcon.icon) : gradeIcon.icon == null);
    }
}
