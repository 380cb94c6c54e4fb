/*
 * Toolbar block that shows the title string from the block data and finishes the block when the
 * back view is clicked. ButterKnife.bind in onViewCreated fills title and wires onBack, so title
 * is null until that call.
 */
package com.ss.android.ugc.live.ksong.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class KSongHotToolbarBlock extends InjectableBlock2 {
    @BindView(2131497368)
    TextView title;

    @OnClick({2131493147})
    public void onBack() {
        this.finish();
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.title.setText(this.getString("title"));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hsc, container, false);
    }
}
