package com.ss.android.ugc.imageupload;

/**
 * Uploads zip files (for example feedback logs) through the image uploader's file channel; the
 * service picks the uploader by this type.
 */
public class UploadZipTask extends UploadImageTask {

    public static class Builder extends UploadImageTask.Builder {
        private String[] filePath;

        @Override
        public Builder filePath(String[] filePath) {
            super.filePath(filePath);
            this.filePath = filePath;
            return this;
        }

        @Override
        public UploadZipTask build() {
            UploadZipTask task = new UploadZipTask();
            build(task);
            task.mFilePath = filePath;
            return task;
        }
    }
}
