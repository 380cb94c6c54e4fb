package com.ss.android.ugc.core.crash;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

/**
 * Takes over the main looper so that a few known system crashes thrown out of a message are
 * swallowed instead of killing the process. The loop is re-entered after each swallowed crash;
 * anything else is rethrown unchanged. Each bit of the interceptor config switches one
 * interceptor on (255 enables all).
 */
public final class LooperTakeOverManager {

    // Bit 0: a window was added with a token that is no longer valid (finished activity).
    public static final int INTERCEPT_BAD_TOKEN = 1;
    // Bit 1: the system server died under a binder call (DeadObjectException / DeadSystemException).
    public static final int INTERCEPT_DEAD_SYSTEM = 1 << 1;
    // Bit 2: a view was removed or updated after its window had been detached.
    public static final int INTERCEPT_VIEW_NOT_ATTACHED = 1 << 2;
    // Bit 3: a remote service exception about a bad notification or a late foreground start.
    public static final int INTERCEPT_REMOTE_SERVICE = 1 << 3;

    private static volatile boolean takenOver;

    private LooperTakeOverManager() {
    }

    public static void takeOverLooper(Context context, final int interceptorConfig) {
        if (takenOver || interceptorConfig == 0) {
            return;
        }
        takenOver = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                        // loop() only returns when the main looper quits.
                        return;
                    } catch (Throwable throwable) {
                        if (!shouldIntercept(throwable, interceptorConfig)) {
                            throw throwable;
                        }
                    }
                }
            }
        });
    }

    static boolean shouldIntercept(Throwable throwable, int config) {
        Throwable current = throwable;
        // Walk the cause chain a few levels; system code often wraps the real exception.
        for (int depth = 0; current != null && depth < 5; depth++, current = current.getCause()) {
            String name = current.getClass().getName();
            String message = String.valueOf(current.getMessage());
            if ((config & INTERCEPT_BAD_TOKEN) != 0 && current instanceof WindowManager.BadTokenException) {
                return true;
            }
            if ((config & INTERCEPT_DEAD_SYSTEM) != 0 && (current instanceof DeadObjectException
                    || "android.os.DeadSystemException".equals(name))) {
                return true;
            }
            if ((config & INTERCEPT_VIEW_NOT_ATTACHED) != 0 && current instanceof IllegalArgumentException
                    && message.contains("not attached to window manager")) {
                return true;
            }
            if ((config & INTERCEPT_REMOTE_SERVICE) != 0 && "android.app.RemoteServiceException".equals(name)
                    && (message.contains("Bad notification") || message.contains("startForeground"))) {
                return true;
            }
        }
        return false;
    }
}
