/*
 * build() makes the task, copies the shared settings through build(task), then adds the file path
 * and poster; a poster never set stays 0.
 */
package com.ss.android.ugc.imageupload;

/**
 * Uploads one video file; poster is the time in seconds of the frame used as the cover.
 */
public class UploadVideoTask extends UploadTask {
    private String filePath;
    private float poster;

    public String getFilePath() {
        return filePath;
    }

    public float getPoster() {
        return poster;
    }

    /**
     * The inherited setters return UploadTask.Builder, so chain filePath and poster before auth or
     * the other shared setters.
     */
    public static class Builder extends UploadTask.Builder {
        private String filePath;
        private float poster;

        @Override
        public UploadVideoTask build() {
            UploadVideoTask task = new UploadVideoTask();
            build(task);
            task.filePath = filePath;
            task.poster = poster;
            return task;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder poster(float poster) {
            this.poster = poster;
            return this;
        }
    }
}
