/*
 * Provides a settings row that labels itself with the k_g string and opens PushManageActivity when
 * tapped. It shares the i2c layout with SetPrivacyBlock and differs only in its label text and
 * target screen.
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
import com.ss.android.ugc.live.manager.push.PushManageActivity;

public class SetNoticeBlock extends InjectableBlock2 {

    @BindView(2131497302)
    TextView textView;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        textView.setText(R.string.k_g);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2c, container, false);
    }

    @OnClick(2131497294)
    protected void onClickDesc() {
        startActivity(new Intent(mContext, PushManageActivity.class));
    }

}
