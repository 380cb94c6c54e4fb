/*
 * Debug row on the shared row layout that opens the "//browser" route with a fixed title,
 * orientation 0 and a fixed demo page as its data.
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

public class WebTestBlock extends InjectableBlock2 {
    @BindView(2131497302)
    TextView textView;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.lxt);
    }

    @OnClick({2131497294})
    protected void onClickDesc() {
        // buildIntent returns the routed intent without launching it, so the data can be attached
        // before startActivity.
        Intent intent = SmartRouter.buildRoute(getContext(), "//browser")
                .withParam("title", "分享测试")
                .withParam("orientation", 0)
                .buildIntent();
        // The data goes in through IntentSetDataCompat, not the IntentSetDataHelper that
        // UrlTestBlock uses.
        IntentSetDataCompat.setDataWithFileProvider(intent, Uri.parse("https://frontend.example/live/fe/live_jssdk/page/live_jssdk_demo.html"));
        startActivity(intent);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2c, container, false);
    }
}
