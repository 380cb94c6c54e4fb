/*
 * Adapts an IPreloadService to the engine's ExternVideoLoggerListener, answering each getLog
 * request with the preload error the service holds for that id; instances come only from the
 * static create method.
 */
package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.ttvideoengine.log.ExternVideoLoggerListener;

final class PreloadErrorLogListener implements ExternVideoLoggerListener {

    private final IPreloadService service;

    private PreloadErrorLogListener(IPreloadService service) {
        this.service = service;
    }

    static ExternVideoLoggerListener create(IPreloadService service) {
        return new PreloadErrorLogListener(service);
    }

    @Override
    public String getLog(String vid) {
        return service.getPreloadError(vid);
    }
}
