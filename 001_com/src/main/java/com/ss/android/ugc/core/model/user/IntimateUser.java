/*
 * Gson-mapped pair that holds a User from the "user" key and the "has_new" flag. Callers can
 * change either value after parsing through the setters.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;

public class IntimateUser {
    @SerializedName("user")
    private User user;
    @SerializedName("has_new")
    private boolean hasNew;

    public User getUser() {
        return user;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
