/*
 * Lets in-process code talk to a WebSocket server service through Android Messengers, and passes
 * the server's events back to an injected listener. onCreate builds the handler, the reply
 * Messenger and the ServiceConnection, then binds; on connect it registers its reply Messenger and
 * sends the queued events. Events arrive as Intent extras in onStartCommand and go out as message
 * 4353. A failed send queues the event in pendingEvents and schedules message 0, which binds again
 * after one second.
 */
package com.ss.android.websocket.client;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.logger.Logger;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.websocket.PushRecheckDialogConfig;
import com.ss.android.websocket.event.input.InputEvent;
import com.ss.android.websocket.event.output.ReceivedMsgEvent;
import com.ss.android.websocket.event.output.SendMsgStatusEvent;
import com.ss.android.websocket.event.output.WSStatusChangeEvent;
import com.ss.android.websocket.server.WSServerService;
import com.ss.android.websocket.server.WSServerServiceLocal;
import com.ss.android.websocket.server.status.WebSocketStatus;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * 客户端服务
 */
public class WSClientService extends Service implements WeakHandler.IHandler {
    /**
     * Filled by AndroidInjection in onCreate; handleEvent drops events while it is null.
     */
    @Inject
    WSMessageEventHandler eventListener;
    @Inject
    BootService bootService;

    /**
     * The same instance must go to both bindService and unbindService, so it is created once in
     * onCreate.
     */
    private ServiceConnection serviceConnection;
    /**
     * Null until onServiceConnected and again after a disconnect or onDestroy; trySendToServer
     * treats null as not connected.
     */
    public Messenger mServer;
    /**
     * Wraps handler and travels to the server as replyTo, so the server's replies arrive in
     * handleMsg.
     */
    private Messenger clientMessenger;
    public WeakHandler handler;
    // 等待发送的事件
    private List<InputEvent> pendingEvents = new CopyOnWriteArrayList<>();

    /**
     * Registers the reply Messenger as message 4352; a failure only schedules a rebind, and the
     * next onServiceConnected sends it again.
     */
    public void sendClientMessenger() {
        Message message = Message.obtain();
        message.replyTo = clientMessenger;
        message.what = 4352;
        trySendToServer(message);
    }

    public void bindWebSocketService() {

        // 是否在子线程中进行绑定
        if (PushRecheckDialogConfig.BIND_SOCKET_SERVICE_OTHER_THREAD.getValue()) {
            GlobalThreadPools.io().submit(new Runnable() {
                @Override
                public void run() {
                    realBindWebSocketService();
                }
            });
        } else {
            realBindWebSocketService();
        }

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        logDebug("onDestroy");
        super.onDestroy();
        // Clears pending rebind messages (what 0) so no bind is tried after destroy.
        this.handler.removeCallbacksAndMessages(null);
        // After onServiceDisconnected mServer is null, so unbinding is skipped in that case.
        if (this.mServer != null) {
            unbindService(this.serviceConnection);
            this.mServer = null;
        }
        this.clientMessenger = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logDebug("onStartCommand");
        if (intent != null) {
            // This setting chooses between the io pool and the calling thread for forwarding the
            // event.
            if (CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getWsOnStartCommand()) {
                GlobalThreadPools.io().submit(() -> handleServiceIntent(intent));
            } else {
                handleServiceIntent(intent);
            }
        }
        // START_STICKY：在内存不足时能被重建，同时传入null的intent
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        logDebug("onCreate");
        super.onCreate();
        AndroidInjection.inject(this);
        this.handler = new WeakHandler(this);
        this.clientMessenger = new Messenger(this.handler);
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mServer = null;
                // Message 0 reaches handleMsg one second later and calls bindWebSocketService; the
                // "*" URL marks every connection as CLOSED.
                handler.sendEmptyMessageDelayed(0, 1000);
                handleEvent(new WSStatusChangeEvent("*", WebSocketStatus.ConnectState.CLOSED));
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mServer = new Messenger(service);
                // The registration is sent before the queued events, through the same Messenger.
                sendClientMessenger();
                sendPendingEvents();
            }
        };

        bindWebSocketService();
    }

    /**
     * 发送暂存的消息队列
     */
    public void sendPendingEvents() {
        logDebug("sendPendingEvents");
        // Copies, then clears, so an event that fails again is put back into pendingEvents by
        // sendEventToServer and is not seen a second time in this loop.
        List<InputEvent> needSendEvents = new ArrayList<InputEvent>(pendingEvents);
        pendingEvents.clear();
        for (InputEvent event : needSendEvents) {
            sendEventToServer(event);
        }
    }

    /**
     * 启动服务并绑定服务
     */
    public void realBindWebSocketService() {
        // startService runs before bindService; exceptions from either are only logged.
        Runnable action = () -> {
            try {
                Class<?> webSocketServerSvcClazz = PushRecheckDialogConfig.WEB_SOCKET_ON_PUSH.getValue() ? WSServerService.class : WSServerServiceLocal.class;
                Intent intent = new Intent(this, webSocketServerSvcClazz);
                startService(intent);
                logDebug("start WSServerService success");
                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                logDebug("bind WSServerService success");
            } catch (Exception e) {
                logDebug("start  or bind WSServerService failed");
            }
        };
        // The dispatch-other flag is checked first, then the launch config; if neither applies,
        // the bind runs right away.
        if (bootService.getEnableDispatchOther() != 0) {
            bootService.tryDelayAfterBootFinish((b) -> action.run(), "delay_io", action);
        } else if (CoreSettingKeys.LAUNCH_OPT_CONFIG.getValue() != null
            && CoreSettingKeys.LAUNCH_OPT_CONFIG.getValue().getEnableDelayInitWebSocket()) {
            bootService.tryDelayAfterBootFinish((b) -> action.run(), "io", action);
        } else {
            action.run();
        }
    }

    private void logDebug(String msg) {
        Logger.d("WSMessageManager", "WSClientService -> " + msg);
    }

    /**
     * Returns true only when mServer is set and send does not throw; each failure schedules its
     * own message 0 after 1000 ms.
     */
    private boolean trySendToServer(Message message) {
        boolean succeed = false;
        if (mServer != null) {
            try {
                mServer.send(message);
                succeed = true;
            } catch (RemoteException e) {
                // the server side died; rebinding is scheduled below
            }
        }
        if (!succeed) {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
        return succeed;
    }

    private void handleServiceIntent(Intent intent) {
        if (intent != null
                && intent.hasExtra("INTENT_EVENT")) {
            // Sets the class loader so the InputEvent parcelable can be read from the extras;
            // intents without INTENT_EVENT are ignored.
            intent.getExtras().setClassLoader(getClass().getClassLoader());
            final InputEvent event =
                    intent.getParcelableExtra("INTENT_EVENT");
            sendEventToServer(event);
        }
    }

    /**
     * Null events and types other than the three listed are dropped.
     */
    public void handleEvent(Object event) {
        if (event == null) {
            return;
        }
        if (eventListener != null) {
            if (event instanceof WSStatusChangeEvent) {
                eventListener.onWSStatusChange((WSStatusChangeEvent) event);
            } else if (event instanceof ReceivedMsgEvent) {
                eventListener.onReceivedMsg((ReceivedMsgEvent) event);
            } else if (event instanceof SendMsgStatusEvent) {
                eventListener.onSendMsgStatus((SendMsgStatusEvent) event);
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 4353:
                // The class loader is needed to read the event parcelable under KEY_EVENT.
                msg.getData().setClassLoader(getClass().getClassLoader());
                final Object event =
                        msg.getData().getParcelable("KEY_EVENT");
                handleEvent(event);
                break;
            case 0:
                bindWebSocketService();
                break;
            default:
                break;
        }
    }

    /**
     * Example: before the bind finishes, mServer is null, so the send fails, a rebind is set for
     * one second later and the event waits in pendingEvents until onServiceConnected sends it.
     */
    public void sendEventToServer(InputEvent event) {
        logDebug("sendEventToServer -> " + event);
        Message message = Message.obtain();
        message.what = 4353;
        message.getData().putParcelable("KEY_EVENT", event);
        if (!trySendToServer(message)) {
            pendingEvents.add(event);
        }
    }
}
