/*
 * Wraps a user response: Gson puts the data object into a User and the extra object into the
 * nested Extra. Extra has getters only, so its values come solely from deserialization, where Gson
 * sets the fields by reflection.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;

public class UserModel {
    @SerializedName("data")
    private User user;

    @SerializedName("extra")
    private Extra extra;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public static class Extra {
        @SerializedName("now")
        private long nowTime;
        @SerializedName("sync_to_other_platform_refresh_count")
        private int syncToOtherPlatformRefreshCount;

        public long getNowTime() {
            return nowTime;
        }

        public int getSyncToOtherPlatformRefreshCount() {
            return syncToOtherPlatformRefreshCount;
        }
    }
}
