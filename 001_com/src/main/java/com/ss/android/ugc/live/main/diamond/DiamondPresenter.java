/*
 * Empty hooks for the diamond red-packet entry: inflating its views, checking the bubble and
 * refreshing the entry all currently do nothing.
 */
package com.ss.android.ugc.live.main.diamond;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.core.widget.HSImageView;

/**
 * 管理钻石红包逻辑，按需实现其中部分方法即可
 */
public class DiamondPresenter {

  public void inflateDiamondView(View root, HSImageView ivDiamond, HSImageView ivBubble){

  }

  public void checkBubbleShow(Context context, boolean onResume){

  }

  public void refreshRedpacketEnter(Context context, int maxPluginLevel){

  }
}
