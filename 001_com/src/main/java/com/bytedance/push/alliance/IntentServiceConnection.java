/*
 * Delivers one stored Intent to a bound service through a Messenger: when the binding connects,
 * the Intent goes into a Message's data bundle and is sent, and the connection can then unbind
 * itself.
 */
package com.bytedance.push.alliance;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

class IntentServiceConnection implements ServiceConnection {

    private Intent mIntent;
    private boolean mUnbindAfterSend;
    private Context mContext;

    @Override
    public void onServiceDisconnected(ComponentName name) {
        try {
            // Unbinding on disconnect releases the binding, so the system does not bring the
            // service back for this connection later.
            mContext.unbindService(this);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Messenger client = new Messenger(service);
        Message msg = new Message();
        // A failed send is swallowed. The finally block still unbinds when asked to, so a failed
        // delivery does not leave the binding open.
        try {
            msg.what = 1011;
            msg.getData().putParcelable("intent", mIntent);
            client.send(msg);

        } catch (Exception e) {
            // ignore
        } finally {
            try {
                if (mUnbindAfterSend) {
                    // When mUnbindAfterSend is false, the binding stays open until the service
                    // disconnects.
                    mContext.unbindService(this);
                }
            } catch (Throwable ignored) {

            }
        }
    }

    IntentServiceConnection(Intent intent, boolean unbindAfterSend, Context context) {
        mIntent = intent;
        mUnbindAfterSend = unbindAfterSend;
        mContext = context;
    }
}
