/*
 * Holds a user's display name, avatar and login flag, filled by the constructor or the setters.
 */
package com.ss.android.account.model;

import android.text.TextUtils;

public class AccountInfo2 {
    private String userName;
    private String userAvatar;
    private boolean login;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * A logged-out account always counts as valid; a logged-in one needs both name and avatar
     * non-empty, and TextUtils.isEmpty treats null and empty strings alike, so login true with a
     * null avatar gives false.
     */
    public boolean isValid() {
        boolean isValid = true;
        if (login) {
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userAvatar)) {
                isValid = false;
            }
        }
        return isValid;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public AccountInfo2(String userName, String userAvatar, boolean login) {
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.login = login;
    }


}
