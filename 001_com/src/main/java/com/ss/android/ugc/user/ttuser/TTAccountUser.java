/*
 * Holds one account record that Gson fills from JSON using the field keys below, and exposes it
 * through ITTAccountUser getters. Integer flags become booleans by comparing with 1, so a missing
 * key (0) reads as false. checkInfo checks that both the current and old id pairs are usable.
 * getConnectList reduces the nested connect entries to their platform strings.
 */
package com.ss.android.ugc.user.ttuser;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.ITTAccountUser;
import com.ss.android.ugc.core.model.account.SwitchUser;

import java.util.ArrayList;
import java.util.List;

public class TTAccountUser implements ITTAccountUser {
    @SerializedName("app_id") int appId;
    @SerializedName("user_id") long uid;
    @SerializedName("sec_user_id") String sid;
    @SerializedName("old_user_id") long oldUid;
    @SerializedName("sec_old_user_id") String oldSid;
    @SerializedName("avatar_url") String avatarUrl;
    @SerializedName("screen_name") String screenName;
    @SerializedName("new_user") int newUser;
    @SerializedName("mobile") String mobile;
    @SerializedName("connects") List<ConnectPlatform> connectList;
    /**
     * Only the value 1 makes isRelationGrant true; 0, a missing key or any other number gives
     * false.
     */
    @SerializedName("vcd_relation") int vcdRalation;
    @SerializedName("authorized_opposite_user") SwitchUser oppositeUser;

    @Override public int getAppId() {
        return appId;
    }

    @Override public long getUserId() {
        return uid;
    }

    @Override public String getSecUserId() {
        return sid;
    }

    @Override public long getOldUserId() {
        return oldUid;
    }

    @Override public String getOldSecUserId() {
        return oldSid;
    }

    @Override public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override public String getScreenName() {
        return screenName;
    }

    @Override public boolean isNewUser() {
        return newUser == 1;
    }
    @Override public boolean isRelationGrant(){
        return vcdRalation == 1;
    }

    @Override public SwitchUser getOppositeUser() {
        return oppositeUser;
    }

    @Override public int getAccountSource() {
        // 0: no app id returned, 1: this app's id, 2: another app's id
        if (appId == 0) {
            return 0;
        } else {
            return appId == AppConfig2.AID ? 1 : 2;
        }
    }

    @Override public String getMobile() {
        return mobile;
    }

    @Override public boolean checkInfo() {
        // All four values must be present: a zero or negative id, or a null or empty sec id, fails
        // the check. For example, uid 5 with oldUid 0 returns false even when both sec ids are
        // set.
        if (uid <= 0 || oldUid <= 0 || TextUtils.isEmpty(sid) || TextUtils.isEmpty(oldSid)) {
            return false;
        } else {
            return true;
        }
    }

    @Override public List<String> getConnectList() {
        // A new list is built on each call, so callers may change it freely. It is empty, never
        // null, when connects was absent or empty.
        List<String> connectPlatFormList = new ArrayList<>();
        if (Lists.notEmpty(connectList)) {
            for (ConnectPlatform param : connectList) {
                connectPlatFormList.add(param.platform);
            }
        }
        return connectPlatFormList;
    }

    @Override public String toString() {
        // Only the two id pairs are printed, such as "[12, ab, 34, cd]"; a sec id that was never
        // set prints as "null".
        String str = "[" + getUserId() + ", " + getSecUserId() + ", " + getOldUserId() + ", " + getOldSecUserId() + "]";
        return str;
    }
}
