/*
 * A debug switch row that turns web offline use on or off and saves the state under
 * "debug_use_web_offline". onViewCreated binds the switch, sets its label and restores its checked
 * state; the state is true when nothing has been stored yet.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class OfflineBlock extends InjectableBlock2 {
    @BindView(2131498352)
    CheckedTextView webOfflineSwitcher;

    @OnClick(2131498352)
    protected void onClickDesc() {
        // Flips the state, then saves the new value, so the switch and the preference always
        // match. For example, checked true becomes false after a click, and false is saved.
        this.webOfflineSwitcher.setChecked(!this.webOfflineSwitcher.isChecked());
        SharedPrefHelper.from(getContext()).putEnd("debug_use_web_offline", this.webOfflineSwitcher.isChecked());
    }

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.webOfflineSwitcher.setText(R.string.lt7);
        // Defaults to true, so the switch starts checked until a click first stores a value.
        this.webOfflineSwitcher.setChecked(SharedPrefHelper.from(getContext()).getBoolean("debug_use_web_offline", true));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i1z, container, false);
    }
}
