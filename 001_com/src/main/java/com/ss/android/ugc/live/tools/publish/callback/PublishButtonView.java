/*
 * View callback that toggles the publish button and receives publish clicks.
 */
package com.ss.android.ugc.live.tools.publish.callback;

public interface PublishButtonView {

    void showPublishBtn(boolean show);
    void onClickPublish();
}
