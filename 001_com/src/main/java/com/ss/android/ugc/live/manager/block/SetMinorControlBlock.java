/*
 * Provides a settings row whose only behavior is passing its host activity to
 * MinorTimeLockManager.click when tapped. The row is not created in builds where
 * AppConfig2.IS_I18N is set.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.minor.timelock.MinorTimeLockManager;

public class SetMinorControlBlock extends InjectableBlock2 {

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i1x, container, false);
    }

    @OnClick(2131495117)
    public void onChildrenManager() {
        MinorTimeLockManager.click(getActivity());
    }

    @Override
    public boolean onCreate() {
        if (AppConfig2.IS_I18N) {
            return false;
        }

        return super.onCreate();
    }
}
