/*
 * Decides whether a new User differs from an old one. A null new user gives false; a missing old
 * user or a changed id gives true. Otherwise the method compares the two objects' Gson JSON texts,
 * so a changed nickname with the same id returns true.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.Gson;

public final class UserUpdateChecker {
    private static final Gson GSON = new Gson();

    private UserUpdateChecker() {
    }

    public static boolean updateIfNeed(User oldUser, User newUser) {
        if (newUser == null) {
            return false;
        }
        if (oldUser == null || oldUser.getId() != newUser.getId()) {
            return true;
        }
        return !GSON.toJson(oldUser).equals(GSON.toJson(newUser));
    }
}
