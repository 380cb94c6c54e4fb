/*
 * Holds one guide entry for the profile page as a Gson-mapped bean: each field is bound to a JSON
 * key by @SerializedName, and plain getters and setters read and write it. The static isValid
 * decides whether an entry is complete enough to use. Gson calls a no-argument constructor when
 * one exists, so the defaults set there survive for any key the JSON omits, while keys present in
 * the JSON overwrite them.
 */
package com.ss.android.ugc.live.profile.myprofile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class MineGuideConfig {

    @SerializedName("guide_type")
    int guideType;
    /**
     * Defaults to -1 rather than 0, so an entry whose JSON has no id keeps -1.
     */
    @SerializedName("id")
    long id = -1;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("schema_url")
    String schemaUrl;
    @SerializedName("button_name")
    String buttonName;
    @SerializedName("red_dot")
    boolean redDot;
    @SerializedName("enable_close")
    boolean enableClose;

    public String getButtonName() {
        return buttonName;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return guideType;
    }

    public boolean isEnableClose() {
        return enableClose;
    }

    public boolean isRedDot() {
        return redDot;
    }

    /**
     * Outside the i18n build, title, description and button name all get the same string resource
     * and the schema URL gets a fixed invite scheme, so a default instance already carries text.
     * In the i18n build the four strings stay null, and isValid returns false until JSON or the
     * setters fill them.
     */
    public MineGuideConfig() {
        if (!AppConfig2.IS_I18N) {
            title = ResourceUtils.getString(R.string.jl0);
            description = ResourceUtils.getString(R.string.jl0);
            schemaUrl = "snssdk1112://invite";
            buttonName = ResourceUtils.getString(R.string.jl0);
        }
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnableClose(boolean enableClose) {
        this.enableClose = enableClose;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.guideType = type;
    }

    /**
     * Null-safe. Returns true only when title, description, button name and schema URL are all
     * non-empty, with TextUtils.isEmpty treating null and "" alike. Type, id and the two flags are
     * not checked, so an entry whose id is still -1 can pass.
     */
    public static boolean isValid(MineGuideConfig mineGuideConfig) {
        return (mineGuideConfig != null
            && !TextUtils.isEmpty(mineGuideConfig.getTitle())
            && !TextUtils.isEmpty(mineGuideConfig.getDescription())
            && !TextUtils.isEmpty(mineGuideConfig.getButtonName())
            && !TextUtils.isEmpty(mineGuideConfig.getSchemaUrl()));
    }
}
