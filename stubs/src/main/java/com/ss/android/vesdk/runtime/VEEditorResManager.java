// Stand-in for the video editing SDK (VESDK)'s VEEditorResManager (not served by any registry).
package com.ss.android.vesdk.runtime;

public class VEEditorResManager {
    public final String workspace;
    public int mOriginalSoundTrackIndex = -1;
    public int mOriginalSoundTrackType;

    public VEEditorResManager(String workspace) {
        this.workspace = workspace;
    }
}
