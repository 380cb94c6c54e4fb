/*
 * Shows a settings row labelled "Region" whose click opens RegionActivity from the hosting
 * activity. The row uses the layout inflated in onCreateView.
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
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.manager.language.RegionActivity;

public class RegionBlock extends InjectableBlock2 {

    @BindView(2131497302)
    TextView textView;

    @OnClick(2131497294)
    protected void onClickDesc() {
        RegionActivity.start(getActivity());
    }

    @Override
    protected void onViewCreated() {
        // Binding comes before setText because textView stays null until ButterKnife fills it.
        ButterKnife.bind(this, mView);
        textView.setText("Region");
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2c, container, false);
    }
}
