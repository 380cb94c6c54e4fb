/*
 * Lists withdraw accounts in a RecyclerView, with one extra trailing row when the SHOW_EXCHANGE
 * wallet setting equals 1. Positions below the account count use view type 1 and show the
 * account's name, icon, description and authentication status. The extra row uses type 2 with
 * fixed exchange texts and icon. Each bound row stores its position as a tag keyed by the layout
 * id. Clicks pass through AccountAdapterHelper, which calls the twin handler, and that handler
 * hands the position to the registered OnItemClickListener.
 */
package com.ss.android.ugc.live.wallet.ui.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.wallet.WithdrawAccountStruct;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.live.wallet.settings.WalletSettings;

import java.util.List;

public class WithdrawAccountAdapter extends RecyclerView.Adapter<AccountViewHolder> implements View.OnClickListener {

    public static final String LOG_TAG = WithdrawAccountAdapter.class.getSimpleName();

    private Context context;
    private List<WithdrawAccountStruct> accounts;
    private WithdrawAccountAdapter.OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // Three accounts with SHOW_EXCHANGE at 1 give 4 rows, the last being the exchange row. A
        // null list gives 0 whatever the setting.
        return null != accounts ? accounts.size() + (WalletSettings.SHOW_EXCHANGE.getValue() == 1 ? 1 : 0) : 0;
    }

    public void setOnItemClickListener(WithdrawAccountAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<WithdrawAccountStruct> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Needs a non-null list. With 3 accounts, position 3 is type 2.
        return position < accounts.size() ? 1 : 2;
    }

    public WithdrawAccountAdapter(Context context, List<WithdrawAccountStruct> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(AccountAdapterHelper.createInflater(context).inflate(R.layout.ig8, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        // Nothing is bound when the list is null or empty, and that includes the extra exchange
        // row.
        if (null != accounts && 0 != accounts.size()) {
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                holder.titleView.setText(accounts.get(position).accountName);
                ImageLoadUtils.loadImage(holder.icon, accounts.get(position).iconUrl, R.drawable.cwb);
                holder.descriptionView.setText(accounts.get(position).mDescription);
                int showDescription = 0;
                String statusStr = "";
                // State 0 hides the description and state 1 shows it. State 2 and any other value
                // leave showDescription at 0, so the description is hidden, and values outside 0
                // to 2 also leave the status text empty.
                switch (accounts.get(position).accountAuthenState) {
                    case 0:
                        statusStr = context.getResources().getString(R.string.irm);
                        showDescription = 0;
                        break;
                    case 1:
                        statusStr = context.getResources().getString(R.string.il0);
                        showDescription = 1;
                        break;
                    case 2:
                        statusStr = context.getResources().getString(R.string.lun);
                        break;
                }

                holder.statusView.setText(statusStr);
                holder.descriptionView.setVisibility(0 == showDescription ? View.GONE : View.VISIBLE);
            } else {
                holder.titleView.setText(context.getResources().getString(R.string.lwx));
                if (AppConfig2.IS_I18N) {
                    holder.descriptionView.setVisibility(View.GONE);
                } else {
                    holder.descriptionView.setVisibility(View.VISIBLE);
                }
                holder.descriptionView.setText(context.getResources().getString(R.string.lwy));
                ImageLoadUtils.loadImage(holder.icon, R.drawable.cwa);
                holder.statusView.setText(context.getResources().getString(R.string.lx8));
            }
            // The click handler reads this position tag back, so it is set again on every bind to
            // stay correct after recycling.
            holder.itemView.setTag(R.layout.ig8, position);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        AccountAdapterHelper.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void WithDrawAccountAdapter__onClick$___twin___(View v) {
        if (null != itemClickListener) {
            // Unboxes the Integer tag that onBindViewHolder set.
            itemClickListener.onItemClick((int)v.getTag(R.layout.ig8), v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
