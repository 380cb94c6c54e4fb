package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.core.model.user.api.IUser;

/**
 * Whether a user's private account hides content from the current user (see UserRelationUtils).
 */
public class PrivacyUtils {

    private PrivacyUtils() {
    }

    /**
     * Private to everyone but the user themselves.
     */
    public static boolean isPrivate2All(IUser user) {
        return UserRelationUtils.isPrivate2All(user);
    }

    /**
     * Private to the current user, who neither is the user nor follows them.
     */
    public static boolean isPrivate2Me(IUser user) {
        return UserRelationUtils.isPrivate2Me(user);
    }
}
