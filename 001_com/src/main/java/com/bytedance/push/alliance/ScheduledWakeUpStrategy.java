/*
 * Wakes each partner in turn on the shared worker thread, spacing wake-ups by the conservative
 * interval from WakeUpSettings. setPartners sorts the list, with the least recently woken first.
 * start queues one delayed message per partner, and each handled message wakes that partner with
 * strategy 2, records the time, re-queues it and notifies the listener. A single running "next
 * time" value is shared by all partners, so their wake-ups form one sequence.
 */
package com.bytedance.push.alliance;

import android.content.Context;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ScheduledWakeUpStrategy extends AbstractWakeUpStrategy implements WeakHandler.IHandler {
    private List<Partner> mPartners;
    private WeakHandler mHandler = new WeakHandler(WorkerThreadHandler.inst().getLooper(), this);
    /**
     * Absolute time of the most recently scheduled slot; zero means nothing has been scheduled
     * yet.
     */
    private long mNextWakeUpTime;

    private long randomInitialDelay() {
        Random random = new Random();
        // Returns 0 to 9 whole seconds in milliseconds, used only for the first slot.
        return TimeUnit.SECONDS.toMillis(random.nextInt(10));
    }

    @Override
    public void start() {
        if (mPartners != null && !mPartners.isEmpty()) {
            for (Partner partner : mPartners) {
                scheduleNext(partner);
            }
        }
    }

    /**
     * Sorts the caller's list in place by lastWakeUpTime ascending; null elements compare as equal
     * to anything, and equal times return 1.
     */
    void setPartners(List<Partner> partners) {
        mPartners = partners;
        Collections.sort(mPartners, new Comparator<Partner>() {
            @Override
            public int compare(Partner o1, Partner o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                long l = o1.lastWakeUpTime - o2.lastWakeUpTime;
                if (l < 0) {
                    return -1;
                }
                return 1;
            }
        });
    }


    private WakeUpManager.OnPartnerUpdateListener mListener;


    /**
     * Each call claims the next slot: the first is now plus 0 to 9 seconds, and each later one is
     * the previous slot plus the interval. For example, with an interval of 600 seconds and two
     * partners, A fires at 5 s and B at 605 s; rescheduling A then gives 1205 s, so each partner
     * recurs every two intervals.
     */
    private void scheduleNext(Partner partner) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = partner;

        long now = System.currentTimeMillis();
        if (mNextWakeUpTime <= 0) {
            mNextWakeUpTime = now + randomInitialDelay();
        } else {
            mNextWakeUpTime += TimeUnit.SECONDS.toMillis(WakeUpSettings.getInstance(mContext).getConservativeWakeUpInterval());
        }
        long delayTime = mNextWakeUpTime - now;

        // If the slot is already in the past, the negative delay makes the message due
        // immediately.
        mHandler.sendMessageDelayed(message, delayTime);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null || msg.what != 2) {
            return;
        }

        Object obj = msg.obj;
        if (obj instanceof Partner) {
            Partner partner = (Partner) obj;
            wakeUp(partner, 2);
            // The time is stamped after wakeUp returns, so it records the end of this attempt.
            partner.lastWakeUpTime = System.currentTimeMillis();
            scheduleNext(partner);
            if (mListener != null) {
                mListener.updatePartner(partner);
            }

        }

    }

    ScheduledWakeUpStrategy(Context context, WakeUpManager.OnPartnerUpdateListener listener) {
        super(context);
        mListener = listener;


    }
}
