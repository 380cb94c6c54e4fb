/*
 * Mutable holder for one info sticker tab that implements InfoStickerCategory. Each getter has a
 * setter beside it, but the setters are not part of the interface, so code that builds tabs needs
 * this class while code that reads them can use the interface. Nothing is validated, and every
 * field starts as null, 0 or false until it is set.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.model;

/**
 * An info sticker panel tab built from an effect category.
 */
public class StickerCategory implements InfoStickerCategory {
    private String id;
    private String key;
    private String name;
    private String updateTime;
    /**
     * No default is applied, so a tab whose span count is never set reports 0.
     */
    private int spanCount;
    private boolean isNew;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
