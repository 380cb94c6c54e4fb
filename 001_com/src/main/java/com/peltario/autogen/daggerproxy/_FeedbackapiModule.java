/*
 * Dagger module exposing IFeedBackService and IFeedbackSettings. Each @Provides method calls
 * Graph.as(FeedbackapiService.class) on every call and returns the matching object from it; the
 * module holds no fields.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _FeedbackapiModule {

    @Provides
    public IFeedBackService provideIFeedBackService() {
        return Graph.as(FeedbackapiService.class).provideIFeedBackService();
    }

    @Provides
    public IFeedbackSettings provideIFeedbackSettings() {
        return Graph.as(FeedbackapiService.class).provideIFeedbackSettings();
    }
}
