/*
 * Spacer row whose only job is to give a frame layout a fixed height. The height in dp comes from
 * the constructor and is converted to pixels with ResourceUtils.dp2Px once the view is bound. For
 * example, 12 dp becomes 24 px at a display density of 2.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class EmptyBlock extends InjectableBlock2 {
  @BindView(R.layout.hxc)
  FrameLayout layout;
  private int heightDp;

  @Override
  protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.i1t, viewGroup, false);
  }

  public EmptyBlock(int heightDp) {
    this.heightDp = heightDp;
  }

  protected void onViewCreated() {
    ButterKnife.bind(this, mView);
    layout.getLayoutParams().height = ResourceUtils.dp2Px(heightDp);
  }
}
