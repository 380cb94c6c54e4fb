/*
 * An immutable value object assembled by its nested Builder and published through the nested
 * Holder. Builder fields start as empty strings, false or zero, each setter overwrites one field
 * and returns the builder, and build copies every field into a new AppEnv whose getters only read.
 * Holder keeps one instance in a volatile static field, and readers call getAppEnv. That method
 * never returns null, because it substitutes a default-built instance when nothing has been
 * stored.
 */
package com.ss.android.ugc.core.env;

/**
 * The build's identity: app and flavour names, region, numeric app id and the keys of the
 * sign-in and feedback services. The Application builds it in its constructor and stores it in
 * {@link Holder} before any other code reads it.
 */
public final class AppEnv {

    /**
     * Field values come only from the Builder, and there are no setters, so an instance never
     * changes after construction.
     */
    private final String app;
    private final boolean i18n;
    private final String appName;
    /**
     * Numeric app id; it is 0 when the builder never set it.
     */
    private final int appId;
    private final String flavorApp;
    private final String flavorMode;
    private final String feedbackAppKey;
    private final String faceBookAppId;
    private final String qqKey;
    private final String weiboKey;
    private final String googleAppId;
    private final String lineAppId;
    private final String twitterAppId;
    private final String twitterAppSecret;
    /**
     * Stored as an int, unlike most of the other ids, and 0 by default.
     */
    private final int vkAppId;
    private final String vkAppSecret;
    private final String naverAppId;
    private final String naverAppSecret;
    private final String insAppId;
    private final String awemeKey;

    /**
     * Private, so build() is the only way in; it copies the builder's current values, so later
     * setter calls on the same builder do not change this instance.
     */
    private AppEnv(Builder b) {
        app = b.app;
        i18n = b.i18n;
        appName = b.appName;
        appId = b.appId;
        flavorApp = b.flavorApp;
        flavorMode = b.flavorMode;
        feedbackAppKey = b.feedbackAppKey;
        faceBookAppId = b.faceBookAppId;
        qqKey = b.qqKey;
        weiboKey = b.weiboKey;
        googleAppId = b.googleAppId;
        lineAppId = b.lineAppId;
        twitterAppId = b.twitterAppId;
        twitterAppSecret = b.twitterAppSecret;
        vkAppId = b.vkAppId;
        vkAppSecret = b.vkAppSecret;
        naverAppId = b.naverAppId;
        naverAppSecret = b.naverAppSecret;
        insAppId = b.insAppId;
        awemeKey = b.awemeKey;
    }

    /**
     * Each call returns a separate builder with all defaults, so builders are never shared.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getApp() {
        return app;
    }

    public boolean isI18n() {
        return i18n;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppId() {
        return appId;
    }

    public String getFlavorApp() {
        return flavorApp;
    }

    public String getFlavorMode() {
        return flavorMode;
    }

    public String getFeedbackAppKey() {
        return feedbackAppKey;
    }

    public String getFaceBookAppId() {
        return faceBookAppId;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getWeiboKey() {
        return weiboKey;
    }

    public String getGoogleAppId() {
        return googleAppId;
    }

    public String getLineAppId() {
        return lineAppId;
    }

    public String getTwitterAppId() {
        return twitterAppId;
    }

    public String getTwitterAppSecret() {
        return twitterAppSecret;
    }

    public int getVkAppId() {
        return vkAppId;
    }

    public String getVkAppSecret() {
        return vkAppSecret;
    }

    public String getNaverAppId() {
        return naverAppId;
    }

    public String getNaverAppSecret() {
        return naverAppSecret;
    }

    public String getInsAppId() {
        return insAppId;
    }

    public String getAwemeKey() {
        return awemeKey;
    }

    /**
     * Defaults are empty strings rather than null, so getters return null only when a setter was
     * passed null; no setter validates its input.
     */
    public static final class Builder {
        private String app = "";
        private boolean i18n;
        private String appName = "";
        private int appId;
        private String flavorApp = "";
        private String flavorMode = "";
        private String feedbackAppKey = "";
        private String faceBookAppId = "";
        private String qqKey = "";
        private String weiboKey = "";
        private String googleAppId = "";
        private String lineAppId = "";
        private String twitterAppId = "";
        private String twitterAppSecret = "";
        private int vkAppId;
        private String vkAppSecret = "";
        private String naverAppId = "";
        private String naverAppSecret = "";
        private String insAppId = "";
        private String awemeKey = "";

        private Builder() {
        }

        /**
         * Every setter follows this pattern: assign, then return this so calls chain, as in
         * builder().setApp(a).setAppId(7).build().
         */
        public Builder setApp(String app) {
            this.app = app;
            return this;
        }

        public Builder setI18n(boolean i18n) {
            this.i18n = i18n;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setFlavorApp(String flavorApp) {
            this.flavorApp = flavorApp;
            return this;
        }

        public Builder setFlavorMode(String flavorMode) {
            this.flavorMode = flavorMode;
            return this;
        }

        public Builder setFeedbackAppKey(String feedbackAppKey) {
            this.feedbackAppKey = feedbackAppKey;
            return this;
        }

        public Builder setFaceBookAppId(String faceBookAppId) {
            this.faceBookAppId = faceBookAppId;
            return this;
        }

        public Builder setQqKey(String qqKey) {
            this.qqKey = qqKey;
            return this;
        }

        public Builder setWeiboKey(String weiboKey) {
            this.weiboKey = weiboKey;
            return this;
        }

        public Builder setGoogleAppId(String googleAppId) {
            this.googleAppId = googleAppId;
            return this;
        }

        public Builder setLineAppId(String lineAppId) {
            this.lineAppId = lineAppId;
            return this;
        }

        public Builder setTwitterAppId(String twitterAppId) {
            this.twitterAppId = twitterAppId;
            return this;
        }

        public Builder setTwitterAppSecret(String twitterAppSecret) {
            this.twitterAppSecret = twitterAppSecret;
            return this;
        }

        public Builder setVkAppId(int vkAppId) {
            this.vkAppId = vkAppId;
            return this;
        }

        public Builder setVkAppSecret(String vkAppSecret) {
            this.vkAppSecret = vkAppSecret;
            return this;
        }

        public Builder setNaverAppId(String naverAppId) {
            this.naverAppId = naverAppId;
            return this;
        }

        public Builder setNaverAppSecret(String naverAppSecret) {
            this.naverAppSecret = naverAppSecret;
            return this;
        }

        public Builder setInsAppId(String insAppId) {
            this.insAppId = insAppId;
            return this;
        }

        public Builder setAwemeKey(String awemeKey) {
            this.awemeKey = awemeKey;
            return this;
        }

        /**
         * Can be called repeatedly, and each call snapshots the builder into a new AppEnv: build,
         * then setAppId(2), then build again gives two instances with ids 0 and 2 when the id was
         * unset before.
         */
        public AppEnv build() {
            return new AppEnv(this);
        }
    }

    /**
     * Process-wide slot for the current AppEnv; its private constructor means it is used only
     * through its static methods.
     */
    public static final class Holder {

        /**
         * Volatile, so an instance stored by one thread is seen by readers on other threads
         * without extra locking.
         */
        private static volatile AppEnv appEnv;

        private Holder() {
        }

        /**
         * Replaces any earlier instance; passing null makes getAppEnv fall back to a default-built
         * instance again.
         */
        public static void setAppEnv(AppEnv env) {
            appEnv = env;
        }

        /**
         * The stored environment, or an empty one (no region, app id 0) when none was set yet.
         */
        public static AppEnv getAppEnv() {
            // Reads the volatile field once into a local, so the null check and the return use the
            // same value even if another thread calls setAppEnv in between.
            AppEnv env = appEnv;
            if (env == null) {
                // The fallback is not stored, so each call before setAppEnv builds a fresh object,
                // and two such results are not the same reference.
                env = builder().build();
            }
            return env;
        }
    }
}
