// Stand-in for the live-stream SDK's confirm dialog (a platform alert dialog inside).
package com.bytedance.android.livesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {
    private ConfirmDialog() {
    }

    public static class Builder {
        private final Context context;
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int style) {
            this.context = context;
            this.builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public Builder setMessage(int messageRes) {
            builder.setMessage(messageRes);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setButton(int which, int textRes, DialogInterface.OnClickListener listener) {
            if (which == 0) {
                builder.setPositiveButton(textRes, listener);
            } else {
                builder.setNegativeButton(textRes, listener);
            }
            return this;
        }

        public Dialog show() {
            return builder.show();
        }
    }
}
