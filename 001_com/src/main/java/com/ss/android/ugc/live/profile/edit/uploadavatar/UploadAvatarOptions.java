/*
 * Carries avatar upload settings: url, loading text, crop and compress flags, whether the dialog
 * cancels on outside touch, and an aspect ratio pair. The fields are set once in the constructor
 * and have no setters, so they are only read afterwards. Builder gives defaults of true for
 * canceledOnTouchOutside and 1 for both ratio parts, leaving the rest null or false.
 */
package com.ss.android.ugc.live.profile.edit.uploadavatar;

public class UploadAvatarOptions {
    private String url;
    private String loadingText;
    private boolean enableCrop;
    private boolean canceledOnTouchOutside;
    private boolean compress;
    /**
     * Paired with aspectRatioY; both are stored without checks, so zero or negative values pass
     * through.
     */
    private int aspectRatioX;
    private int aspectRatioY;

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public boolean isCompress() {
        return compress;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    /**
     * Takes every field by position; callers that skip Builder get none of its defaults.
     */
    public UploadAvatarOptions(String url, String loadingText, boolean enableCrop, boolean canceledOnTouchOutside, boolean compress, int aspectRatioX, int aspectRatioY) {
        this.url = url;
        this.loadingText = loadingText;
        this.enableCrop = enableCrop;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.compress = compress;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public static class Builder {

        private String url;
        private String loadingText;
        private boolean enableCrop;
        /**
         * Defaults to true, so built options allow outside-touch cancel unless turned off.
         */
        private boolean canceledOnTouchOutside = true;
        private boolean compress;
        /**
         * Defaults of 1 and 1 give a square ratio when setAspectRatio is never called.
         */
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;

        /**
         * Each call makes a new options object from the current builder values, so one builder can
         * produce several.
         */
        public UploadAvatarOptions build() {
            return new UploadAvatarOptions(url, loadingText, enableCrop, canceledOnTouchOutside, compress, aspectRatioX, aspectRatioY);
        }

        /**
         * Each setter returns this so calls can be chained before build().
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
        /**
         * Sets both parts in one call, e.g. setAspectRatio(3, 4) stores 3 as X and 4 as Y.
         */
        public Builder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }
    }
}
