/*
 * Provides a checkable settings row bound to the SHOW_DEBUG_INFO preference. It shows the ilu
 * label, starts checked according to the stored value, and writes the new value on each tap.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class ShowDebugInfoBlock extends InjectableBlock2 {

    @BindView(2131498352)
    CheckedTextView webOfflineSwitcher;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        webOfflineSwitcher.setText(R.string.ilu);
        webOfflineSwitcher.setChecked(PreferenceKeys.SHOW_DEBUG_INFO.getValue());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i1z, container, false);
    }

    @OnClick(2131498352)
    protected void onClickSwitcher() {
        webOfflineSwitcher.setChecked(!webOfflineSwitcher.isChecked());
        PreferenceKeys.SHOW_DEBUG_INFO.setValue(webOfflineSwitcher.isChecked());
    }

}
