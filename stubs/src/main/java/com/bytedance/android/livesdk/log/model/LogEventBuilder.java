// Stand-in for the live-stream SDK's log event descriptor.
package com.bytedance.android.livesdk.log.model;

public class LogEventBuilder {
    private String eventBelong;
    private String eventPage;
    private String eventModule;
    private String eventType;

    public LogEventBuilder setEventBelong(String eventBelong) {
        this.eventBelong = eventBelong;
        return this;
    }

    public LogEventBuilder setEventPage(String eventPage) {
        this.eventPage = eventPage;
        return this;
    }

    public LogEventBuilder setEventModule(String eventModule) {
        this.eventModule = eventModule;
        return this;
    }

    public LogEventBuilder setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }
}
