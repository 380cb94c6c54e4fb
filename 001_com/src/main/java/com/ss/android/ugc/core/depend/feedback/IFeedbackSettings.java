/*
 * Reads and writes the flag for showing the new-feedback alert.
 */
package com.ss.android.ugc.core.depend.feedback;

public interface IFeedbackSettings {
    boolean getShowFeedbackAlert();

    void setShowFeedbackAlert(boolean showFeedbackAlert);
}
