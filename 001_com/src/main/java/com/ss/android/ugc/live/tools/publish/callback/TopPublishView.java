/*
 * Callbacks for showing or hiding the top publish area and its cancel button.
 */
package com.ss.android.ugc.live.tools.publish.callback;

public interface TopPublishView {
    void onTopPublishHide();
    void onCancelBtnVisible(boolean visible);
    void onTopPublishShow();
}
