/*
 * List entry for one user in the circle member list, carrying the User and a separate int
 * userType. Its base type is always 0, so getType tells user entries apart from others while
 * getUserType carries the user's own category.
 */
package com.ss.android.ugc.live.community.commumembers.model;

import com.ss.android.ugc.core.model.user.User;

public class UserMemberItem extends com.ss.android.ugc.live.community.commumembers.model.MemberItem {

    private User user;
    private int userType;

    public com.ss.android.ugc.core.model.user.User getUser() {
        return user;
    }

    public int getUserType() {
        return userType;
    }

    public UserMemberItem(User user, int userType) {
        // The base type is hard-wired to 0 regardless of userType, so both values must be read
        // separately.
        super(0);
        this.user = user;
        this.userType = userType;
    }
}
