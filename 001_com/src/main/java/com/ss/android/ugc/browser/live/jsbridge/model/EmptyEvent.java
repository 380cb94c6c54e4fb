package com.ss.android.ugc.browser.live.jsbridge.model;

/**
 * Event a page posts on the default EventBus through the postEmptyEvent JS method; it carries no
 * data.
 */
public class EmptyEvent {
}
