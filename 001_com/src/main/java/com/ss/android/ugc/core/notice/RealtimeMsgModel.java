/*
 * Holds one real-time message for the websocket message interface: its priority, category type,
 * display-scene string and a nested category block. Each field carries matching Gson and fastjson
 * name annotations, so either library maps the same snake_case JSON keys onto it.
 */
package com.ss.android.ugc.core.notice;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.websocket.MessageType;

/**
 * getMessageType returns the same constant for every instance, whatever the field values.
 */
public class RealtimeMsgModel implements IWSMessage {
    /**
     * An int, so a message without a priority key reads as 0.
     */
    @SerializedName("priority")
    @JSONField(name = "priority")
    private int priority;
    @SerializedName("category_type")
    @JSONField(name = "category_type")
    private String categoryType;
    /**
     * Kept as the raw string from the payload; nothing here parses it into scenes.
     */
    @SerializedName("can_appearance_scene")
    @JSONField(name = "can_appearance_scene")
    private String canAppearanceScene;
    /**
     * Null when the payload has no category object, and getCategory then returns null.
     */
    @SerializedName("category")
    @JSONField(name = "category")
    private CategoryInfo category;

    public String getCanAppearanceScene() {
        return this.canAppearanceScene;
    }

    public CategoryInfo getCategory() {
        return this.category;
    }

    public String getCategoryType() {
        return this.categoryType;
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.VIGO_REALTIME_MSG;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setCanAppearanceScene(String canAppearanceScene) {
        this.canAppearanceScene = canAppearanceScene;
    }

    public void setCategory(CategoryInfo category) {
        this.category = category;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Display details for the message's category. When their keys are absent, scene reads as 0 and
     * living as false, while the string and icon fields stay null.
     */
    public static class CategoryInfo {
        @SerializedName("scene")
        @JSONField(name = "scene")
        private int scene;
        @SerializedName("icon")
        @JSONField(name = "icon")
        private ImageModel icon;
        @SerializedName("description")
        @JSONField(name = "description")
        private String description;
        @SerializedName("title")
        @JSONField(name = "title")
        private String title;
        /**
         * Stored as given; no format check is applied here.
         */
        @SerializedName("url")
        @JSONField(name = "url")
        private String url;
        @SerializedName("living")
        @JSONField(name = "living")
        private boolean living;

        public String getDescription() {
            return this.description;
        }

        public ImageModel getIcon() {
            return this.icon;
        }

        public int getScene() {
            return this.scene;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public boolean isLiving() {
            return this.living;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon(ImageModel icon) {
            this.icon = icon;
        }

        public void setLiving(boolean living) {
            this.living = living;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
