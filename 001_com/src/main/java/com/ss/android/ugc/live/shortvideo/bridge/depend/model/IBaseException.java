/*
 * Exposes an int error code for implementing types to report.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

public interface IBaseException {
    int getErrorCode();
}
