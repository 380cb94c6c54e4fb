/*
 * Holds the views of one withdraw-account row: icon, title, status and description. They are
 * looked up once from the inflated item, so binding does not search the view hierarchy again.
 */
package com.ss.android.ugc.live.wallet.ui.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;

public class AccountViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shadows the itemView field of RecyclerView.ViewHolder and holds the same view.
     */
    View itemView;
    ImageView icon;
    TextView titleView;
    AutoRTLTextView statusView;
    TextView descriptionView;

    public AccountViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        icon = (ImageView) itemView.findViewById(R.id.e0i);
        titleView = (TextView) itemView.findViewById(R.id.e0p);
        statusView = (AutoRTLTextView) itemView.findViewById(R.id.e0f);
        descriptionView = (TextView) itemView.findViewById(R.id.e0l);
    }
}
