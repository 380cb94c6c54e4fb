// Stand-in for the live-stream SDK's feed scene tracer (obfuscated name kept as callers use it).
package com.bytedance.android.livesdkapi.feed;

public interface b {
    void start(String scene);

    void realStart(String scene);
}
