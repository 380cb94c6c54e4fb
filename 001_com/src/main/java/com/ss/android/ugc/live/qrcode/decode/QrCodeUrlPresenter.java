/*
 * Loads the user's QR code data in the background and delivers it to an IMyQrcodeView through the
 * handler. getQrcodeUrl submits QrCodeApi.getQrcodeUrl to TaskManager with message code 100.
 * handleMsg turns that message into a success or failure callback.
 */
package com.ss.android.ugc.live.qrcode.decode;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.qrcode.api.QrCodeApi;
import com.ss.android.ugc.live.qrcode.api.QrCodeUrlModel;
import com.ss.android.ugc.live.qrcode.view.IMyQrcodeView;

import java.util.concurrent.Callable;

public class QrCodeUrlPresenter implements WeakHandler.IHandler {

    private Handler handler;
    private IMyQrcodeView view;

    public void getQrcodeUrl() {
        // The 100 passed here must match the what value checked in handleMsg. The result or the
        // thrown exception arrives as msg.obj.
        TaskManager.inst().commit(handler, new Callable() {
            @Override
            public Object call() throws Exception {
                return QrCodeApi.getQrcodeUrl();
            }
        }, 100);
    }

    public QrCodeUrlPresenter(IMyQrcodeView view) {
        this.view = view;
        // The handler is created in the constructor, so getQrcodeUrl can be called right after
        // construction.
        this.handler = new WeakHandler(this);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 100) {
            // Any other msg.obj, including null, is cast to QrCodeUrlModel and reported as
            // success.
            if (msg.obj instanceof Exception) {
                view.onGetQrcodeUrlFailed((Exception) msg.obj);
            } else {
                view.onGetQrcodeUrlSuccess((QrCodeUrlModel) msg.obj);
            }
        }
    }
}
