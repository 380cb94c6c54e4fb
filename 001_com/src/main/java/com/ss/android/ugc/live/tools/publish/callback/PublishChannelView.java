/*
 * Toggles channel buttons and reports each option's checked state and local view visibility.
 */
package com.ss.android.ugc.live.tools.publish.callback;

public interface PublishChannelView {
    void showBtns(boolean show);

    boolean isDouYinChecked();

    boolean isToutiaoChecked();

    boolean isLocalChecked();

    int isLocalViewVisible();
}
