/*
 * Full-screen platform view that spaces its low-priority icons 16 dp apart and 32 dp from the row
 * ends. Everything else comes from AbstractPlatformView.
 */
package com.ss.android.ugc.login.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.ugc.core.utils.ResourceUtils;

public class I18NFullScreenPlatformView extends AbstractPlatformView {
  public I18NFullScreenPlatformView(Context context) {
    super(context);
  }

  public I18NFullScreenPlatformView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override protected int getLowMiddleMargin() {
    return ResourceUtils.dp2Px(16.0F);
  }

  @Override protected int getLowSideMargin() {
    return ResourceUtils.dp2Px(32.0F);
  }
}
