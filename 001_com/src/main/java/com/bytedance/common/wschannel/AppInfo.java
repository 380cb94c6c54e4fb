/*
 * Holds a fixed set of app identifiers (fpid, aid, appkey, appVersion) and a Builder that checks
 * them before making an AppInfo. The Builder tests fpid, then aid, then appkey, and throws
 * NullPointerException on the first that fails; appVersion is never checked.
 */
package com.bytedance.common.wschannel;

import com.bytedance.common.utility.StringUtils;

public class AppInfo {
    final int fpid;
    final int aid;
    final String appkey;
    final int appVersion;

    /**
     * Copies all four fields, and the appkey reference is shared.
     */
    public AppInfo(AppInfo appInfo) {
        this.fpid = appInfo.fpid;
        this.aid = appInfo.aid;
        this.appkey = appInfo.appkey;
        this.appVersion = appInfo.appVersion;
    }

    /**
     * Note the argument order: appVersion comes before appkey.
     */
    public AppInfo(int fpid, int aid, int appVersion, String appkey) {
        this.fpid = fpid;
        this.aid = aid;
        this.appkey = appkey;
        this.appVersion = appVersion;
    }

    public static class Builder {
        /**
         * Unset ints stay 0, so builder() fails unless setFPID and setAid get positive values.
         */
        private int aid;
        private int appVersion;
        private String appkey;
        private int fpid;

        public static Builder create() {
            return new Builder();
        }

        /**
         * Only the first failing check is reported: with fpid 0 and aid 0, the message is "fpid <=
         * 0".
         */
        public AppInfo builder() {
            if (this.fpid <= 0) {
                throw new NullPointerException("fpid <= 0");
            } else if (this.aid <= 0) {
                throw new NullPointerException("aid <= 0");
            } else if (!StringUtils.isEmpty(this.appkey)) {
                return new AppInfo(this.fpid, this.aid, this.appVersion, this.appkey);
            } else {
                throw new NullPointerException("appkey is null");
            }
        }

        public Builder setFPID(int fpid) {
            this.fpid = fpid;
            return this;
        }

        public Builder setAid(int aid) {
            this.aid = aid;
            return this;
        }

        public Builder setAppKey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder setAppVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }
    }
}
