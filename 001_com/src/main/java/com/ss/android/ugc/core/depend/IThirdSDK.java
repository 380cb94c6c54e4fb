/*
 * A single hook, initUrgent, through which third-party SDK setup starts.
 */
package com.ss.android.ugc.core.depend;

public interface IThirdSDK {
    void initUrgent();
}
