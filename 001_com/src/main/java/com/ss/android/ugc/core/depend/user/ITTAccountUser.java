/*
 * Read-only view of a linked account user. It holds the app id, current and old user ids with
 * their sec ids, profile fields, grant state, the opposite user and the connect list.
 */
package com.ss.android.ugc.core.depend.user;

import com.ss.android.ugc.core.model.account.SwitchUser;

import java.util.List;

public interface ITTAccountUser {
    int getAppId();

    long getUserId();

    String getSecUserId();

    long getOldUserId();

    String getOldSecUserId();

    String getAvatarUrl();

    String getScreenName();

    boolean isNewUser();

    boolean isRelationGrant();

    SwitchUser getOppositeUser();

    int getAccountSource();

    String getMobile();

    boolean checkInfo();

    List<String> getConnectList();
}
