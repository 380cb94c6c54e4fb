/*
 * Declares enableStatus, which returns a Status, and enable, which answers for an int enterFrom
 * code, plus the Status enum whose enterDisable flag starts true for both CLIENT constants and
 * false for SERVER.
 */
package com.ss.android.ugc.live.main.godetail.enable;

public interface IEnableDraw {
    Status enableStatus();

    boolean enable(int enterFrom);

    enum Status {
        CLIENT_NEW_USER(true),
        CLIENT_OLD_USER(true),
        SERVER(false);

        private boolean enterDisable;

        public boolean isEnterDisable() {
            return enterDisable;
        }

        /**
         * This mutates the enum constant itself, so the new flag is seen by every user of that
         * constant for the rest of the process; it returns this for chaining.
         */
        public Status setEnterDisable(boolean enterDisable) {
            this.enterDisable = enterDisable;
            return this;
        }

        Status(boolean enterDisable) {
            this.enterDisable = enterDisable;
        }
    }
}
