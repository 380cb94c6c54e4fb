/*
 * Bound service that answers Messenger requests with crash-fix settings. onBind logs the current
 * process name and returns the binder of a Messenger backed by MessageHandler. Each incoming
 * message that has a replyTo gets a reply with the same what code. For 222, arg1 carries
 * CrashFixTask.getFixCrashConfig; for 333, it carries getInterceptorConfig. Any other code comes
 * back with arg1 left at 0.
 */
package com.ss.android.ugc.live.multiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.live.app.initialization.tasks.CrashFixTask;
import com.ss.android.ugc.live.basegraph.BaseGraphHolder;

public class CrashFixMessengerService extends Service {
    private Handler handler;
    private Messenger messenger;

    public CrashFixMessengerService() {
        // Created in the constructor, so the Handler uses the looper of the thread constructing
        // the service, which for Android services is the main thread.
        handler = new MessageHandler();
        messenger = new Messenger(handler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        ALog.d("CrashFixTag", "CrashFixMessengerService onBind");
        ALog.d("CrashFixTag", "process name is " + com.bytedance.apm.a.c.b.getCurProcessName(BaseGraphHolder.depends().context()));
        return messenger.getBinder();
    }

    public static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Messenger replyTo = msg.replyTo;
            // Messages without a reply Messenger are dropped silently, since there is nowhere to
            // send an answer.
            if (replyTo != null) {
                ALog.d("CrashFixTag", "CrashFixMessengerService received message " + msg.what);
                // Message.obtain returns a cleared message, so arg1 stays 0 for codes the switch
                // does not handle.
                Message reply = Message.obtain(this, msg.what);
                switch (msg.what) {
                    case 222:
                        reply.arg1 = CrashFixTask.getFixCrashConfig();
                        break;
                    case 333:
                        reply.arg1 = CrashFixTask.getInterceptorConfig();
                        break;
                }
                try {
                    replyTo.send(reply);
                    ALog.d("CrashFixTag", "reply message sent");
                } catch (RemoteException e) {
                    ALog.e("CrashFixTag", e.toString());
                }
            }
        }
    }
}
