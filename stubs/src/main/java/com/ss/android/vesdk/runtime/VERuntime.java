// Stand-in for the video editing SDK (VESDK)'s VERuntime (not served by any registry).
package com.ss.android.vesdk.runtime;

public class VERuntime {
    private static final VERuntime INSTANCE = new VERuntime();

    public static VERuntime getInstance() { return INSTANCE; }
    public Object getEnv() { return null; }
    public Object getContext() { return null; }
}
