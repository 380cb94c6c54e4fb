/*
 * Turns an in-memory list of withdraw records into RecyclerView rows, on top of a load-more
 * adapter base that provides the footer. The activity fills the list through addAll and clear and
 * then calls notifyDataSetChanged itself, because these methods do not notify. Each row shows the
 * amount divided by 10000, the time converted from seconds to a date, and one of two status
 * strings depending on whether the status equals 1.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.wallet.model.WithdrawRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class WithdrawRecordAdapter extends LoadMoreRecyclerViewAdapter {

  private final Context context;
  private final LayoutInflater inflater;
  /**
   * Backing list for getBasicItemCount; it changes only through the methods below, and none of
   * them notify the RecyclerView.
   */
  private final List<WithdrawRecord> items = new ArrayList<>();

  public WithdrawRecordAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
    // Inflated with a null parent, so the row root's XML layout params are not resolved against
    // the list.
    return new WithdrawRecordVH(inflater.inflate(R.layout.hs3, null));
  }

  public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
    WithdrawRecordVH vh = (WithdrawRecordVH) holder;
    WithdrawRecord item = items.get(position);
    // For example, a money value of 12345 becomes 1.2345 before the string resource formats it.
    Object[] args = new Object[]{
        Double.valueOf(item.getMoney() / 10000.0d)};
    String money = context.getString(R.string.lyu, args);
    vh.mMoney.setText(money);
    // A new formatter is built on each bind and uses the device's default time zone and locale.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // the record time is in seconds
    vh.mTime.setText(sdf.format(new Date(1000L * item.getTime())));
    // Only status 1 gets the first label; every other value, including unknown ones, gets the
    // second.
    if (item.getStatus() == 1) {
      vh.mStatus.setText(R.string.m03);
    } else {
      vh.mStatus.setText(R.string.m02);
    }
  }

  @Override
  public int getBasicItemCount() {
    return items.size();
  }

  public void addAll(Collection<? extends WithdrawRecord> collection) {
    items.addAll(collection);
  }

  public void add(WithdrawRecord record) {
    items.add(record);
  }

  public void clear() {
    items.clear();
  }

  static class WithdrawRecordVH extends RecyclerView.ViewHolder {

    @BindView(R.layout.hbm) public TextView mMoney;
    @BindView(R.layout.hk0) public TextView mStatus;
    @BindView(R.layout.hkp) public TextView mTime;

    WithdrawRecordVH(View itemView) {
      super(itemView);
      // Binding goes through WithdrawRecordAdapter$WithdrawRecordVH_ViewBinding.
      ButterKnife.bind(this, itemView);
    }
  }

}
