/*
 * Gson model for one guide card in the card list response, with plain getters and setters. Each
 * field is filled from the JSON key named in its SerializedName.
 */
package com.ss.android.ugc.live.app.card;

import com.google.gson.annotations.SerializedName;

public class Card2 {
    /**
     * The fields are package-private, so code in this package can set them directly as well as
     * through the setters.
     */
    @SerializedName("button_name") String buttonName;
    @SerializedName("description")
    String description;
    /**
     * A primitive int, so a response without an "id" key leaves it 0 rather than null.
     */
    @SerializedName("id")
    int id;
    @SerializedName("schema_url")
    String schemaUrl;
    @SerializedName("title")
    String title;

    public String getButtonName() {
        return buttonName;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
