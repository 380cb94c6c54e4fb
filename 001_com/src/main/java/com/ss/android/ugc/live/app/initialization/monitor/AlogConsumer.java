/*
 * Answers a log-file request by forcing ALog to cut a shard, pausing one second, and then listing
 * the ALog files for the time range. Success is reported only when that list is non-empty.
 */
package com.ss.android.ugc.live.app.initialization.monitor;

import com.monitor.cloudmessage.a.c;
import com.ss.android.agilelogger.ALog;

import java.util.List;

import org.json.JSONObject;

public class AlogConsumer implements c {

    private List<String> alogFiles;

    @Override
    public List<String> handleAlogData(long startTimeMills, long endTimeMills, JSONObject jsonObject) {
        // If start is not before end, nothing is fetched and the previous list, or null, is
        // returned.
        if (startTimeMills < endTimeMills) {
            ALog.forceLogSharding(null);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            alogFiles = ALog.getALogFiles(startTimeMills, endTimeMills);
        }
        return alogFiles;
    }

    @Override
    public com.monitor.cloudmessage.b.b getConsumerResult() {
        boolean success = alogFiles != null && alogFiles.size() > 0;
        return com.monitor.cloudmessage.b.b.build(success, success ? "" : "alog file not get", null);
    }

}
