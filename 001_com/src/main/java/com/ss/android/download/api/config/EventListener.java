/*
 * Receives SDK event models through two separate methods, onEvent and onV3Event, which take the
 * same model type.
 */
package com.ss.android.download.api.config;

import com.ss.android.download.api.model.DownloadEventModel;

/**
 * 事件监听，
 * SDK内部会触发对应的事件，
 * 以及回传事件相关的对应参数，
 * SDK的调用方可以通过事件的回调抓取到对应的事件。
 */
public interface EventListener {

    void onEvent(DownloadEventModel event);

    void onV3Event(DownloadEventModel event);

}
