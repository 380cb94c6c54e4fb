/*
 * Adapts a list of withdraw accounts to a ListView, each row showing an icon, a name and a state
 * label. getView inflates a row only when no recycled view is passed and caches its subviews in a
 * ViewHolder tag. It then rebinds that row from the account at the given position. The list is
 * held by reference as passed in.
 */
package com.ss.android.ugc.live.account.withdraw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.wallet.WithdrawAccountStruct;
import com.ss.android.ugc.core.utils.ImageLoadUtils;

import java.util.List;

public class WithdrawAccountAdapter extends BaseAdapter {

    private List<WithdrawAccountStruct> accounts;
    private Context context;

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem and getView index the list directly, so they
        // rely on being called only for positions below this count.
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public WithdrawAccountStruct getItem(int position) {
        return accounts.get(position);
    }

    public WithdrawAccountAdapter(List<WithdrawAccountStruct> accounts, Context context) {
        this.accounts = accounts;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh row stores its ViewHolder as its tag, so a recycled row can skip the
            // findViewById calls.
            ViewHolder holder = new ViewHolder();
            convertView = InflaterHelper.createInflater(context).inflate(R.layout.hou, parent, false);
            holder.root = convertView;
            holder.name = (TextView) convertView.findViewById(R.id.e0m);
            holder.icon = (ImageView) convertView.findViewById(R.id.e0i);
            holder.state = (TextView) convertView.findViewById(R.id.e0f);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ImageLoadUtils.loadImage(holder.icon, accounts.get(position).iconUrl);
        holder.name.setText(accounts.get(position).accountName);
        String state = "";
        boolean isUnBound = true;
        // State 0 and state 2 get their texts and selected true, while state 1 gets its text and
        // selected false. Any other value, say 5, leaves the text "" and selected true.
        switch (accounts.get(position).accountAuthenState){
            case 0:
                state = context.getResources().getString(R.string.irm);
                isUnBound = true;
                break;
            case 1:
                state = context.getResources().getString(R.string.il0);
                isUnBound = false;
                break;
            case 2:
                state = context.getResources().getString(R.string.lun);
                isUnBound = true;
                break;
            default:
                break;
        }
        holder.state.setText(state);
        // Recycled rows are rebound here, so both text and selected state are set for every row
        // and nothing carries over from the previous account.
        holder.state.setSelected(isUnBound);
        return holder.root;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView state;
        View root;
    }
}
