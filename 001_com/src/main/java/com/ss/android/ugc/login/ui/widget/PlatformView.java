/*
 * Contract for a login platform chooser. Callers pass lists of high- and low-priority platform
 * names, then receive platform taps through ItemClickCallback and tips-button taps through
 * TipsClickCallback.
 */
package com.ss.android.ugc.login.ui.widget;

import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;

import java.util.List;

public interface PlatformView {

  void init(List<String> highPriorityPlatforms, List<String> lowPriorityPlatforms);

  public interface ItemClickCallback {
    void onItemClick(LoginPlatform platform, PlatformPriority priority);
  }

  void setOnItemClickListener(ItemClickCallback itemClickCallback);

  void initLowList(List<String> lowPlatformNames);

  public interface TipsClickCallback {
    void onTipsClick();
  }

  void initTipsView(String tipsText, TipsClickCallback tipsCallback);
}
