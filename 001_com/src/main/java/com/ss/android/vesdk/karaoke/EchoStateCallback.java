// Stand-in for the video editing SDK (VESDK)'s EchoStateCallback (not served by any registry).
package com.ss.android.vesdk.karaoke;

public interface EchoStateCallback {
}
