/*
 * View holder for the section title row. It binds its TextView through ButterKnife in the
 * constructor and sets the same fixed string on every bind, ignoring both the item and the
 * position.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.device.model.entity.DeviceListItem;

public class LoginDeviceTitleViewHolder extends BaseViewHolder2<DeviceListItem> {

    @BindView(R.id.text)
    TextView text;

    @Override
    public void bind(DeviceListItem item, int pos) {
        this.text.setText(R.string.j5t);
    }

    public LoginDeviceTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
