package com.ss.android.ugc.core.depend.feedback;

/**
 * Marks the screen on which the new-feedback alert may be shown.
 */
public interface IFeedBackShowActivity {
}
