// Stand-in for the video editing SDK (VESDK)'s WorkspaceResManager (not served by any registry).
package com.ss.android.vesdk.runtime;

public class WorkspaceResManager extends ResManager {
    public WorkspaceResManager() {}
    public WorkspaceResManager(String p0) {}
}
