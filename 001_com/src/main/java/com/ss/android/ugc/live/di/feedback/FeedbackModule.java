/*
 * Supplies the feedback settings and feedback service objects to the Dagger graph. The settings
 * are marked @PerApplication, and the service is built around a photo service that the graph
 * supplies.
 */
package com.ss.android.ugc.live.di.feedback;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;
import com.ss.android.ugc.core.depend.photo.IPhotoService;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.feedback.service.FeedbackServiceImpl;
import com.ss.android.ugc.feedback.ui.FeedbackSettings;

import dagger.Module;
import dagger.Provides;

/**
 * 反馈功能的ServiceModule
 */
@Module
public class FeedbackModule {

    @Provides
    @PerApplication
    public IFeedbackSettings provideFeedbackSettings() {
        return new FeedbackSettings();
    }

    /**
     * This method is unscoped, so every request builds a new FeedbackServiceImpl over the injected
     * photo service.
     */
    @Provides
    public IFeedBackService provideFeedBackService(IPhotoService service) {
        return new FeedbackServiceImpl(service);
    }
}
