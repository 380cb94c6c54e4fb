/*
 * Draws a title bar whose text comes from the string resource id given to the constructor, and
 * whose back view finishes the screen when clicked.
 */
package com.ss.android.ugc.live.manager.privacy.block;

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

    @BindView(R.id.e6v)
    TextView back;
    @BindView(com.ss.android.ugc.live.R.id.title)
    TextView title;

    private int titleResId;

    @OnClick(R.id.e6v)
    void finishActivity() {
        finish();
    }

    @Override
    protected void onViewCreated() {
        // Binding must come before setText, since title stays null until ButterKnife fills it;
        // titleResId has to name an existing string resource.
        ButterKnife.bind(this,mView);
        title.setText(titleResId);
    }

    public TitlebarBlock(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i35, container, false);
    }
}
