/*
 * Wakes a single partner on a repeating timer. start() posts the first WAKE_UP message on the
 * shared worker-thread looper, timed from the partner's saved lastWakeUpTime. handleMsg does the
 * wake-up on a pooled thread, stamps the new time and reschedules through onScheduleWakeUp. It
 * then reports the partner to the listener so the time is persisted. Each scheduling call first
 * removes any pending WAKE_UP message, so a reschedule replaces the earlier one instead of adding
 * to it.
 */
package com.bytedance.push.alliance;

import android.content.Context;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;

import java.util.concurrent.TimeUnit;

class PartnerWakeUpScheduler extends AbstractWakeUpStrategy implements WeakHandler.IHandler {

    private static final int WAKE_UP = 1;

    private WeakHandler mHandler = new WeakHandler(WorkerThreadHandler.inst().getLooper(), this);

    public Partner mPartner;

    public WakeUpManager.PartnerUpdateListener mOnUpdatePartnerListener;

    public void onScheduleWakeUp() {
        try {
            mHandler.removeMessages(WAKE_UP);
            long systemTime = System.currentTimeMillis();
            // A saved time in the future, for example after the clock was set back, is reset to
            // one interval ago. Without this the next wake could be put off far beyond the
            // interval. The listener persists the corrected time.
            if(mPartner.lastWakeUpTime > systemTime){
                mPartner.lastWakeUpTime = systemTime - TimeUnit.SECONDS.toMillis(mPartner.wakeUpInterval);
                if(mOnUpdatePartnerListener != null){
                    mOnUpdatePartnerListener.updatePartner(mPartner);
                }
            }
            // Here the delay is always one full interval from now, not from the saved time.
            long interval = TimeUnit.SECONDS.toMillis(mPartner.wakeUpInterval);
            mHandler.sendEmptyMessageDelayed(WAKE_UP, interval);
        } catch (Throwable ignored) {

        }
    }

    @Override
    void start() {
        try {
            mHandler.removeMessages(WAKE_UP);
            long systemTime = System.currentTimeMillis();
            if(mPartner.lastWakeUpTime > systemTime){
                mPartner.lastWakeUpTime = systemTime - TimeUnit.SECONDS.toMillis(mPartner.wakeUpInterval);
                if(mOnUpdatePartnerListener != null){
                    mOnUpdatePartnerListener.updatePartner(mPartner);
                }
            }
            long lastWakeupTime = mPartner.lastWakeUpTime;
            // This is the due time, not a delay. For example, last = 1,000,000 ms and interval 300
            // s gives a due time of 1,300,000. At now = 1,100,000 the message is posted after
            // 200,000 ms; past the due time it is sent at once. After the reset above, the due
            // time equals now, so the message fires immediately.
            long delay = lastWakeupTime + TimeUnit.SECONDS.toMillis(mPartner.wakeUpInterval);
            if (systemTime <= delay) {
                mHandler.sendEmptyMessageDelayed(WAKE_UP, delay - systemTime);
            } else {
                mHandler.sendEmptyMessage(WAKE_UP);
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void handleMsg(Message msg) {
        try {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case WAKE_UP:
                    ThreadPlus.submitRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The time is stamped only after wakeUp returns, and the next wake is
                            // then scheduled from that moment.
                            wakeUp(mPartner, 1);
                            mPartner.lastWakeUpTime = System.currentTimeMillis();
                            onScheduleWakeUp();
                            if (mOnUpdatePartnerListener != null) {
                                mOnUpdatePartnerListener.updatePartner(mPartner);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Throwable ignored) {

        }
    }

    PartnerWakeUpScheduler(Context context, Partner partner, WakeUpManager.PartnerUpdateListener listener) {
        super(context);
        mPartner = partner;
        mOnUpdatePartnerListener = listener;
    }
}
