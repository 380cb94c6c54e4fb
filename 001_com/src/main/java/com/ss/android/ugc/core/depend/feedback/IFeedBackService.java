/*
 * Opens the feedback and submit-feedback screens and sets the app name. It also checks for and
 * shows new-feedback alerts; needNotify takes a context, a source string and a WeakHandler.
 */
package com.ss.android.ugc.core.depend.feedback;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.common.utility.collection.WeakHandler;

public interface IFeedBackService {
    void setAppName(String name);

    void startFeedbackActivity(Context context);

    boolean isReceiveNewFeedback(Object obj);

    void showNewFeedbackAlert(Context context);

    void startSubmitFeedbackActivity(Context context, Bundle bundle);

    void needNotify(Context context, String from, WeakHandler handler);
}
