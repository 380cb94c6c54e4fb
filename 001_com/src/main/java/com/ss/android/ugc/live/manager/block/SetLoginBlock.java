/*
 * Login row: sets its label and colours, then turns clicks on the whole row view into login
 * requests, at most one per second.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SetLoginBlock extends InjectableBlock2 {
    @BindView(2131497302)
    TextView textView;
    @Inject
    ILogin loginService;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.getView());
        this.textView.setText(R.string.ijr);
        // Background and text colours are read from resources through the block's context.
        this.textView.setBackgroundColor(this.mContext.getResources().getColor(R.color.ai7));
        this.textView.setTextColor(this.mContext.getResources().getColor(R.color.af3));
        // throttleFirst passes the first click and drops others for one second, so a double tap
        // starts login once. Errors go to NoOpConsumer.INSTANCE, and the subscription is handed to
        // register.
        this.register(RxView.clicks(this.getView()).throttleFirst(1L, TimeUnit.SECONDS).subscribe((o) -> {
            this.loginService.login(this.getActivity(), null, null);
        }, NoOpConsumer.INSTANCE));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.hu5, parent, false);
    }
}
