/*
 * Runs an effect request and returns the response body as a stream.
 */
package com.ss.android.ugc.effectmanager.listener;

import com.ss.android.ugc.effectmanager.common.EffectRequest;

import java.io.InputStream;

public interface IEffectNetWorker {
    InputStream execute(EffectRequest request);
}
