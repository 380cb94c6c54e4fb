/*
 * Lets a presenter show or hide the draft button on its view.
 */
package com.ss.android.ugc.live.tools.publish.callback;

public interface DraftButtonView {
    void showDraftBtn(boolean show);
}
