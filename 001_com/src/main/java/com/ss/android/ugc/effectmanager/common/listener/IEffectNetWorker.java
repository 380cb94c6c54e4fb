package com.ss.android.ugc.effectmanager.common.listener;

import com.ss.android.ugc.effectmanager.common.EffectRequest;

import java.io.InputStream;

/**
 * Runs a request for the effect manager and hands back the response body as a stream.
 */
public interface IEffectNetWorker {
    InputStream execute(EffectRequest request);
}
