/*
 * ExcitingAdService in which every method has an empty body, so init, starting a video and logging
 * have no effect and the listener is never invoked.
 */
package com.ss.android.ugc.live.ad.exciting;

import android.content.Context;

import com.ss.android.ugc.core.ad.ExcitingAdService;

public class StubAdService implements ExcitingAdService {
    @Override
    public void init(Context application) {

    }

    @Override
    public void startExcitingVideo(Context context, String adCode, ExcitingAdService.ExcitingAdListener listener) {

    }

    @Override
    public void log(String message) {

    }

    @Override
    public void log(String message, Throwable throwable) {

    }
}
