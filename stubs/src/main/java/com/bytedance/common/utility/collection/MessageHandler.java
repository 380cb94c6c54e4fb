// Stand-in for the common utility library's message handler with a weakly held callback (not served by any registry).
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {
    public interface Callback {
        void handleMsg(Message msg);
    }

    private final WeakReference<Callback> mRef;

    public MessageHandler(Callback callback) {
        mRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback callback = mRef.get();
        if (callback != null && msg != null) {
            callback.handleMsg(msg);
        }
    }
}
