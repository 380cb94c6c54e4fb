/*
 * An upload task that adds one or more image file paths and an encryption flag to the base task
 * fields, built through its nested Builder.
 */
package com.ss.android.ugc.imageupload;

public class UploadImageTask extends UploadTask {

    // 图片文件全路径
    public String[] mFilePath;
    /**
     * When set, UploadService builds the image uploader with a different constructor argument and
     * sets the process action "encryption".
     */
    public boolean encryption;

    public String[] getFilePath() {
        return mFilePath;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public static class Builder extends UploadTask.Builder {

        private String[] mFilePath;
        private boolean encryption;

        @Override
        public UploadImageTask build() {
            UploadImageTask task = new UploadImageTask();
            // The inherited build(task) fills the base task fields first, and then the
            // image-specific fields are copied on top.
            build(task);
            task.mFilePath = mFilePath;
            task.encryption = encryption;
            return task;
        }

        public Builder filePath(String[] filePath) {
            mFilePath = filePath;
            return this;
        }

        public Builder setEncryption(boolean encryption) {
            this.encryption = encryption;
            return this;
        }

        /**
         * A single path is wrapped in a one-element array, which replaces any array set earlier on
         * this builder.
         */
        public Builder filePath(String filePath) {
            mFilePath = new String[1];
            mFilePath[0] = filePath;
            return this;
        }

    }
}
