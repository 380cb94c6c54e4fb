/*
 * Shows a draggable feedback entry only on inner-test channels: the first such bind inflates the
 * ViewStub and caches the FeedBackView, and later binds only set its visibility.
 */
package com.ss.android.ugc.live.main.feedback;

import android.view.View;
import android.view.ViewStub;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

public class FeedBackBinder implements FeedBackInhouseService {
  FeedBackView feedBackView;
  @Override
  public void bindView(View view) {
    final boolean isInnerTest = ChannelUtils.isInnerTest();
    // Off the inner-test channel nothing is inflated; a view already cached by an earlier bind is
    // hidden instead.
    if (isInnerTest || feedBackView != null) {
      if (feedBackView == null) {
        ViewStub vs = view.findViewById(R.id.gj6);
        if (vs != null) {
          // After inflate the stub leaves the hierarchy, so a later lookup by the stub id finds
          // nothing; the cached view is what gets reused.
          vs.inflate();
          feedBackView = view.findViewById(R.id.ev1);
        }
      }
      if (feedBackView != null) {
        feedBackView.setVisibility(isInnerTest ? View.VISIBLE : View.GONE);
      }
    }
  }
}
