/*
 * Measures how long the comment list takes to appear after the comment dialog opens, and reports
 * whether a prefetch happened first. Both show timestamps use -1 to mean "not yet" and are each
 * recorded once. Whichever show event arrives second triggers reportPrefetchDuration, so each
 * instance sends at most one duration report. mocPrefetchComment must run before that report for
 * the report to count as prefetched.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.utils.V3Utils;

import org.json.JSONObject;

public class CommentPrefetchMonitorVM extends ViewModel {
    private long dialogShowTime = -1L;
    private long commentListShowTime = -1L;
    private boolean prefetched;

    /**
     * Example: dialog shown at 1000 ms and list at 1350 ms gives a reported duration of 350.
     */
    public void mocOnCommentListShow() {
        if (commentListShowTime == -1L) {
            commentListShowTime = System.currentTimeMillis();
            if (dialogShowTime != -1L) {
                reportPrefetchDuration(commentListShowTime - dialogShowTime);
            }
        }
    }

    /**
     * If the list was already showing before the dialog opened, the wait is reported as 0.
     */
    public void mocOnDialogShow() {
        if (dialogShowTime == -1L) {
            dialogShowTime = System.currentTimeMillis();
            if (commentListShowTime != -1L) {
                reportPrefetchDuration(0L);
            }
        }
    }

    public void mocPrefetchComment() {
        prefetched = true;
        MonitorManager.monitorStatusRate("hotsoon_comment_prefetch_usage_rate", 0, null);
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "video_detail")
                .put("type", "comment")
                .submit("prestrain");
    }

    /**
     * A failed JSON put is ignored, and the log still goes out with whatever fields were filled
     * in. Usage-rate status 1 is sent only for prefetched reports, alongside the status 0 that
     * mocPrefetchComment sends.
     */
    private void reportPrefetchDuration(long duration) {
        JSONObject json = new JSONObject();
        try {
            json.put("duration", duration);
            json.put("prefetch", prefetched ? 1 : 0);
        } catch (Exception ignored) {
        }
        MonitorManager.monitorCommonLog("hotsoon_detail_prefetch", "hotsoon_comment_show_duration", json);

        V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "")
                .put("type", "comment")
                .put("time", duration)
                .put("is_prestrain", prefetched ? 1 : 0)
                .submit("load_duration");

        if (prefetched) {
            MonitorManager.monitorStatusRate("hotsoon_comment_prefetch_usage_rate", 1, null);
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "")
                    .put("type", "comment")
                    .submit("prestrain_used");
        }
    }
}
