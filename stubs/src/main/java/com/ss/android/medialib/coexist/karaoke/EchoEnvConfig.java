// Stand-in for the media recording library (medialib)'s EchoEnvConfig (not served by any registry).
package com.ss.android.medialib.coexist.karaoke;

public class EchoEnvConfig {
    public void setChannels(int p0) {}
}
