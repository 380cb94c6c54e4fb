/*
 * Settings row for advertising cooperation. It logs a show event each time the block is displayed
 * and opens the cooperation page when the row is clicked.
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
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;

public class AdCooperationBlock extends InjectableBlock2 {
    @BindView(R.id.gmg)
    TextView mTextView;

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.i2c, viewGroup, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.mTextView.setText(R.string.ike);
    }

    @Override
    protected void onBlockShow() {
        super.onBlockShow();
        // Runs on every show, not only the first, so each time the row becomes visible counts as
        // one show event.
        AdOpenHelper.mobAdCooperation(getContext(), "setting_ad", "othershow", "setting_page");
    }

    @OnClick({R.id.gm_})
    protected void onClickDesc() {
        // Navigation is left entirely to AdOpenHelper, using the block's context.
        AdOpenHelper.gotoAdCooperation(getContext());
    }
}
