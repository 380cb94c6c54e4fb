/*
 * Shows a checkable row that mirrors the local safe-mode preference. onViewCreated loads the
 * stored flag into the switch, and each click flips the switch and stores the new state.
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

public class SafeModeSwitchBlock extends InjectableBlock2 {

    @BindView(R.id.b9t)
    CheckedTextView safeModeSwitch;

    @OnClick(R.id.b9t)
    protected void onClickSwitcher() {
        // The view is toggled first and then read back, so the stored value always matches what is
        // shown; for example, unchecked becomes checked and true is written.
        safeModeSwitch.setChecked(!safeModeSwitch.isChecked());
        PreferenceKeys.SAFE_MODE_LOCAL_SWTICH.setValue(safeModeSwitch.isChecked());
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        safeModeSwitch.setChecked(PreferenceKeys.SAFE_MODE_LOCAL_SWTICH.getValue());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.c2c, container, false);
    }
}
