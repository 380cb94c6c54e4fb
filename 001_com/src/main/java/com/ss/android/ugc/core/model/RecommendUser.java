/*
 * Gson-mapped pair of a User object and a description string, read from the user and description
 * keys. Either field stays null when its key is missing from the JSON.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

public class RecommendUser {
    @SerializedName("user")
    private User user;

    @SerializedName("description")
    private String description;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
