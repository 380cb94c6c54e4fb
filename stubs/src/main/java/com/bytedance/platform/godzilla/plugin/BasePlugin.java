// Stand-in for the Godzilla crash-guard SDK (not served by any registry): a plugin; the stand-in does nothing.
package com.bytedance.platform.godzilla.plugin;

public abstract class BasePlugin {
    public void start() {
    }

    public void start(StartType startType) {
        start();
    }
}
