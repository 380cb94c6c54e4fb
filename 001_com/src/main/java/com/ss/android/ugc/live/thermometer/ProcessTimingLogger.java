/*
 * TimingLogger subclass whose isEnabled always returns false. It builds a message for each timing
 * event: a duration message when there is no lap name or the event is itself a lap, and otherwise
 * a time-since-lap message.
 */
package com.ss.android.ugc.live.thermometer;

import com.ss.android.ugc.thermometer.logger.TimingLogger;

import java.util.Map;

public class ProcessTimingLogger extends TimingLogger {
    private boolean mainProcess = true;

    @Override
    protected boolean isEnabled() {
        return false;
    }

    public void setMainProcess(boolean mainProcess) {
        this.mainProcess = mainProcess;
    }

    @Override
    protected void onTiming(long timing, long time, String name, String eventName, String lapName, boolean lap, Map<String, String> args) {
        StringBuilder sb = new StringBuilder();
        sb.append(eventName);
        // Example: eventName "init", timing 120, lapName "start" and lap false give "init happened
        // in 120ms from lap : start.".
        if (lapName == null || lap) {
            sb.append(" duration is ").append(timing).append("ms").append(".");
        } else {
            sb.append(" happened in ").append(timing).append("ms").append(" from lap : ").append(lapName).append(".");
        }
    }
}
