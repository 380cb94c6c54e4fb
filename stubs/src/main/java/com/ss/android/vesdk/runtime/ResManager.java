// Stand-in for the video editing SDK (VESDK)'s ResManager (not served by any registry).
package com.ss.android.vesdk.runtime;

public class ResManager {
    public String getSegmentDirPath() { return null; }
    public void genConcatSegmentVideoPath() {}
    public void genConcatSegmentAudioPath() {}
    public String getConcatSegmentVideoPath() { return null; }
    public String getConcatSegmentAudioPath() { return null; }
    public void release() {}
}
