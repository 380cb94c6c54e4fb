/*
 * Settings row that inflates the shared row layout, binds its views with ButterKnife and sets its
 * label text. Tapping the bound click target opens the "//block" route.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;

public class UnlovelyPeopleBlock extends LightBlock {
    @BindView(2131497302)
    TextView textView;

    @OnClick({2131497294})
    protected void onClickDesc() {
        SmartRouter.buildRoute(getContext(), "//block").open();
    }

    @Override
    protected void onViewCreated() {
        // Binding has to happen before textView is used, because the field stays null until then.
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.kg4);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The same layout is inflated by the verify, WebSocket and web test rows, so their
        // bindings look up the same ids.
        return inflater.inflate(R.layout.i2c, container, false);
    }
}
