// Stand-in for the agile logger's configuration (not served by any registry).
package com.ss.android.agilelogger;

import android.content.Context;

public class ALogConfig {
    private final Context context;

    private ALogConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public String getLogDirPath() {
        return context == null ? null : new java.io.File(context.getFilesDir(), "alog").getAbsolutePath();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ALogConfig build() {
            return new ALogConfig(this);
        }
    }
}
