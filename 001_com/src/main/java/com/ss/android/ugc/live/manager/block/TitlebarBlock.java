/*
 * Provides a title bar row that sets its title to the kfx string and finishes the host when the
 * back view is tapped. Its views can be used only after onViewCreated has bound them.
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

public class TitlebarBlock extends InjectableBlock2 {

    @BindView(R.layout.bor)
    TextView back;
    @BindView(2131497368)
    TextView title;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);

        title.setText(R.string.kfx);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i35, container, false);
    }

    @OnClick(2131493147)
    void finishActivity() {
        finish();
    }

}
