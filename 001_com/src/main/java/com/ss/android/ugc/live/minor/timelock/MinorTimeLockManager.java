/*
 * Tracks how long the app is used each day while minor control is on, and blocks use past a daily
 * limit or during curfew hours. startTiming runs recordTimeAndCheck at once and then every 15
 * seconds on the main thread. During curfew each check shows a curfew dialog. Outside curfew it
 * adds 15 seconds to the stored daily total and calls enforceTimeLimit, which opens or finishes
 * the interrupt screen. Three preference values hold the shared state: the usage total in
 * milliseconds, the time the total was last reset for a new day, and the time of the last curfew
 * unlock, which resetTime updates.
 */
package com.ss.android.ugc.live.minor.timelock;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.live.minor.MinorControlActivity;
import com.ss.android.ugc.live.minor.MinorControlInterruptActivity;
import com.ss.android.ugc.live.minor.MinorControlPasswordActivity;
import com.ss.android.ugc.live.minor.dialog.MinorCurfewDialog;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.splash.LiveSplashAdActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MinorTimeLockManager {

    /**
     * Milliseconds of use counted today; grows by 15000 per counted tick.
     */
    private static final PreferenceItem<Integer> timesToday =
            new PreferenceItem<>("minor_timelock_today_times", 0);

    /**
     * Timestamp of the day timesToday belongs to; a value not on today causes the total to be
     * reset to 0.
     */
    private static final PreferenceItem<Long> timelockDay =
            new PreferenceItem<>("minor_timelock_day", 0L);

    /**
     * Timestamp set by resetTime(false); at its default of 0 the elapsed time always exceeds 8
     * hours, so the curfew dialog is not suppressed.
     */
    private static final PreferenceItem<Long> curfewUnlockTime =
            new PreferenceItem<>("minor_curfew_unlock_time", 0L);

    private static boolean isMinorControlOpen() {
        return GraphProvider.combinationGraph().provideIMinorControlService()
                .currentStatusOpen();
    }

    public static void startTiming() {
        recordTimeAndCheck();
        // interval emits first after 15 seconds, so the direct call above covers the start; errors
        // go to a consumer that ignores them.
        Observable.interval(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    recordTimeAndCheck();
                }, NoOpConsumer.EMPTY_CONSUMER);
    }

    private static void enforceTimeLimit() {
        // The limit setting is in seconds, the stored usage in milliseconds
        if (timesToday.getValue() >= SettingKeys2.MINOR_CONTROL_TIME_LOCK_LIMIT.getValue() *1000) {
            Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
            // Skips launching when the interrupt screen is already on top or the splash ad is
            // showing; REORDER_TO_FRONT brings an existing interrupt screen forward instead of
            // stacking another.
            if (isMinorControlOpen() && activity !=null && !(activity instanceof MinorControlInterruptActivity) && !(activity instanceof LiveSplashAdActivity)) {
                Intent intent = new Intent(activity, MinorControlInterruptActivity.class);
                intent.putExtra("enter_from", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
            }
        } else {
            // Under the limit, for example after resetTime(true) cleared the total, an open
            // interrupt screen is closed.
            Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
            if(activity instanceof MinorControlInterruptActivity){
                activity.finish();
            }
        }
    }

    // True when the current time is not between 5:59 and 22:00
    private static boolean isCurfewHours() {
        Date nowTime = null;
        Date startTime = null;
        Date endTime = null;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            // Formatting then parsing as HH:mm puts now, start and end on the same epoch day, so
            // the comparisons below compare only time of day.
            nowTime = df.parse(df.format(new Date()));
            startTime = df.parse("5:59");
            endTime = df.parse("22:00");
        } catch (Exception e) {

        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Both comparisons are strict, so exactly 05:59 and exactly 22:00 count as curfew, while
        // 06:00 and 21:59 do not.
        if (date.after(begin) && date.before(end)) {
            return false;
        } else {
            return true;
        }

    }

    public static void recordTimeAndCheck() {
        boolean enable = GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen();
        if (enable) {
            // Ticks during curfew do not add to the daily total.
            if (isCurfewHours()) {
                // Show the curfew dialog unless it was unlocked within the last 8 hours
                if (System.currentTimeMillis() - curfewUnlockTime.getValue() > 8 * 60 * 60 * 1000L) {
                    Activity activity = GraphProvider.depends().activityMonitor().currentActivity();
                    if (activity instanceof AppCompatActivity) {
                        MinorCurfewDialog.show((AppCompatActivity) activity);
                    }
                }
            } else {
                MinorCurfewDialog.close();
                // On the first tick of a new day the total is set to 0 and that tick itself is not
                // counted.
                if (!TimeFormatUtils2.isToday(timelockDay.getValue())) {
                    timelockDay.setValue(System.currentTimeMillis());
                    timesToday.setValue(0);
                } else {
                    // Each tick adds the 15-second timer period; with a limit of 2400 seconds, 160
                    // counted ticks reach 2,400,000 ms and trigger the interrupt screen.
                    int newTime = timesToday.getValue() + 15 * 1000;
                    timesToday.setValue(newTime);
                    enforceTimeLimit();
                }
            }
        }
    }

    /**
     * true clears today's usage so the next check finishes the interrupt screen; false starts the
     * 8-hour curfew exemption and closes the dialog at once.
     */
    public static void resetTime(boolean isReset) {
        if (isReset) {
            timesToday.setValue(0);
        } else {
            curfewUnlockTime.setValue(System.currentTimeMillis());
            MinorCurfewDialog.close();
        }
    }

    public static void click(Activity activity){
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.SYSTEM, "setting").putModule("option")
                .submit("minor_management_tools");
        IUser user = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        // Control status 1 together with password status -1 leads to password reset; null info or
        // any other combination opens the control screen.
        if (user.getMinorControlInfo() != null && user.getMinorControlInfo().getPasswordStatus() == -1 && user.getMinorControlInfo().getMinorControlStatus() == 1) {
            MinorControlPasswordActivity.resetPassword(activity);
        } else {
            MinorControlActivity.start(activity);
        }
    }
}
