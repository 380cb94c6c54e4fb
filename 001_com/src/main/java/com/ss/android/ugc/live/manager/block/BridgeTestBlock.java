/*
 * Debug row, labelled from a string resource, that opens the in-app browser route on a fixed
 * bridge test page when clicked. The intent is built through SmartRouter with the title "bridge测试"
 * (bridge test) and orientation 0, and the page address is attached as its data before the
 * activity starts.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class BridgeTestBlock extends InjectableBlock2 {
  @BindView(2131497302)
  TextView textView;

  protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.i2c, viewGroup, false);
  }

  protected void onViewCreated() {
    ButterKnife.bind(this, mView);
    textView.setText(R.string.c9g);
  }

  @OnClick(2131497294)
  protected void onClickDesc() {
    String hybridTestUrl = "http://static.example/ies/jsb/index.html#/call";
    Intent intent = SmartRouter.buildRoute(getContext(), "//browser").withParam("title", "bridge测试")
      .withParam("orientation", 0)
      .buildIntent();
    // The page address travels as the intent's data, not as a route parameter.
    IntentSetDataUtil.setDataWithFileProvider(intent, Uri.parse(hybridTestUrl));
    startActivity(intent);
  }
}
