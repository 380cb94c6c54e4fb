/*
 * Measures how long circle pages and items stay shown and reports each span as an analytics event
 * through V3Utils. Each method is called once with start true to stamp the current time, and again
 * with false to compute the elapsed milliseconds and submit. All four methods share the single
 * lastStartTime field, so overlapping spans on one tracker overwrite each other's start. A zero
 * lastStartTime suppresses the event.
 */
package com.ss.android.ugc.live.community.tracking.circle;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.V3Utils;

public class CircleTracker {
    private TrackingParams params;
    private long lastStartTime;

    public CircleTracker(TrackingParams params) {
        this.params = params;
    }

    public void startRecordCircleFeedFragmentPage(boolean start) {
        if (start) {
            lastStartTime = System.currentTimeMillis();
            return;
        }

        // Skips the event when a stop arrives without a matching start. For example, a start at
        // 10000 ms and a stop at 13500 ms reports time 3500.
        if (lastStartTime != 0) {
            long duration = System.currentTimeMillis() - lastStartTime;
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.HASHTAG, params.getPage())
                    .put("tab", params.getTabType())
                    .put("time", duration)
                    .submit("hashtag_page_duration");
        }
        // Reset so that a second stop without a new start reports nothing.
        lastStartTime = 0;
    }

    public void startRecordCircleAggregationPage(boolean start, long id) {
        if (start) {
            lastStartTime = System.currentTimeMillis();
        } else {
            if (lastStartTime != 0) {
                long duration = System.currentTimeMillis() - lastStartTime;
                V3Utils.newEvent()
                        .putEventPage("circle_aggregation")
                        .putEnterFrom(params.getEnterFrom())
                        .put("circle_id", id)
                        .put("time", duration)
                        .submit("circle_aggregation_duration");
            }
        }
    }

    public void startRecordCircleDiscoveryFeed(boolean start, final Media item) {
        if (start) {
            lastStartTime = System.currentTimeMillis();
        } else {
            // A null media item also suppresses the event, but the span is still closed below.
            if (lastStartTime != 0 && item != null) {
                long duration = System.currentTimeMillis() - lastStartTime;
                V3Utils.newEvent().putEventPage("circle_discovery")
                        .put("time", duration).put("item_id", item.getId()).submit("pm_circlediscovery_feed_show");

            }
            lastStartTime = 0;
        }
    }

    public void startRecordCirclePicViewHolder(boolean start, final Media item, TrackingParams feedTrackingParams) {
        if (start) {
            lastStartTime = System.currentTimeMillis();
        } else {
            // Needs a circle on the item for the hashtag fields. A missing author is reported as
            // user id 0.
            if (lastStartTime != 0 && item != null && item.getCircle() != null) {
                long duration = System.currentTimeMillis() - lastStartTime;
                // Module, enter-from, log_pb and request id come from the feed's params, while
                // page and tab come from this tracker's own params.
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.HASHTAG, params.getPage())
                        .putModule(feedTrackingParams.getModule())
                        .putEnterFrom(feedTrackingParams.getEnterFrom())
                        .putUserId(item.getAuthor() != null ? item.getAuthor().getId() : 0L)
                        .put("hashtag_content", item.getCircle().getTitle())
                        .put("hashtag_id", item.getCircle().getId())
                        .put("time", duration)
                        .put("item_id", item.getId())
                        .put("item_type", TrackingParams.getItemType(item))
                        .putLogPB(feedTrackingParams.getLogPB())
                        .putRequestId(feedTrackingParams.getRequestId())
                        .put("tab", params.getTabType())
                        .submit("cell_show");
            }
            lastStartTime = 0;
        }
    }
}
