/*
 * Supplies the short-video module with each host-side dependency interface from one object.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

public interface IShortVideoGraph {
    ILiveStreamService liveStreamService();
    ILogService logService();
    IFrescoHelper frescoHelper();
    IFileOperation fileOperation();
    ILiveFragment liveFragment();
    ILiveMonitor getLiveMonitor();

    IUIService uiService();
}
