// Stand-in for the video player engine (ttvideoengine)'s ExternVideoLoggerListener (not served by any registry).
package com.ss.ttvideoengine.log;

public interface ExternVideoLoggerListener {
    String getLog(String vid);
}
