/*
 * Wraps a commander id that Gson reads from the JSON key "id", with equality and hashing based on
 * that id alone.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;

public class CommentFlameCommander {
    @SerializedName("id")
    private long commanderId;

    public long getCommanderId() {
        return this.commanderId;
    }

    public void setCommanderId(long commanderId) {
        this.commanderId = commanderId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return this.commanderId == ((CommentFlameCommander) o).commanderId;
    }

    public int hashCode() {
        // XOR folds the high 32 bits into the low ones before the int cast. For id (1L<<32)|5 the
        // result is 5^1 = 4.
        return (int) (this.commanderId ^ (this.commanderId >>> 32));
    }
}
