/*
 * Data holder for one effect: platform fields plus local state. It holds file and icon addresses
 * as UrlModel, ids, type and designer fields, child ids and nested child effects, tags with their
 * update time, and the zip and unzip paths on this device. It is written to and read from a Parcel
 * field by field, and nested child effects go through the same CREATOR recursively. Getters return
 * the stored objects themselves, so callers can change the lists they are handed. The
 * is_downloaded flag is only stored and parcelled; the manager's download check looks at the unzip
 * dir instead.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.effectmanager.common.model.UrlModel;

import java.io.Serializable;
import java.util.List;

/**
 * One effect (sticker, filter, MV template ...) as the effect platform lists it. zipPath and unzipPath
 * are where its package is downloaded and unpacked on this device; it passes between screens as a
 * Parcelable and is saved inside Serializable models.
 */
public class Effect implements Parcelable, Serializable {
    /**
     * Java serialization also writes the UrlModel fields and the child effects, so those types
     * must stay Serializable.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String hint;
    private UrlModel file_url;
    private UrlModel icon_url;
    private UrlModel hint_icon;
    /**
     * id and effect_id are separate fields, each with its own getter and setter; nothing here
     * keeps them in step.
     */
    private String id;
    private String effect_id;
    private List<String> types;
    /**
     * children holds ids while child_effects holds full objects; they are set independently and
     * never checked against each other.
     */
    private List<String> children;
    private List<Effect> child_effects;
    /**
     * Stored as parent but exposed as getParentId and setParentId.
     */
    private String parent;
    private int source;
    private int effect_type;
    private String designer_id;
    private String designer_encrypted_id;
    private String schema;
    /**
     * The local paths also travel in the parcel, so a receiver sees where the package was put on
     * this device.
     */
    private String zipPath;
    private String unzipPath;
    private List<String> tags;
    /**
     * Kept as a string; nothing here parses or compares it.
     */
    private String tags_updated_at;
    private List<String> requirements;
    private List<String> music;
    private String panel;
    private String extra;
    private String sdk_extra;
    private boolean is_downloaded;

    public Effect() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in only one of the two methods shifts every later read. Nulls survive the
     * trip: string lists and the child list written as null come back null, and so does a null
     * UrlModel.
     */
    protected Effect(Parcel in) {
        name = in.readString();
        hint = in.readString();
        file_url = in.readParcelable(UrlModel.class.getClassLoader());
        icon_url = in.readParcelable(UrlModel.class.getClassLoader());
        hint_icon = in.readParcelable(UrlModel.class.getClassLoader());
        id = in.readString();
        effect_id = in.readString();
        types = in.createStringArrayList();
        children = in.createStringArrayList();
        // Uses this class's CREATOR, so nested children are rebuilt with this same constructor, to
        // any depth.
        child_effects = in.createTypedArrayList(CREATOR);
        parent = in.readString();
        source = in.readInt();
        effect_type = in.readInt();
        designer_id = in.readString();
        designer_encrypted_id = in.readString();
        schema = in.readString();
        zipPath = in.readString();
        unzipPath = in.readString();
        tags = in.createStringArrayList();
        tags_updated_at = in.readString();
        requirements = in.createStringArrayList();
        music = in.createStringArrayList();
        panel = in.readString();
        extra = in.readString();
        sdk_extra = in.readString();
        // The boolean travels as one byte, and any nonzero value reads back as true.
        is_downloaded = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public UrlModel getFileUrl() {
        return file_url;
    }

    public void setFileUrl(UrlModel file_url) {
        this.file_url = file_url;
    }

    public UrlModel getIconUrl() {
        return icon_url;
    }

    public void setIconUrl(UrlModel icon_url) {
        this.icon_url = icon_url;
    }

    public UrlModel getHintIcon() {
        return hint_icon;
    }

    public void setHintIcon(UrlModel hint_icon) {
        this.hint_icon = hint_icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEffectId() {
        return effect_id;
    }

    public void setEffectId(String effect_id) {
        this.effect_id = effect_id;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public List<Effect> getChildEffects() {
        return child_effects;
    }

    public void setChildEffects(List<Effect> child_effects) {
        this.child_effects = child_effects;
    }

    public String getParentId() {
        return parent;
    }

    public void setParentId(String parent) {
        this.parent = parent;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getEffectType() {
        return effect_type;
    }

    public void setEffectType(int effect_type) {
        this.effect_type = effect_type;
    }

    public String getDesignerId() {
        return designer_id;
    }

    public void setDesignerId(String designer_id) {
        this.designer_id = designer_id;
    }

    public String getDesignerEncryptedId() {
        return designer_encrypted_id;
    }

    public void setDesignerEncryptedId(String designer_encrypted_id) {
        this.designer_encrypted_id = designer_encrypted_id;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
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

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTagsUpdatedAt() {
        return tags_updated_at;
    }

    public void setTagsUpdatedAt(String tags_updated_at) {
        this.tags_updated_at = tags_updated_at;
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

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSdkExtra() {
        return sdk_extra;
    }

    public void setSdkExtra(String sdk_extra) {
        this.sdk_extra = sdk_extra;
    }

    /**
     * Returns the stored flag only; it does not check zipPath or unzipPath on disk.
     */
    public boolean isDownloaded() {
        return is_downloaded;
    }

    public void setDownloaded(boolean is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(hint);
        // writeParcelable also stores the class name, which readParcelable uses together with
        // UrlModel's class loader to rebuild the object.
        dest.writeParcelable(file_url, flags);
        dest.writeParcelable(icon_url, flags);
        dest.writeParcelable(hint_icon, flags);
        dest.writeString(id);
        dest.writeString(effect_id);
        dest.writeStringList(types);
        dest.writeStringList(children);
        // writeTypedList calls each child's writeToParcel, matching createTypedArrayList on the
        // read side.
        dest.writeTypedList(child_effects);
        dest.writeString(parent);
        dest.writeInt(source);
        dest.writeInt(effect_type);
        dest.writeString(designer_id);
        dest.writeString(designer_encrypted_id);
        dest.writeString(schema);
        dest.writeString(zipPath);
        dest.writeString(unzipPath);
        dest.writeStringList(tags);
        dest.writeString(tags_updated_at);
        dest.writeStringList(requirements);
        dest.writeStringList(music);
        dest.writeString(panel);
        dest.writeString(extra);
        dest.writeString(sdk_extra);
        // Written as 1 or 0 to match the byte read in the constructor.
        dest.writeByte((byte) (is_downloaded ? 1 : 0));
    }

    /**
     * Used by the parcel constructor for child_effects and by Android to rebuild Effect objects
     * and arrays.
     */
    public static final Creator<Effect> CREATOR = new Creator<Effect>() {
        @Override
        public Effect createFromParcel(Parcel in) {
            return new Effect(in);
        }

        @Override
        public Effect[] newArray(int size) {
            return new Effect[size];
        }
    };
}
