package com.ss.android.ugc.core.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * On Android 7.1 a toast whose window token has gone away crashes the app with a
 * BadTokenException thrown from the toast's own handler. The hook wraps that handler so such
 * exceptions are dropped.
 */
public final class ToastHookUtils {

    private ToastHookUtils() {
    }

    public static Toast hookToast(Toast toast) {
        if (toast == null || Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return toast;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            if (tn == null) {
                return toast;
            }
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Object handler = handlerField.get(tn);
            if (handler instanceof Handler && !(handler instanceof SafeHandler)) {
                handlerField.set(tn, new SafeHandler((Handler) handler));
            }
        } catch (Throwable ignored) {
        }
        return toast;
    }

    private static final class SafeHandler extends Handler {
        private final Handler origin;

        SafeHandler(Handler origin) {
            super(origin.getLooper());
            this.origin = origin;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                origin.dispatchMessage(msg);
            } catch (RuntimeException ignored) {
            }
        }
    }
}
