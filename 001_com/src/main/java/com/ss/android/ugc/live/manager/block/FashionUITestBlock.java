/*
 * A settings row that gives itself a fixed UI test label and opens FashionUITestActivity from the
 * host activity when clicked. ButterKnife.bind must run before setText, since textView is null
 * until binding fills it.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.fashionui.samples.FashionUITestActivity;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class FashionUITestBlock extends InjectableBlock2 {
    @BindView(2131497302)
    TextView textView;

    @OnClick(2131497294)
    protected void onClickDesc() {
        FashionUITestActivity.start(getActivity());
    }

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        this.textView.setText("UI测试");
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2c, container, false);
    }
}
