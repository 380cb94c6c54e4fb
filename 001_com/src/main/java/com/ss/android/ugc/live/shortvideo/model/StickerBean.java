/*
 * Plain data holder for one sticker: ids, name and texts, three UrlModel links, local zip and
 * unzip paths, a downloaded flag, a parent string and a children list, type, source and material
 * ints, and several raw extra strings. Each getter returns its field as it is, and each setter
 * stores what it is given with no check. So null, empty or contradictory values pass through
 * untouched, and nothing keeps, say, downloaded in step with unzipPath.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.io.Serializable;
import java.util.List;

/**
 * A sticker as the short video screens show it; StickerUtils converts it to and from the effect SDK's Effect.
 */
public class StickerBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape. Adding,
     * removing or retyping a field, or changing a non-private method, makes beans serialized
     * before the change fail to read back with InvalidClassException. The numeric id, realId and
     * effectId are three separate values; nothing here derives one from another, so each must be
     * set on its own.
     */
    private long id;
    private String realId;
    private String effectId;
    private String name;
    private String detail;
    private String md5;
    private UrlModel iconUrl;
    private UrlModel fileUrl;
    private UrlModel picHintUrl;
    /**
     * The list fields hold whatever list object the setter was handed, not a copy, and their
     * getters return that same object. A change made through one reference shows in every holder,
     * and each list is null until set.
     */
    private List<String> descriptions;
    private List<String> tags;
    private String tags_updated_at;
    private String zipPath;
    private String unzipPath;
    private String hint;
    private String pannel;
    private boolean downloaded;
    private String parent;
    private List<String> children;
    private int effectType;
    private int source;
    private String designerId;
    private String enriptId;
    private String schema;
    /**
     * Transient, so Java serialization skips it, and a bean read back from a stream has null here
     * even if it was set before writing. Every other field, the lists and UrlModels included, is
     * written, which needs the lists' runtime classes to be Serializable.
     */
    private transient List<Effect> childEffects;
    private List<String> requirements;
    private List<String> music;
    private String sdkExtra;
    private String extra;
    private boolean defaultChoose;
    /**
     * Starts at -1 while every other int field starts at 0, so code that uses it as an index must
     * check for -1 before reading a list.
     */
    private int selectedChildPos = -1;
    private int materialType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRealId() {
        return realId;
    }

    public void setRealId(String realId) {
        this.realId = realId;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public UrlModel getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(UrlModel iconUrl) {
        this.iconUrl = iconUrl;
    }

    public UrlModel getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(UrlModel fileUrl) {
        this.fileUrl = fileUrl;
    }

    public UrlModel getPicHintUrl() {
        return picHintUrl;
    }

    public void setPicHintUrl(UrlModel picHintUrl) {
        this.picHintUrl = picHintUrl;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTags_updated_at() {
        return tags_updated_at;
    }

    public void setTags_updated_at(String tags_updated_at) {
        this.tags_updated_at = tags_updated_at;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getPannel() {
        return pannel;
    }

    public void setPannel(String pannel) {
        this.pannel = pannel;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getEnriptId() {
        return enriptId;
    }

    public void setEnriptId(String enriptId) {
        this.enriptId = enriptId;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public List<Effect> getChildEffects() {
        return childEffects;
    }

    public void setChildEffects(List<Effect> childEffects) {
        this.childEffects = childEffects;
    }

    public List<String> getRequirements() {
        return requirements;
    }

    public void setRequirements(List<String> requirements) {
        this.requirements = requirements;
    }

    public List<String> getMusic() {
        return music;
    }

    public void setMusic(List<String> music) {
        this.music = music;
    }

    public String getSdkExtra() {
        return sdkExtra;
    }

    public void setSdkExtra(String sdkExtra) {
        this.sdkExtra = sdkExtra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isDefaultChoose() {
        return defaultChoose;
    }

    public void setDefaultChoose(boolean defaultChoose) {
        this.defaultChoose = defaultChoose;
    }

    public int getSelectedChildPos() {
        return selectedChildPos;
    }

    /**
     * Stores any int with no range check against children or childEffects, so a stale position can
     * outlive a change to those lists.
     */
    public void setSelectedChildPos(int selectedChildPos) {
        this.selectedChildPos = selectedChildPos;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }
}
