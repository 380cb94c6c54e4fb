/*
 * A row that sets its label from a string resource and, when clicked, opens the "//qrcode/display"
 * route with SmartRouter using the block's context. ButterKnife.bind in onViewCreated fills desc
 * and textView before the label is set.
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

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class MyQrcodeBlock extends InjectableBlock2 {

    /**
     * The same view is both this field and the click source for onClickDesc.
     */
    @BindView(2131497294)
    FrameLayout desc;
    @BindView(2131497302)
    TextView textView;

    @OnClick(2131497294)
    protected void onClickDesc() {
        SmartRouter.buildRoute(getContext(), "//qrcode/display").open();
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.jzn);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2_, container, false);
    }
}
