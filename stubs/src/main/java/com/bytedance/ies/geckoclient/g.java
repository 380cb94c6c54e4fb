// Stand-in for the Gecko offline-package client: nothing is downloaded, no package is ever present.
package com.bytedance.ies.geckoclient;

public class g {
    public void checkUpdate(String... channels) {
    }

    public void onWsConnected() {
    }
}
