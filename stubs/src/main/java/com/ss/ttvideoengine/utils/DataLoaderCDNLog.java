// Stand-in for the video player engine (ttvideoengine)'s DataLoaderCDNLog (not served by any registry).
package com.ss.ttvideoengine.utils;

public class DataLoaderCDNLog {
    public String host;
    public String serverIp;
    public String url;
    public String fileKey;
}
