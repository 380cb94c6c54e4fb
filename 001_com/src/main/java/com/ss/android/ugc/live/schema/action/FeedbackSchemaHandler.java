/*
 * Opens the feedback page by building the SmartRouter route "//feedback" from the given context;
 * act reads neither the link nor its params and always returns true.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;

public class FeedbackSchemaHandler extends SchemaAction {

    private IFeedBackService feedBackService;

    public FeedbackSchemaHandler(IFeedBackService iFeedBackService) {
        this.feedBackService = iFeedBackService;
    }

    @Override
    public boolean act(Context context, String url, SchemaParams params) {
        SmartRouter.buildRoute(context, "//feedback").open();
        return true;
    }
}
