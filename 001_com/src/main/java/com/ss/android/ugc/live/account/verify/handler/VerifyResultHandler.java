/*
 * Bridges an identification request to a VerifyResultListener. syncWeibo asks
 * IdentifyDialogHelper.identify to report back through a WeakHandler with message code 1, and
 * handleMsg turns that message into a listener callback. A VerifyInfo payload reports success and
 * also writes the verified flag and reason into the current user through the user manager. An
 * Exception payload reports failure. onDestroy removes pending messages and callbacks so none are
 * handled after the owner is gone.
 */
package com.ss.android.ugc.live.account.verify.handler;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.account.config.VerifyInfo;
import com.ss.android.ugc.live.account.verify.listener.VerifyResultListener;
import com.ss.android.ugc.live.account.verify.ui.IdentifyDialogHelper;

public class VerifyResultHandler implements WeakHandler.IHandler {

    private VerifyResultListener listener;

    private WeakHandler handler = new WeakHandler(this);

    public VerifyResultHandler(VerifyResultListener listener) {
        this.listener = listener;
    }

    public void syncWeibo() {
        IdentifyDialogHelper.identify(handler, 1);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 1:
                // Other payload types, including null, match neither branch and are ignored; the
                // user record is updated even when no listener is set.
                if (msg.obj != null && msg.obj instanceof VerifyInfo) {
                    VerifyInfo info = (VerifyInfo) msg.obj;
                    if (listener != null) {
                        listener.onIdentifySuccess(info.isVerified());
                    }

                    GraphProvider
                            .combinationGraph()
                            .provideIUserManager()
                            .update()
                            .setVerified(info.isVerified())
                            .setVerifiedReason(info.getVerifiedReason())
                            .applyUpdate(null);
                } else if (msg.obj instanceof Exception) {
                    if (listener != null) {
                        listener.onIdentifyFailed((Exception) msg.obj);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onDestroy(){
        if (null != handler){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
