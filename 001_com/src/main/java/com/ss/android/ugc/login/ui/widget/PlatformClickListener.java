/*
 * Click listener bound to one platform and its priority, for a single AbstractPlatformView owner.
 */
package com.ss.android.ugc.login.ui.widget;

import android.view.View;

import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;

final class PlatformClickListener implements View.OnClickListener {

  private final AbstractPlatformView owner;
  private final LoginPlatform platform;
  private final PlatformPriority priority;

  PlatformClickListener(AbstractPlatformView owner, LoginPlatform platform,
      PlatformPriority priority) {
    this.owner = owner;
    this.platform = platform;
    this.priority = priority;
  }

  /**
   * Called by ClickTracker. It forwards to the owner's dispatchItemClick, which applies the
   * repeat-click and null-callback checks.
   */
  public void onPlatformClick(View view) {
    owner.dispatchItemClick(platform, priority, view);
  }

  /**
   * Routes through ClickTracker so that the platform handler runs before the click is logged.
   */
  @Override public void onClick(View view) {
    ClickTracker.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
