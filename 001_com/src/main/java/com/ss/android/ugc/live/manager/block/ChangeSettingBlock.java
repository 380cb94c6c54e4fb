/*
 * Debug row that opens the experiment panel when clicked. onClickDesc calls
 * SettingUtil.initABPanel with null before ExperimentPanel.show, so the panel is prepared before
 * it is displayed.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.dataplatform.ExperimentPanel;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.setting.SettingUtil;

public class ChangeSettingBlock extends InjectableBlock2 {
  @BindView(2131497294)
  FrameLayout desc;

  @BindView(2131497302)
  TextView textView;

  protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.i1r, viewGroup, false);
  }

  protected void onViewCreated() {
    // Binding must come first, since textView is null until then.
    ButterKnife.bind(this, mView);
    textView.setText(R.string.kg7);
  }

  @OnClick(2131497294)
  protected void onClickDesc() {
    SettingUtil.initABPanel(null);
    ExperimentPanel.show(mContext);
  }
}
