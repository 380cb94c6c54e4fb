/*
 * Holds UserStatus, the login state shared by the tracking services. isLogin treats LOGIN and
 * GUEST_LOGIN as logged in, and preType is "login" only for GUEST_LOGIN.
 */
package com.ss.android.ugc.live.detail.moc.guest;

public interface BaseGuestMocService {

    enum UserStatus {
        LOGIN(""),
        GUEST(""),
        GUEST_LOGIN("login");

        private String preType;

        UserStatus(String preType) {
            this.preType = preType;
        }

        public String preType() {
            return preType;
        }

        public boolean isLogin() {
            return this == LOGIN || this == GUEST_LOGIN;
        }
    }
}
