/*
 * Implements IFeedbackSettings with fixed behavior: the alert flag always reads false, and setting
 * it stores nothing.
 */
package com.ss.android.ugc.feedback.ui;

import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;

public class FeedbackSettings implements IFeedbackSettings {
    public boolean getShowFeedbackAlert() {
        return false;
    }

    public void setShowFeedbackAlert(boolean showFeedbackAlert) {

    }

}
