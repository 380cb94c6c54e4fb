/*
 * Row for a selectable report reason. It shows the reason text and a checked or unchecked image
 * based on the shared ReportViewModel, and a click marks the reason checked in that view model.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.report.c.ReportReason;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;

public class ReportViewHolder extends BaseViewHolder2<ReportReason> {

  private ReportViewModel viewModel;

  @BindView(R.layout.ie6)
  ImageView selectedImg;

  @BindView(R.id.gy0)
  TextView reasonTv;

  public ReportViewHolder(View itemView, ReportViewModel viewModel) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.viewModel = viewModel;
  }

  @Override
  public void bind(ReportReason item, int position) {
    // A null item leaves the row unchanged.
    if (item == null) {
      return;
    }

    reasonTv.setText(item.getText());
      // The checked state is read only at bind time, so the image changes only when the row is
      // bound again.
      int imgRes = viewModel.isChecked(item) ? R.drawable.czk : R.drawable.czl;
    selectedImg.setImageResource(imgRes);
    itemView.setOnClickListener(new ReportClickListener(this, item));
  }

  final void onReasonClicked(ReportReason reason, View view) {
    viewModel.setChecked(reason);
  }
}
