/*
 * Debug row labelled "Debug Ops" that opens DebugOpsActivity when clicked. It extends
 * ShowDebugBlock rather than InjectableBlock2. Its onViewCreated runs the parent's version before
 * binding views and setting the label.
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
import com.ss.android.ugc.live.manager.DebugOpsActivity;

public class DebugOpsJumpBlock extends ShowDebugBlock {
    @BindView(2131497302)
    TextView textView;

    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.i2c, viewGroup, false);
    }

    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, mView);
        textView.setText("Debug Ops");
    }

    @OnClick(2131497294)
    protected void onClickDesc() {
        startActivity(new Intent(getContext(), DebugOpsActivity.class));
    }
}
