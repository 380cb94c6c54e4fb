/*
 * Paged adapter for the list of report reasons, built on FactoryPagingAdapter with a map of
 * ViewHolderFactory providers and a view-model factory. Each item is a ReportReason whose
 * getShowDetail value picks one of two view types. The overridden holder hooks inflate either a
 * ReportReasonViewHolder or a ReportDescViewHolder, and only the latter receives the view-model
 * factory. The diff callback matches no items at all.
 */
package com.ss.android.ugc.live.report.adapter;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.report.c.ReportReason;
import com.ss.android.ugc.live.report.viewholders.ReportDescViewHolder;
import com.ss.android.ugc.live.report.viewholders.ReportReasonViewHolder;

import java.util.Map;

import javax.inject.Provider;

public class ReportAdapter extends FactoryPagingAdapter {


    private ViewModelProvider.Factory viewModelFactory;

    public ReportAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryMap, ViewModelProvider.Factory viewModelFactory) {
        super(new ReportDiffCallback(), factoryMap);
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    protected int getNormalViewType(int position, Object itemData) {
        return resolveLayoutId(position, (ReportReason) itemData);
    }

    // Layout resource ids serve as view types
    protected int resolveLayoutId(int position, ReportReason viewModel) {
        // A positive getShowDetail yields the first constant and zero or a negative value the
        // second; the cast in getNormalViewType throws if an item isn't a ReportReason.
        return viewModel.getShowDetail() > 0 ? 2131690738 : 2131690736;
    }

    @Override
    protected RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        return new ReportReasonViewHolder(ReportInflater.createInflater(parent.getContext()).inflate(R.layout.i0p, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return new ReportDescViewHolder(ReportInflater.createInflater(parent.getContext()).inflate(R.layout.i0o, parent, false), this.viewModelFactory);
    }

    @Override
    protected void b(RecyclerView.ViewHolder holder, int viewType) {
        // After the base step runs, the holder is treated as a ReportDescViewHolder and bind is
        // called on it.
        super.b(holder, viewType);
        ((ReportDescViewHolder) holder).bind();
    }

    @Override
    protected void d(RecyclerView.ViewHolder holder, int viewType) {
        super.d(holder, viewType);
    }

    private static class ReportDiffCallback extends DiffUtil.ItemCallback<ReportReason> {
        public ReportDiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(ReportReason oldItem, ReportReason newItem) {
            // Returning false for every pair means no old item is ever matched to a new one, so a
            // diff using this callback reports each change as removals and insertions.
            return false;
        }

        @Override
        public boolean areContentsTheSame(ReportReason oldItem, ReportReason newItem) {
            return false;
        }
    }

}
