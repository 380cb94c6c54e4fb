/*
 * Feedback entry points for the rest of the app: opening the conversation and submit screens
 * through router paths, detecting new feedback in a FeedbackList, and prompting the user about it.
 * showNewFeedbackAlert shares state with other code through the FeedbackConfig flag and the
 * default_feedback_reddot_is_show preference, which its dialog clears when the user opens the
 * conversation.
 */
package com.ss.android.ugc.feedback.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.photo.IPhotoService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.host.IHostApp;
import com.ss.android.ugc.core.utils.ActivityUtils;
import com.ss.android.ugc.feedback.image.FeedbackAppInfo;
import com.ss.android.ugc.feedback.image.FeedbackConfig;
import com.ss.android.ugc.feedback.model.FeedbackList;
import com.ss.android.ugc.feedback.ui.FeedbackActivity;

public class FeedbackServiceImpl implements IFeedBackService {

  private IPhotoService photoService;

  @Override
  public void setAppName(String name) {
    FeedbackAppInfo.setAppName(name);
  }

  public FeedbackServiceImpl(IPhotoService photoService) {
    this.photoService = photoService;
  }

  private boolean hasLastVersion(IHostApp iHostApp) {
    // True only when the host reports a previous version code above 0. showNewFeedbackAlert shows
    // nothing otherwise.
    return iHostApp.getLastVersionCode() > 0;
  }

  @Override
  public void startFeedbackActivity(Context context) {
    SmartRouter.buildRoute(context, "//feedback/conversation").open();
  }

  @Override
  public boolean isReceiveNewFeedback(Object obj) {
    // Any argument that is not a FeedbackList, including null, yields false.
    if (obj instanceof FeedbackList) {
      FeedbackList feedbackList = (FeedbackList) obj;
      if (feedbackList.getData() != null && feedbackList.getData().size() > 0) {
        int size = feedbackList.getData().size();
        for (int i = 0; i < size; i++) {
          // One message with type 1 is enough to report new feedback.
          if (feedbackList.getData().get(i).type == 1) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public void showNewFeedbackAlert(final Context context) {
    final SharedPrefHelper prefHelper;
    // Set before the version check, so the flag is raised even when no dialog appears.
    FeedbackConfig.inst().setHasNewFeedback(true);
    if (hasLastVersion(GraphProvider.combinationGraph().provideIHostApp())) {
      prefHelper = SharedPrefHelper.from(context.getApplicationContext());
      // Written true before the dialog is built, so it stays true when the isActivityOK check
      // fails and the dialog is skipped.
      prefHelper.put("default_feedback_reddot_is_show", true).end();
      DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          prefHelper.putEnd("default_feedback_reddot_is_show", false);
          startFeedbackActivity(context);
        }
      };

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(R.string.jjt)
          .setPositiveButton(R.string.jn5, onClickListener)
          .setNegativeButton(R.string.jme, null);
      if (ActivityUtils.isActivityOK(context)) {
        builder.create().show();
      }
    }
  }

  @Override
  public void startSubmitFeedbackActivity(Context context, Bundle bundle) {
    if (bundle == null) {
      // A null bundle is replaced with an empty one, so the route always receives a Bundle.
      bundle = new Bundle();
    }

    SmartRouter.buildRoute(context, "//feedback/submit").withParam(bundle).open();
  }

  @Override
  public void needNotify(Context context, String from, WeakHandler handler) {
    FeedbackActivity.needNotify(context, from, handler);
  }

}
