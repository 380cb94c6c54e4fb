/*
 * Owns the process-wide alliance state: one WakeUpManager, the application context and the event
 * callback every report uses. startWakeup posts a delayed task to the message thread, which hands
 * the work to a thread pool to run WakeUpManager.startAlliance. Outside debug mode that scheduling
 * happens at most once per process.
 */
package com.bytedance.push.alliance;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.ss.android.message.MessageThreadHandler;
import com.ss.android.message.log.PushLog;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AllianceManager {
    private static AllianceManager sInstance;
    public final WakeUpManager mPartnerWakeUp;
    public Context mContext;
    /**
     * Guards scheduling so only the first call outside debug mode posts a wake-up.
     */
    private AtomicBoolean mWakeUpScheduled = new AtomicBoolean(false);
    /**
     * Defaults to forwarding events to PushLog; setEventInterface can replace it, and setting null
     * disables all reporting.
     */
    public EventCallback mEventInterface;

    public void startWakeup() {
        scheduleWakeUp();
    }

    private void scheduleWakeUp() {
        if (!Logger.debug()) {
            // 非调试模式下只安排一次唤醒
            if (mWakeUpScheduled.getAndSet(true)) {
                return;
            }
        }

        Random random = new Random();
        // nextInt(30) yields 0 to 29, so the delay is 30 to 59 seconds; for example 12 gives 42
        // seconds, or 42000 ms.
        long l = TimeUnit.SECONDS.toMillis(30 + random.nextInt(30));
        if (Logger.debug()) {
            // Debug mode uses a fixed 1 second delay and skips the once-only guard, so each call
            // schedules another run.
            l = 1000;
        }

        MessageThreadHandler.inst().postRunnable(new Runnable() {
            @Override
            public void run() {
                // The message thread only dispatches; startAlliance itself runs on a pool thread
                // so it does not block that handler.
                ThreadPlus.submitRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mPartnerWakeUp.startAlliance();
                    }
                });

            }
        }, l);

    }


    public void setEventInterface(EventCallback eventInterface) {
        mEventInterface = eventInterface;
    }

    /**
     * Lazily creates the singleton; only the first caller's context is used, and later contexts
     * are ignored.
     */
    public static AllianceManager inst(Context context) {
        if (sInstance == null) {
            synchronized (AllianceManager.class) {
                if (sInstance == null) {
                    sInstance = new AllianceManager(context);
                }
            }
        }
        return sInstance;
    }

    private AllianceManager(Context context) {
        // Holding the application context avoids keeping an Activity alive; with a null context
        // mContext stays null and is passed on as null.
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mPartnerWakeUp = new WakeUpManager(mContext);
        mEventInterface = new EventCallback() {
            @Override
            public void onEventV3(String event_name, JSONObject json) {
                PushLog.onEventV3(mContext, event_name, json);
            }
        };
    }


    /**
     * Logs an incoming wake-up; a null wakeUpInfo yields placeholder values, and any exception
     * from reporting is swallowed.
     */
    void reportWakeUpEvent(WakeUpInfo wakeUpInfo, String from) {

        try {
            AllianceEventReporter.reportKeepAliveFrom(mContext,
                    wakeUpInfo != null ? wakeUpInfo.packageName : "unknown_package_name",
                    wakeUpInfo != null ? wakeUpInfo.wakeMethod : "unknown_method",
                    wakeUpInfo != null ? wakeUpInfo.partnerName : "unknown_partner_name",
                    from);
        } catch (Throwable e) {
        }
    }



}
