/*
 * Provides a checkable settings row that mirrors the canPlayInMobile flag of the host app config.
 * The box is loaded from the flag when the view is created, and each tap flips it and writes the
 * new value back.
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
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

import javax.inject.Inject;

public class SetWifiSettingsBlock extends InjectableBlock2 {


    @BindView(2131498388)
    CheckedTextView mWifiLiveSwitcher;

    @Inject
    IHSHostConfig hostConfig;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        mWifiLiveSwitcher.setChecked(hostConfig.appConfig().canPlayInMobile());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2d, container, false);
    }

    /**
     * The box is toggled first and its new state is then stored, so the display and the config
     * agree. For example, a checked box becomes unchecked and false is written.
     */
    @OnClick(2131498388)
    public void onWifiLiveSwitcherClick() {
        mWifiLiveSwitcher.setChecked(!mWifiLiveSwitcher.isChecked());
        hostConfig.appConfig().setCanPlayInMobile(mWifiLiveSwitcher.isChecked());
    }
}
