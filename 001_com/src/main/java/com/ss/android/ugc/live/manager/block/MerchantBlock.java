/*
 * Shows a merchant entry row driven by the NoticeInfo from MerchantSettings.MERCHANT_SETTING.
 * onViewCreated hides the whole row when the value is null or fails valid(); otherwise it shows
 * the title, the red dot state and the description. A click reads the setting again and opens its
 * schema with the web title, so the click uses the current value and not the one seen at creation.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.manager.MerchantSettings;
import com.ss.android.ugc.live.manager.config.NoticeInfo;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.widget.RedDotTextView;

public class MerchantBlock extends InjectableBlock2 {

    /**
     * Bound as a RedDotTextView so onViewCreated can toggle the red dot.
     */
    @BindView(2131497302) RedDotTextView titleView;   //显示文字和是否显示红点
    @BindView(2131497306) TextView descView;  //显示描述

    @OnClick(2131497294)
    public  void onCellClick() {
        // Read fresh on each click; a null value or an empty schema makes the click do nothing.
        NoticeInfo info = MerchantSettings.MERCHANT_SETTING.getValue();
        if (info != null && !TextUtils.isEmpty(info.getSchema())) {
           SchemaHelper.openScheme(getContext(), info.getSchema(), info.getWebTitle());
        }
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        NoticeInfo info = MerchantSettings.MERCHANT_SETTING.getValue();
        // A hidden row returns early and never writes the title or description.
        if (info == null || !info.valid()) {
            this.mView.setVisibility(View.GONE);
            return;
        }
        this.mView.setVisibility(View.VISIBLE);

        titleView.setText(info.getTitle());
        //是否显示红点
        titleView.setRedDotVisibility(info.isRedDot() ? View.VISIBLE : View.GONE);

        // With an empty description, descView keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(info.getDescription())) {
            descView.setText(info.getDescription());
        }
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.i2c, viewGroup, false);
    }
}
