/*
 * Pairs two accessors: one returns the feedback settings, the other the feedback service itself.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;

public interface FeedbackapiService {
  IFeedbackSettings provideIFeedbackSettings();

  IFeedBackService provideIFeedBackService();
}
