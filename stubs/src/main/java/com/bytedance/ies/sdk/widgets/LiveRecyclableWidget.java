// Stand-in for the ies widgets library's recyclable widget (not served by any registry).
package com.bytedance.ies.sdk.widgets;

/** A widget whose view stays while it is loaded and unloaded again with new arguments. */
public abstract class LiveRecyclableWidget extends Widget {
    public void onInit(Object... args) {
    }

    public void onLoad(Object... args) {
    }

    public void onUnload() {
    }
}
