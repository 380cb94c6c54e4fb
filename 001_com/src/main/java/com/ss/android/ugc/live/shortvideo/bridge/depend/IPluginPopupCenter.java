/*
 * Declares one setter for a from-publish boolean flag.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

public interface IPluginPopupCenter {
    void setFromPublish(boolean z);
}
