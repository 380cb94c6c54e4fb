/*
 * Boot task that may hand the main looper to LooperTakeOverManager, driven by two integer settings
 * read once per process. It runs in both main and other processes unless the USE_GODZILLA setting
 * is on. The two settings are cached in static volatile fields, where -1 means not yet read, and
 * public getters expose them. A main-thread handler built in the constructor answers message 111
 * by sending message 222 through serverMessenger, with receiverMessenger as the reply target. Both
 * messengers are public fields set from outside this class.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.crash.LooperTakeOverManager;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "appCreateBegin",
        track = "immediate",
        constrains = {
                "mainProcess",
                "otherProcess"
        })
public class CrashFixTask extends BootTask implements Trigger {
    private static final String TAG = "CrashFixTag";
    // Shared across instances in the process. -1 means the CRASH_FIX_TASK_CONFIG setting has not
    // been loaded yet.
    public static volatile int fixCrashConfig = -1;
    // Same -1 sentinel, for the LOOPER_TAKE_OVER_INTERCEPTORS setting; it is loaded only when bit
    // 0 of fixCrashConfig is set.
    public static volatile int interceptorConfig = -1;

    public Context context;
    public Handler mainThreadHandler;

    public int retryCount = 0;
    public Messenger serverMessenger;
    public Messenger receiverMessenger;
    public ServiceConnection serviceConnection;

    private boolean isMainProcess = false;

    public static int getFixCrashConfig() {
        return fixCrashConfig;
    }

    public static int getInterceptorConfig() {
        return interceptorConfig;
    }

    @TaskAction
    public void action() {
        run();
    }

    public CrashFixTask(Context context, boolean isMainProcess) {
        this.context = context;
        this.isMainProcess = isMainProcess;
        // Bound to the main looper, so retry handling always runs on the main thread whichever
        // thread builds the task.
        this.mainThreadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other what code are ignored.
                if (msg.what == 111) {
                    ALog.d(TAG, "receive retry get setting message");
                    // Message.obtain draws from the shared pool. Setting replyTo lets the
                    // receiving side answer to receiverMessenger.
                    Message getSettingMsg = Message.obtain(null, 222);
                    getSettingMsg.replyTo = receiverMessenger;
                    try {
                        serverMessenger.send(getSettingMsg);
                        ALog.d(TAG, "get setting message sent");
                    } catch (RemoteException e) {
                        // A failed send is only logged; no retry is scheduled here.
                        ALog.e(TAG, e.toString());
                    }
                }
            }
        };
    }

    @Override
    public void execute() {
        // When USE_GODZILLA is true the task does nothing at all.
        if (!QualitySettingKeys.USE_GODZILLA.getValue()) {
            ALog.d(TAG, "execute, isMainProcess " + isMainProcess);
            runAfterSettingFetched();
        }
    }

    // Public, so it can also be called outside execute. Thanks to the caches, later calls reuse
    // the first values read.
    public void runAfterSettingFetched() {
        ALog.d(TAG, "runAfterSettingFetched");
        // Read only while the sentinel is still in place, so later calls in the same process keep
        // the first value.
        if (fixCrashConfig == -1) {
            fixCrashConfig = CoreSettingKeys.CRASH_FIX_TASK_CONFIG.getValue();
        }

        ALog.d(TAG, "CrashFixTask config is " + fixCrashConfig);
        // Only bit 0 counts here. Config 3 or 1 turns on the take-over; config 2 or 0 leaves the
        // looper alone.
        if ((fixCrashConfig & 1) != 0) {
            ALog.d(TAG, "enable looper take over");
            if (interceptorConfig == -1) {
                interceptorConfig = CoreSettingKeys.LOOPER_TAKE_OVER_INTERCEPTORS.getValue();
            }

            ALog.d(TAG, "interceptorConfig is " + interceptorConfig);
            // The interceptor config is handed over unchanged as an integer.
            LooperTakeOverManager.takeOverLooper(context, interceptorConfig);
        }
    }
}
