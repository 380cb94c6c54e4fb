/*
 * Row for a report reason that opens a further step. It shows the reason text. On click it marks
 * the reason checked in the shared ReportViewModel, clears the selection and tells the hosting
 * activity through ReportItemListener.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.report.ReportItemListener;
import com.ss.android.ugc.live.report.c.ReportReason;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;

public class ReportJumpViewHolder extends BaseViewHolder2<ReportReason> {

  private ReportViewModel viewModel;
  private ReportItemListener itemListener;
  @BindView(R.id.gy0)
  TextView reasonTv;

  public ReportJumpViewHolder(View itemView, ReportViewModel viewModel) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.viewModel = viewModel;
    // itemListener is set only when the hosting activity implements ReportItemListener; otherwise
    // it stays null and a click reaches a null listener.
    if (ActivityUtils.getActivity(itemView.getContext()) instanceof ReportItemListener) {
      itemListener = (ReportItemListener) ActivityUtils.getActivity(itemView.getContext());
    }
  }

  @Override
  public void bind(ReportReason item, int position) {
    // A null item leaves the row's earlier text and click listener in place.
    if (item == null) {
      return;
    }
    reasonTv.setText(item.getText());
    // A new listener is attached on each bind, so a recycled row reports the item it was last
    // bound to.
    itemView.setOnClickListener(new ReportJumpClickListener(this,
        item));
  }

  final void onReasonClicked(ReportReason reason, View view) {
    viewModel.setChecked(reason);
    viewModel.clearSelected();
    itemListener.itemOnClick(reason);
  }

}
