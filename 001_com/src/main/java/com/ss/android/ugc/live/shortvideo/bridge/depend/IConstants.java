/*
 * Supplies one string through getSpConstantsSpLiveUser.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

public interface IConstants {
    String getSpConstantsSpLiveUser();
}
