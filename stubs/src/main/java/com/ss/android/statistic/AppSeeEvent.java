// Stand-in for the statistic SDK's AppSee event (not served by any registry); holds what it is given.
package com.ss.android.statistic;

import java.util.Map;

public class AppSeeEvent {
    private final String eventId;
    private final Map<String, Object> attributes;
    private final int channel;

    public AppSeeEvent(String eventId, Map<String, Object> attributes, int channel) {
        this.eventId = eventId;
        this.attributes = attributes;
        this.channel = channel;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public int getChannel() {
        return channel;
    }
}
