/*
 * Debug row on the shared row layout that binds with ButterKnife, labels itself with a literal
 * string, and opens WebSocketTestActivity when its click target is tapped.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.manager.WebSocketTestActivity;

public class WebSocketTestBlock extends InjectableBlock2 {
    @BindView(2131497302)
    TextView textView;

    @OnClick({2131497294})
    protected void onClickDesc() {
        startActivity(new Intent(getContext(), WebSocketTestActivity.class));
    }

    @Override
    protected void onViewCreated() {
        // Of the rows in this package that override onViewCreated, this one calls
        // super.onViewCreated() before binding.
        super.onViewCreated();
        ButterKnife.bind(this, this.mView);
        // The label is a hard-coded string rather than a string resource.
        this.textView.setText("WebSocket测试");
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2c, container, false);
    }
}
