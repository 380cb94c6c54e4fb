// Stand-in for the video editing SDK (VESDK)'s RecorderCoreFactory (not served by any registry).
package com.ss.android.vesdk;

public class RecorderCoreFactory {
    public static com.ss.android.vesdk.KaraokeRecorderBase create(android.content.Context p0, com.ss.android.vesdk.runtime.ResManager p1, com.ss.android.vesdk.render.RenderView p2) { return null; }
}
