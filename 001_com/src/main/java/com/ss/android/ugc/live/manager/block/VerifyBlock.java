/*
 * Settings row that uses the shared row layout. It binds its views with ButterKnife, sets its
 * label text, and opens ProfileEditVerifyActivity when the bound click target is tapped.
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
import com.ss.android.ugc.live.account.verify.ui.ProfileEditVerifyActivity;

public class VerifyBlock extends InjectableBlock2 {
    @BindView(2131497302)
    TextView textView;

    @OnClick({2131497294})
    protected void onClickDesc() {
        // The intent is built from getActivity(), whereas the WebSocket row builds its intent from
        // getContext().
        startActivity(new Intent(getActivity(), ProfileEditVerifyActivity.class));
    }

    @Override
    protected void onViewCreated() {
        // Bind before calling setText, since textView is null until then.
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.lu3);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2c, container, false);
    }
}
